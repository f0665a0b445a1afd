/*
 * Lets the user either give a device's reminders a start and end date or make them always valid,
 * and sends every change to the server before showing it. Intent extras seed the dates and the
 * always-valid flag, and initData copies them into the views. A switch toggle or a picked date
 * records which action it is in state, then calls setPostvValidityTime. Only a successful reply
 * updates the date texts and the visibility of the date rows; a failed switch change is flipped
 * back by restoreSwitch. The back icon and the back key both return the switch and both dates to
 * the caller through setResult.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsatec.library.utils.StringUtils;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.MedicionRemindEntity;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.widgets.MyDialog.SetDataPickerDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 提醒有效期设置
 */

public class SetValidityTimeActivity extends BaseActivity implements SetDataPickerDialog.PickerDataOnClickListener {
    @BindView(R.id.cb_switch)
    CheckBox cbSwitch;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.view_start)
    View viewStart;
    @BindView(R.id.view_end)
    View viewEnd;
    private String sn = "";
    String startTime;
    String endTime;
    boolean alwaysUseful;
    int state;//1.调整开始时间，2.调整结束时间，3.总开关
    @Override
    protected void onBeforeSetContentLayout() {
        sn = getIntent().getStringExtra("extras:devices_to_devices_details_option");
        startTime=getIntent().getStringExtra("remindlist_to_validitytime_alarmstartdate");
        endTime=getIntent().getStringExtra("remindlist_to_validitytime_alarmenddate");
        alwaysUseful=getIntent().getBooleanExtra("remindlist_to_validitytime_alwaysuseful",false);
        // An absent or empty date defaults to today in yyyy-MM-dd form, so both date texts always
        // hold a parseable date.
        if (StringUtils.isEmpty(startTime))startTime=MaDateUtil.getStringByFormat(System.currentTimeMillis(),"yyyy-MM-dd");
        if (StringUtils.isEmpty(endTime)){
                endTime=MaDateUtil.getStringByFormat(System.currentTimeMillis(),"yyyy-MM-dd");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_validitytime;
    }

    @Override
    public void initView() {
        tvTitle.setText("提醒有效期设置");
    }

    @Override
    public void initData() {
        // A checked switch means the dates apply, so it is the inverse of alwaysUseful.
        cbSwitch.setChecked(!alwaysUseful);
        // The flag is raised only after the initial setChecked, so filling the views on start does
        // not post to the server.
        isCheckedChanged=true;
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
        if (alwaysUseful){
            viewStart.setVisibility(View.GONE);
            viewEnd.setVisibility(View.GONE);
            llStartTime.setVisibility(View.GONE);
            llEndTime.setVisibility(View.GONE);
            // With always-valid on, both dates are reset to today, so turning the switch on later
            // posts a range of today to today.
            tvStartTime.setText(MaDateUtil.getStringByFormat(System.currentTimeMillis(), "yyyy-MM-dd"));
            tvEndTime.setText(MaDateUtil.getStringByFormat(System.currentTimeMillis(), "yyyy-MM-dd"));
        }else {
            viewStart.setVisibility(View.VISIBLE);
            viewEnd.setVisibility(View.VISIBLE);
            llStartTime.setVisibility(View.VISIBLE);
            llEndTime.setVisibility(View.VISIBLE);
        }
    }

    boolean isCheckedChanged;//初始化完成后才响应开关回调

    @OnCheckedChanged(R.id.cb_switch)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isCheckedChanged)return;
        state=3;//总开关
        // Checked posts alwaysUseful "0" and unchecked posts "1", each with the dates currently on
        // screen.
        if (buttonView.isChecked()) {
            setPostvValidityTime(tvStartTime.getText().toString(), tvEndTime.getText().toString(), "0");
        } else {
            setPostvValidityTime(tvStartTime.getText().toString(), tvEndTime.getText().toString(), "1");
        }
    }

    private void showTimeSelectDialog(String time) {
        // The picker opens at the given date, and the chosen date comes back through Onclick.
        final SetDataPickerDialog dialog = new SetDataPickerDialog(this,time,true);
        dialog.setPickerDataOnClickListener(this);
        dialog.show();
        // The dim level is set after show(), lowering the background dim to 0.2.
        WindowManager.LayoutParams wmParams = dialog.getWindow().getAttributes();
        wmParams.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(wmParams);
    }

    /**
     * The start row, the end date text and the back icon are the clickable views.
     */
    @OnClick({R.id.iv_back, R.id.ll_start_time, R.id.tv_end_time})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                Intent intent=new Intent();
                // The caller receives alwaysUseful as the inverse of the switch, together with the
                // shown dates.
                intent.putExtra("remindlist_to_validitytime_alwaysuseful",!cbSwitch.isChecked());
                intent.putExtra("remindlist_to_validitytime_alarmenddate",tvEndTime.getText().toString());
                intent.putExtra("remindlist_to_validitytime_alarmstartdate",tvStartTime.getText().toString());
                setResult(RESULT_OK, intent);

                finish();
                break;
            case R.id.ll_start_time:
                state=1;//调整开始时间
                showTimeSelectDialog(tvStartTime.getText().toString());
                break;
            case R.id.tv_end_time:
                state=2;//调整结束时间
                showTimeSelectDialog(tvEndTime.getText().toString());
                break;
        }
    }

    @Override
    public void Onclick(String choiceTime) {
        if (state==1){//当前时间是调整开始时间，则开始时间不能晚于结束时间
            // A negative day difference from the picked date to the end date is rejected without
            // posting, and the shown start date is kept.
            if (StringUtils.calDateDifferentDay(choiceTime,tvEndTime.getText().toString())<0){
                showToast("开始日期不能晚于结束日期");
                return;
            }
            // Date edits always post "0", because the date rows are shown only when the reminders
            // are not always valid.
            setPostvValidityTime(choiceTime, tvEndTime.getText().toString(), "0");
        }else if (state==2){//当前时间是调整结束时间，则结束时间不能早于开始时间
            // For the end date, a positive difference from the picked date to the start date is
            // rejected.
            if (StringUtils.calDateDifferentDay(choiceTime,tvStartTime.getText().toString())>0){
                showToast("结束日期不能早于开始日期");
                return;
            }
            setPostvValidityTime(tvStartTime.getText().toString(),choiceTime,"0");
        }
    }


    //设置提醒有效期
    private void setPostvValidityTime(final String start, final String end, final String longTimeState) {
        // A failed request leaves the dates unchanged, since only a successful onResponse sets
        // them, and restoreSwitch undoes a switch change.
        OkHttpUtils.post().url(" https://api.example:8446/app/service/v53/modify/DevicePlan")
                .addParams("token", PgyApplication.userInfo.getToken() != null ? PgyApplication.userInfo.getToken() : "")
                .addParams("equimentId", sn)
                .addParams("type", "2")
                .addParams("ceil_used", "")
                .addParams("alwaysUseful", longTimeState)
                .addParams("alarmStartDate", start)
                .addParams("alarmEndDate", end)
                .build().execute(new Callback<Result>() {
            // The body is parsed as MedicionRemindEntity and handed on as a Result.
            @Override
            public Result parseNetworkResponse(Response response, int id) throws Exception {
                String res = response.body().string();
                return new Gson().fromJson(res, MedicionRemindEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // For a date edit, the shown dates are left as they were; for a switch change, the
                // switch is flipped back.
                showToast(R.string.result_error);
                restoreSwitch();
            }

            @Override
            public void onResponse(Result response, int id) {
                showToast(response.getMessage());
                // On success, state chooses what to update: 1 sets only the start text, 2 sets
                // only the end text, and 3 sets both.
                if (response.isSuccess()) {
                    if (state==1){
                        tvStartTime.setText(""+start);
                    }else if (state==2){
                        tvEndTime.setText(""+end);
                    }else {
                        tvStartTime.setText(""+start);
                        tvEndTime.setText(""+end);
                    }
                    // An "1" post hides both date rows and their dividers, and "0" shows them
                    // again.
                    if (longTimeState.equals("1")) {//长期有效，开始结束时间不提供设置
                        llStartTime.setVisibility(View.GONE);
                        llEndTime.setVisibility(View.GONE);
                        viewStart.setVisibility(View.GONE);
                        viewEnd.setVisibility(View.GONE);
                    } else {//非长期有效，开启开始结束时间设置
                        llStartTime.setVisibility(View.VISIBLE);
                        llEndTime.setVisibility(View.VISIBLE);
                        viewStart.setVisibility(View.VISIBLE);
                        viewEnd.setVisibility(View.VISIBLE);
                    }
                } else {
                    restoreSwitch();
                }
            }
        });
    }

    /**
     * A switch change that the server did not save is undone without posting again.
     */
    private void restoreSwitch() {
        // Only a switch change (state 3) is reverted. Lowering the flag makes onCheckedChanged
        // return early for this setChecked, and the flag must be raised again or later taps would
        // be ignored.
        if (state == 3) {
            isCheckedChanged = false;
            cbSwitch.setChecked(!cbSwitch.isChecked());
            isCheckedChanged = true;
        }
    }



    @Override
    public void onBackPressed() {//重写返回,返回时需带回，开始时间，结束时间，以及总开关
        // This builds the same result as the back icon.
        Intent intent=new Intent();
        intent.putExtra("remindlist_to_validitytime_alwaysuseful",!cbSwitch.isChecked());
        intent.putExtra("remindlist_to_validitytime_alarmenddate",tvEndTime.getText().toString());
        intent.putExtra("remindlist_to_validitytime_alarmstartdate",tvStartTime.getText().toString());
        setResult(RESULT_OK, intent);

        finish();
        super.onBackPressed();
    }
}
