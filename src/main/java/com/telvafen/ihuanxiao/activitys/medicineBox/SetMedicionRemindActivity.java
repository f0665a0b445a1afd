/*
 * Shows and edits the medicine-box reminder plan for one device, identified by the serial and id
 * passed in the launching intent. postRemindList posts to the device-plan list endpoint and stores
 * the alarm clocks. It keeps those with a positive status as the visible reminders, and updataView
 * fills in the counts, the validity range, the history row and the reminder list. Taps start the
 * add/edit, surplus, history and validity screens by request code. onActivityResult, or a
 * successful lattice-count change, calls autoRefresh, which comes back into the same load through
 * onRefresh. The online flag from the last response gates the add, edit, lattice, history and
 * validity actions.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsatec.library.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.Utils.pickerUtils.DrugLatticePicker;
import com.telvafen.ihuanxiao.Utils.pickerUtils.SimpleDrugLatticePicker;
import com.telvafen.ihuanxiao.adapters.MedicionRemindAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.MedicionRemindEntity;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.widgets.ClickImageView;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.SafeProblemDialogFragment;
import com.telvafen.ihuanxiao.widgets.MyRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

public class SetMedicionRemindActivity extends BaseActivity implements OnRefreshListener, MedicionRemindAdapter.OnItemClickListener {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    public final static int INTO_VALIDITYTIME = 500, INTO_ENICIONHISTORY = 600, INTO_EDITENICION = 700;
    /**
     * Values for the "medicion_state" extra, which tell AddRemindActivity whether it is creating a
     * reminder or editing one.
     */
    public static String INTO_ADDREMICION_EDIT = "edit", INTO_ADDREMICION_ADD = "add";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_medicine_remind_time)
    TextView tvMedicineRemindTime;
    @BindView(R.id.ctv_add_remind2)
    TextView ctvAddRemind2;
    @BindView(R.id.tv_add_all)
    TextView tvAddAll;
    @BindView(R.id.tv_surplus_count)
    TextView tvSurplusCount;
    @BindView(R.id.tv_charge_count)
    TextView tvChargeCount;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_already_add)
    TextView tvAlreadyAdd;
    @BindView(R.id.tv_already_history)
    TextView tvAlreadyHistory;
    @BindView(R.id.btn_add)
    ClickImageView btnAdd;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_already_history)
    LinearLayout llAlreadyHistory;
    @BindView(R.id.ll_drug)
    LinearLayout llDrug;
    @BindView(R.id.ll_havadata_hint)
    LinearLayout llHavadataHint;
    @BindView(R.id.ll_validity_time)
    LinearLayout llValidityTime;
    @BindView(R.id.mrlv)
    MyRecyclerView mrlv;
    MedicionRemindAdapter adapter;
    /**
     * Every alarm clock from the last successful response, including those with status 0;
     * AlarmTime, AlarmId, AlarmRow and editTime read from it.
     */
    List<MedicionRemindEntity.Alarmclock> list = new ArrayList<>();
    /**
     * Only the alarm clocks with status above 0; the adapter shows these, and row positions index
     * into it.
     */
    List<MedicionRemindEntity.Alarmclock> new_list = new ArrayList<>();
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srlLayout;
    @BindView(R.id.sllw)
    ScrollView sllw;
    @BindView(R.id.view_already_history)
    View viewAlreadyHistory;
    private int healthId;
    /**
     * Validity settings cached from the last response so they can be handed to
     * SetValidityTimeActivity.
     */
    String startTime, endTime;
    boolean alwaysUseful;
    private String sn = "";
    /**
     * Replaced by getIs_line() on each successful load; the value 1 blocks editing with the
     * offline toast. The starting value 2 lets actions through until the first response arrives.
     */
    public int deviceOnline=2;
    SafeProblemDialogFragment fgmDialog;

    @Override
    protected void onBeforeSetContentLayout() {
        sn = getIntent().getStringExtra("extras:devices_to_devices_details_option");
        healthId = getIntent().getIntExtra("extras:devices_to_devices_details_id", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setremind;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.medicine_box_set_remind));
        btnAdd.setVisibility(View.VISIBLE);
        btnAdd.setImageDrawable(getResources().getDrawable(R.mipmap.navicon_notice));
        // A silent first load: the "firstFresh" state shows no toast on either success or failure.
        postRemindList("firstFresh");
    }

    @Override
    public void initData() {
        // Gives the title focus so that no other view holds the initial focus when the screen
        // opens.
        tvTitle.setFocusable(true);
        tvTitle.setFocusableInTouchMode(true);
        tvTitle.requestFocus();
        // Pull-to-refresh and every autoRefresh call reach onRefresh through this listener.
        srlLayout.setOnRefreshListener(this);
    }

    @OnClick({R.id.btn_add, R.id.ctv_add_remind, R.id.ctv_add_remind2, R.id.ll_surplus_count, R.id.tv_surplus_remind,
            R.id.ll_drug, R.id.ll_already_history, R.id.ll_validity_time})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                showPromptDialog("在本页面做出任何修改后，请根据设置结果，及时调整药格药物，避免药格内的药物与提醒设置不相符");
                break;
            case R.id.ctv_add_remind:
            case R.id.ctv_add_remind2:
                // Both add buttons pass the current slot data. AlarmTime sends the times already
                // taken, and AlarmId and AlarmRow send the ids and rows of the status-0 entries.
                if(deviceOnline==1){
                    showToast("设备已离线，无法进行设置，请先检查设备");
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(this, AddRemindActivity.class);
                intent.putExtra("medicion_state", INTO_ADDREMICION_ADD);
                intent.putExtra("extras:devices_to_devices_details_id", healthId);
                intent.putExtra("extras:devices_to_devices_details_option", sn);
                intent.putExtra("medicion_time", AlarmTime());
                intent.putExtra("medicion_id", AlarmId());
                intent.putExtra("medicion_row", AlarmRow());
                startActivityForResult(intent, INTO_EDITENICION);
                break;
            case R.id.ll_surplus_count:
            case R.id.tv_surplus_remind:
                Intent intentSurplus = new Intent(this, SurplusRemindActivity.class);
                intentSurplus.putExtra("extras:devices_to_devices_details_id", healthId);
                intentSurplus.putExtra("extras:devices_to_devices_details_option", sn);
                startActivity(intentSurplus);
                break;
            case R.id.ll_drug:
                if(deviceOnline==1){
                    showToast("设备已离线，无法进行设置，请先检查设备");
                    return;
                }
                // Opens the picker at the current lattice count, or at 28 if that text is still
                // empty because no load has succeeded yet.
                SimpleDrugLatticePicker.make(onDrugListener,getSupportFragmentManager()).show((tvChargeCount.getText().toString().length() > 0) ? Integer.valueOf(tvChargeCount.getText().toString()) : 28);
                break;
            case R.id.ll_already_history:
                if(deviceOnline==1){
                    showToast("设备已离线，无法进行设置，请先检查设备");
                    return;
                }
                Intent intentHistory = new Intent();
                intentHistory.setClass(this, MedicionHistoryActivity.class);
                intentHistory.putExtra("extras:devices_to_devices_details_id", healthId);
                startActivityForResult(intentHistory, INTO_ENICIONHISTORY);
                break;
            case R.id.ll_validity_time:
                if(deviceOnline==1){
                    showToast("设备已离线，无法进行设置，请先检查设备");
                    return;
                }
                Intent intentVaility = new Intent();
                intentVaility.setClass(this, SetValidityTimeActivity.class);
                intentVaility.putExtra("extras:devices_to_devices_details_option", sn);
                intentVaility.putExtra("remindlist_to_validitytime_alarmstartdate", startTime);
                intentVaility.putExtra("remindlist_to_validitytime_alarmenddate", endTime);
                intentVaility.putExtra("remindlist_to_validitytime_alwaysuseful", alwaysUseful);
                startActivityForResult(intentVaility, INTO_VALIDITYTIME);
                break;
        }
    }


    /**
     * Builds a non-cancelable dialog whose single button has an empty listener, so it serves only
     * to acknowledge the message.
     */
    private void showPromptDialog(String content) {
        new AlertDialog(this).builder()
                .setTitle("温馨提示")
                .setMsg(content)
                .setCancelable(false)
                .setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so backing out of a child screen changes
        // nothing here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case INTO_VALIDITYTIME:
                    if (data != null) {
                        // Scrolling to the top before autoRefresh keeps the refresh header
                        // visible; the same pair is used after an edit and after a lattice change.
                        sllw.scrollTo(0, 0);
                        srlLayout.autoRefresh();
                    }
                    break;
                case INTO_ENICIONHISTORY:
                    if (data != null) {
                        // A missing extra gives -1, so the history row is hidden, just as it is
                        // for a size of 0.
                        int size = data.getIntExtra("medicionhistory_size", -1);
                        if (size > 0) {
                            tvAlreadyHistory.setText(size + "");
                            llAlreadyHistory.setVisibility(View.VISIBLE);
                            viewAlreadyHistory.setVisibility(View.VISIBLE);
                        } else {
                            llAlreadyHistory.setVisibility(View.GONE);
                            viewAlreadyHistory.setVisibility(View.GONE);
                        }
                    }
                    break;
                case INTO_EDITENICION:
                    // Unlike the validity case, this reloads even when data is null.
                    sllw.scrollTo(0, 0);
                    srlLayout.autoRefresh();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns early when the picked count equals the displayed one, so choosing the current value
     * sends no request. For example, with "28" shown and 28 picked, nothing is sent.
     */
    private DrugLatticePicker.OnDateTimeSetListener onDrugListener = new DrugLatticePicker.OnDateTimeSetListener() {
        @Override
        public void DateTimeSet(int mill) {
            String count = tvChargeCount.getText().toString();
            if (count.length() > 0 && mill == Integer.valueOf(count)) {
                return;
            }
            setDrugLattice(mill);
        }
    };

    private void setDrugLattice(int mill) {
        // Type "1" with empty validity fields posts only the new lattice count (ceil_used) for
        // this device.
        OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/modify/DevicePlan")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken() != null ? PgyApplication.userInfo.getToken() : "")
                .addParams("equimentId", sn)
                .addParams("type", "1")
                .addParams("ceil_used", mill + "")
                .addParams("alwaysUseful", "")
                .addParams("alarmStartDate", "")
                .addParams("alarmEndDate", "")
                .build().execute(new Callback<Result>() {
            @Override
            public Result parseNetworkResponse(Response response, int id) throws Exception {
                String hello = response.body().string();
                return new Gson().fromJson(hello, Result.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("修改失败，请稍后重试");
            }

            @Override
            public void onResponse(Result response, int id) {
                // The server message is shown whether the change succeeded or not; only on success
                // is the reset prompt shown and the list reloaded.
                showToast(response.getMessage());
                if (response.isSuccess()) {
                    showPromptDialog("修改装药格子数后，请对药盘进行复位操作，以避免出现提醒与药格不匹配的情况");
                    sllw.scrollTo(0, 0);
                    srlLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        postRemindList("onRefresh");
    }

    public void remindRefresh() {
        postRemindList("firstFresh");
    }


    /**
     * state is "onRefresh" for user or auto refreshes, which toast success or failure, and
     * "firstFresh" for silent loads. Requests are tagged with this activity so onDestroy can
     * cancel them.
     */
    public void postRemindList(final String state) {
        OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/devicePlan/list")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken() != null ? PgyApplication.userInfo.getToken() : "")
                .addParams("equimentId", sn)
                .build().execute(new Callback<MedicionRemindEntity>() {
            @Override
            public MedicionRemindEntity parseNetworkResponse(Response response, int id) throws Exception {
                String hello = response.body().string();
                return new Gson().fromJson(hello, MedicionRemindEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The refresh spinner is stopped on both the error path and the response path, so
                // a pull never stays stuck.
                srlLayout.finishRefresh();
                if (state.equals("onRefresh")) {
                    showToast("页面刷新失败");
                }
            }

            @Override
            public void onResponse(MedicionRemindEntity response, int id) {
                srlLayout.finishRefresh();
                if (response.isSuccess()) {
                    // The old lists are emptied and then replaced. newList must run after list is
                    // reassigned, because it checks status through list while copying from its
                    // argument.
                    list.clear();
                    new_list.clear();
                    list = response.getAlarmclock();
                    new_list = newList(response.getAlarmclock());
                    deviceOnline=response.getIs_line();
                    updataView(response);
                }
                // An unsuccessful response still stops the spinner but leaves the cached lists and
                // views from the previous load untouched.
                if (state.equals("onRefresh")) {
                    if (response.isSuccess()) {
                        showToast("页面已刷新");
                    } else {
                        showToast("页面刷新失败");
                    }
                }
            }
        });
    }

    //数据填充
    private void updataView(MedicionRemindEntity response) {
        startTime = response.getAlarmStartDate();
        endTime = response.getAlarmEndDate();
        alwaysUseful = response.getAlwaysUseful();
        // Falls back to the "none" wording when the last reminder time is empty.
        tvEndTime.setText(StringUtils.isEmpty(response.getLastTime()) ? "提醒截止时间：无" : "提醒截止时间：" + response.getLastTime());
        tvSurplusCount.setText(response.getRemaindCount() + "");
        tvChargeCount.setText(response.getCeil_used() + "");
        if (new_list.size() > 0) {
            llData.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            // Six reminders is the cap: the count shown is 6 minus the active reminders, so 4
            // active reminders show 2 remaining.
            tvAlreadyAdd.setText("您已添加" + new_list.size() + "个提醒，还可以添加");
            tvAdd.setText((6 - new_list.size()) + "");

            // A new adapter and layout manager are created on every successful load; they carry
            // the current serial and online flag into each row.
            adapter = new MedicionRemindAdapter(this, new_list, sn, deviceOnline);
            mrlv.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mrlv.setLayoutManager(layoutManager);
        } else {
            llData.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        }
        if (response.getDrugRecordSize() > 0) {
            tvAlreadyHistory.setText(response.getDrugRecordSize() + "");
            llAlreadyHistory.setVisibility(View.VISIBLE);
            viewAlreadyHistory.setVisibility(View.VISIBLE);
        } else {
            llAlreadyHistory.setVisibility(View.GONE);
            viewAlreadyHistory.setVisibility(View.GONE);
        }

        // At exactly six reminders, the add button and hint are swapped for the "all added" text;
        // any other count re-enables the add button.
        if (new_list.size() == 6) {
            llHavadataHint.setVisibility(View.GONE);
            ctvAddRemind2.setVisibility(View.GONE);
            tvAddAll.setVisibility(View.VISIBLE);
        } else {
            llHavadataHint.setVisibility(View.VISIBLE);
            ctvAddRemind2.setVisibility(View.VISIBLE);
            tvAddAll.setVisibility(View.GONE);
            ctvAddRemind2.setEnabled(true);
            ctvAddRemind2.setBackgroundResource(R.drawable.shape_ff5948_20dp);
        }
        if (response.getAlwaysUseful()) {
            tvMedicineRemindTime.setText("长期有效");
        } else {
            // The start and end dates get a midnight time appended before being reformatted to
            // month/day, giving a range like 03/01-03/31.
            tvMedicineRemindTime.setText(MaDateUtil.getStringByFormat(response.getAlarmStartDate() + " 00:00:00", "MM/dd") + "-" + MaDateUtil.getStringByFormat(response.getAlarmEndDate() + " 00:00:00", "MM/dd"));
        }
    }

    @Override
    public void onItemClick(View view, int postion) {
        // The offline check comes first, so a row tap on an offline device never starts the edit
        // screen.
        if(deviceOnline==1){
            showToast("设备已离线，无法进行设置，请先检查设备");
            return;
        }
        Intent intent = new Intent(this, AddRemindActivity.class);
        intent.putExtra("extras:devices_to_devices_details_id", healthId);
        intent.putExtra("extras:devices_to_devices_details_option", sn);
        // postion comes from the adapter built on new_list, so it indexes the active reminders,
        // not the full list.
        intent.putExtra("medicion_entity", new_list.get(postion));
        intent.putExtra("medicion_state", INTO_ADDREMICION_EDIT);
        intent.putExtra("medicion_time", editTime(postion));
        startActivityForResult(intent, INTO_EDITENICION);
    }

    /**
     * Keeps each entry whose status is above 0; entries with status 0 or below are dropped. Order
     * is preserved, so [s=1, s=0, s=2] keeps the first and third.
     */
    public List<MedicionRemindEntity.Alarmclock> newList(List<MedicionRemindEntity.Alarmclock> old_list) {
        List<MedicionRemindEntity.Alarmclock> new_list = new ArrayList<>();
        for (int i = 0; i < old_list.size(); i++) {
            if (list.get(i).getStatus() > 0) {
                new_list.add(old_list.get(i));
            }
        }
        return new_list;
    }

    /**
     * Joins the alarm times of active entries, each followed by a comma, so two active times a and
     * b give "a,b," and no active entries give "".
     */
    public String AlarmTime() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStatus() > 0) {
                buffer.append(list.get(i).getAlarm_time() + ",");
            }
        }
        return buffer.toString();
    }

    /**
     * Collects the ids of status-0 entries in the same comma-terminated form; AlarmRow does the
     * same for their rows, so the two strings line up entry by entry.
     */
    public String AlarmId() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStatus() == 0) {
                buffer.append(list.get(i).getAlarm_id() + ",");
            }
        }
        return buffer.toString();
    }

    public String AlarmRow() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStatus() == 0) {
                buffer.append(list.get(i).getRow() + ",");
            }
        }
        return buffer.toString();
    }

    /**
     * Lists the times of the other active reminders for the edit screen. Any entry whose time
     * equals the edited reminder's time is skipped, so duplicates of that time are left out too.
     */
    public String editTime(int position) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStatus() > 0 && !list.get(i).getAlarm_time().equals(new_list.get(position).getAlarm_time())) {
                buffer.append(list.get(i).getAlarm_time() + ",");
            }
        }
        return buffer.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity, so their callbacks do not update views
        // after the screen is gone.
        OkHttpUtils.getInstance().cancelTag(this);
    }

}
