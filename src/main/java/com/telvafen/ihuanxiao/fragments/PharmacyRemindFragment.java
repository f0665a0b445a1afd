/*
 * Drives a pill-box medication reminder screen with two modes. If the user is logged in and the
 * default care recipient has a bound pill box, setData sends independent requests for the services
 * banner, purchasable devices, enabled reminder plans, monthly dose counts, device online state
 * and today's dose records. Each callback fills its own views and ends the pull-to-refresh
 * spinner; otherwise fixed sample content is shown. Network callbacks write the shared fields
 * remindList, isOnline and yaoheEntity, and click handlers read them later. Taking a dose early
 * runs a dialog, then a request, then a delayed reload of today's records.
 */
package com.telvafen.ihuanxiao.fragments;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.zbar.lib.CaptureActivity;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.Utils.RelevantImageLoader;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.activitys.medicineBox.DrugBoxRecordActivity;
import com.telvafen.ihuanxiao.activitys.medicineBox.SetMedicionRemindActivity;
import com.telvafen.ihuanxiao.activitys.news.NewsActivity;
import com.telvafen.ihuanxiao.activitys.order.ServerOrder;
import com.telvafen.ihuanxiao.activitys.service.ServiceActivity;
import com.telvafen.ihuanxiao.app.BaseFragment;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CanBuyDevicesEntity;
import com.telvafen.ihuanxiao.bean.DrugBoxMonthRecord;
import com.telvafen.ihuanxiao.bean.DrugBoxOnline;
import com.telvafen.ihuanxiao.bean.DrugBoxRecord;
import com.telvafen.ihuanxiao.bean.MedicionRemindEntity;
import com.telvafen.ihuanxiao.bean.RelevantServices;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.bean.ShareBean;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：
 * 用药提醒
 */
public class PharmacyRemindFragment extends BaseFragment implements OnRefreshListener {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_yaohe_device)
    LinearLayout llYaoheDevice;
    @BindView(R.id.tv_no_medicine)
    TextView tvNoMedicine;
    @BindView(R.id.ll_clock_on)
    LinearLayout llClockOn;
    @BindView(R.id.ll_open_remind)
    LinearLayout llOpenRemind;
    @BindView(R.id.tv_take_medicine)
    TextView tvTakeMedicine;
    @BindView(R.id.ll_next_remind)
    LinearLayout llNextRemind;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.sl_low)
    ScrollView sllow;
    @BindView(R.id.rl_month_type)
    RelativeLayout rlMonthType;
    @BindView(R.id.tv_overTime)
    TextView tvOverTime;
    @BindView(R.id.ll_overtime_frame)
    LinearLayout llOvertimeFrame;
    @BindView(R.id.tv_leakage)
    TextView tvLeakage;
    @BindView(R.id.ll_leakage_frame)
    LinearLayout llLeakageFrame;
    @BindView(R.id.tv_onTime)
    TextView tvOnTime;
    @BindView(R.id.ll_onTime_frame)
    LinearLayout llOnTimeFrame;
    @BindView(R.id.iv_next_time)
    TextView ivNextTime;
    @BindView(R.id.tv_next_time)
    TextView tvNextTime;
    @BindView(R.id.tv_next_content)
    TextView tvNextContent;
    @BindView(R.id.ll_leakage)
    LinearLayout llLeakage;
    @BindView(R.id.ll_onTime)
    LinearLayout llOnTime;
    @BindView(R.id.tv_into_device)
    TextView tvIntoDevice;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_no_record)
    TextView tvNoRecord;      //暂无服药记录
    @BindView(R.id.tv_all_record)
    TextView tvAllRecord;     //日志记录
    @BindView(R.id.tv_all)
    TextView tvAll;           //全部
    /**
     * Replaced wholesale by the server's alarm list in postRemindList rather than appended to, so
     * it only ever holds the latest response.
     */
    List<MedicionRemindEntity.Alarmclock> remindList = new ArrayList<>(); //提醒时间数据
    List<MedicionRemindEntity.Drugs> drugsList = new ArrayList<>(); //药品数据
    /**
     * Stays false until getEquipmentOnline gets a successful response reporting online state 2. An
     * early-take tap before that answer arrives shows the offline toast.
     */
    private boolean isOnline = false; // 药盒是否在线 false:离线 true:在线
    /**
     * Starts as an empty inner instance so the purchase click in onClickView has an object to
     * query before postBuyDevices returns. A successful response replaces it.
     */
    CanBuyDevicesEntity.YaoheEntity yaoheEntity = new CanBuyDevicesEntity().new YaoheEntity();

    @Override
    public int getLayoutId() {
        // Layout resource whose views the @BindView fields above are bound to.
        return R.layout.fragment_pharmacyremind;
    }

    @Override
    public void initView(View v) {
        // Registers this fragment as the pull-down listener, so each pull calls onRefresh and from
        // there setData.
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // Loads the page once on first show, using the same path that refreshes use.
        setData();
    }

    //设置外层提示栏，并刷新页面数据
    public void postFragmentData(LinearLayout llogin, TextView tvPrompt, TextView tvLogin) {
        // Sets the outer prompt bar to one of three states. Logged in with a bound pill box hides
        // the bar. Logged in without a box shows the "buy a device" prompt with no login button.
        // Not logged in shows the "log in" prompt together with the login button.
        if (PgyApplication.userInfo.isState()) {
            if (PgyApplication.userInfo.getDefaulHealth().isBindYaohe()) {
                llogin.setVisibility(View.GONE);
            } else {
                llogin.setVisibility(View.VISIBLE);
                tvPrompt.setText("本页面为虚拟数据，请购买添加设备");
                tvLogin.setVisibility(View.GONE);
            }
        } else {
            llogin.setVisibility(View.VISIBLE);
            tvPrompt.setText("本页为虚拟数据，登录开启尽孝之旅");
            tvLogin.setVisibility(View.VISIBLE);
        }
        // The bound views are still null if this is called before the fragment's views exist. In
        // that case only the outer bar is updated, and the data load is left to initData.
        if (llYaoheDevice == null) {
            return;
        }
        setData();
    }

    /**
     * 药盒服药记录
     */
    private void getAlarmDrugList(String time, String healthUser) {
        // Fetches today's dose records for the bound box, sending the day as yyyy-MM-dd, the box
        // serial and the care recipient's id. The request is tagged with this fragment.
        OkHttpUtils.post().url(" https://app.example:8446/app/v53/dayAlarmDrug/list").tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("setDay", time)
                .addParams("sn", PgyApplication.userInfo.getDefaulHealth().getYaoheSn())
                .addParams("healthUserId", healthUser)
                .build().execute(new Callback<DrugBoxRecord>() {
            @Override
            public DrugBoxRecord parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                return new Gson().fromJson(json, DrugBoxRecord.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Both outcomes close the progress dialog because advanceTakingMidicine opens one
                // before its delayed call into this method.
                smartRefreshLayout.finishRefresh();
                stopMyProgressDialog();
            }

            @Override
            public void onResponse(DrugBoxRecord response, int id) {
                smartRefreshLayout.finishRefresh();
                stopMyProgressDialog();
                if (response.isSuccess()) {
                    // Resets to "no record" shown and next-dose panel hidden before rebuilding.
                    // setRecordListView then hides the first when any unfinished record exists and
                    // shows the second when any finished-flag record exists. An empty list
                    // therefore keeps this reset state.
                    tvNoRecord.setVisibility(View.VISIBLE);
                    llNextRemind.setVisibility(View.GONE);
                    setRecordListView(response.getList());
                }
            }
        });
    }

    /**
     * 月统计数据
     */
    private void getMonthAlarmDrugList(String time, String healthUser) {
        // Requests the month's dose counts, with the month formatted yyyy-MM and an empty status
        // parameter.
        OkHttpUtils.post().url(" https://app.example:8446/app/v53/monthAlarmDrug/list").tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("date", time)
                .addParams("sn", PgyApplication.userInfo.getDefaulHealth().getYaoheSn())
                .addParams("healthUserId", healthUser)
                .addParams("status", "")
                .build().execute(new Callback<DrugBoxMonthRecord>() {
            @Override
            public DrugBoxMonthRecord parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                return new Gson().fromJson(json, DrugBoxMonthRecord.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                smartRefreshLayout.finishRefresh();
                stopMyProgressDialog();
                // A failed request zeroes all three counters. An unsuccessful but parsed response
                // leaves the previous numbers on screen.
                tvOnTime.setText("0");
                tvOverTime.setText("0");
                tvLeakage.setText("0");
            }

            @Override
            public void onResponse(DrugBoxMonthRecord response, int id) {
                smartRefreshLayout.finishRefresh();
                stopMyProgressDialog();
                if (response.isSuccess()) {
                    // Concatenating with an empty string turns the numeric totals into text. For
                    // example, 19 on-time, 7 late and 2 missed become "19", "7" and "2".
                    tvOnTime.setText("" + response.getTotalOnTimeSize());
                    tvOverTime.setText("" + response.getTotalDelaySize());
                    tvLeakage.setText("" + response.getTotalForgetSize());
                }
            }
        });

    }

    /**
     * 可购买设备
     **/
    private void postBuyDevices() {
        // Asks which devices can be bought in the current area project. Unlike the other requests
        // it is not tagged with this fragment.
        OkHttpUtils.post().url(" https://app.example:8446/app/v53/canBuy/devices")
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("areaProjectCode", PgyApplication.currentArea.getProjectId())
                .build().execute(new Callback<CanBuyDevicesEntity>() {
            @Override
            public CanBuyDevicesEntity parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                return new Gson().fromJson(json, CanBuyDevicesEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(CanBuyDevicesEntity response, int id) {
                smartRefreshLayout.finishRefresh();
                if (response.isSuccess()) {
                    // Only a successful answer replaces yaoheEntity, so a failure keeps the
                    // earlier or initial entity for the purchase button.
                    yaoheEntity = response.getYaoheEntity();
                }
            }
        });
    }

    /**
     * 提醒时间列表
     */
    public void postRemindList() {
        // A null token is sent as an empty string rather than omitted. The box serial goes in the
        // equimentId parameter.
        OkHttpUtils.post().url(" https://app.example:8446/app/v53/devicePlan/list").tag(this)
                .addParams("token", PgyApplication.userInfo.getToken() != null ? PgyApplication.userInfo.getToken() : "")
                .addParams("equimentId", PgyApplication.userInfo.getDefaulHealth().getYaoheSn())
                .build().execute(new Callback<MedicionRemindEntity>() {
            @Override
            public MedicionRemindEntity parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                return new Gson().fromJson(json, MedicionRemindEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(MedicionRemindEntity response, int id) {
                smartRefreshLayout.finishRefresh();
                if (response.isSuccess()) {
                    remindList = response.getAlarmclock();
                    // The clock-on view is made visible first and is hidden again by
                    // setRemindListView only when at least one plan has status 1. It therefore
                    // stays visible when every plan is off or the list is empty.
                    llClockOn.setVisibility(View.VISIBLE);
                    if (remindList.size() > 0) {
                        setRemindListView(remindList);
                    }
                }
            }
        });
    }

    /**
     * 已开启计划列表
     */
    private void setRemindListView(List<MedicionRemindEntity.Alarmclock> list) {
        // Rebuilds the enabled-plan rows from scratch so repeated loads do not stack duplicates.
        llOpenRemind.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final MedicionRemindEntity.Alarmclock alarmclock = list.get(i);
            // Only plans with status 1 get a row, and the first such plan hides the clock-on view.
            if (alarmclock.getStatus() == 1) {
                llClockOn.setVisibility(View.GONE);
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_open_remind, null);
                TextView remindTime = view.findViewById(R.id.tv_remind_time);
                TextView remindName = view.findViewById(R.id.tv_remind_name);
                remindTime.setText(alarmclock.getAlarm_time());
                if (alarmclock.getDrugs().size() > 0) {
                    // Names the first drug and the total count. For example, a plan with drugs A,
                    // B and C shows “A”等3种药物. A plan with no drugs shows the unknown-drug text.
                    remindName.setText("“" + alarmclock.getDrugs().get(0).getDrug_name() + "”等" + alarmclock.getDrugs().size() + "种药物");
                } else {
                    remindName.setText("未知药品");
                }
                llOpenRemind.addView(view);
            }
        }
        sllow.scrollTo(0, 20);
    }

    /**
     * 服药记录 下次服药
     */
    private void setRecordListView(List<DrugBoxRecord.ListBean> recordList) {
        // Records with finished 0 each become a row in the record list. Any other record fills the
        // single next-dose panel, so when several do, the last one in the list is what remains
        // shown.
        llRecord.removeAllViews();
        for (int i = 0; i < recordList.size(); i++) {
            final DrugBoxRecord.ListBean drugRecord = recordList.get(i);
            if (drugRecord.getFinished() == 0) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_medicion_record, null);
                TextView ponit = view.findViewById(R.id.tv_ponit);
                TextView remindTime = view.findViewById(R.id.tv_date);
                TextView remindName = view.findViewById(R.id.tv_content);
                tvNoRecord.setVisibility(View.GONE);
                //状态
                switch (drugRecord.getStatus()) {
                    case 1:
                        ponit.setBackgroundResource(R.drawable.drug_box_green_point);
                        ponit.setText("准");
                        break;
                    case 2:
                        ponit.setBackgroundResource(R.drawable.drug_box_orange_point);
                        ponit.setText("超");
                        break;
                    case 3:
                        ponit.setBackgroundResource(R.drawable.drug_box_red_point);
                        ponit.setText("漏");
                        break;
                }
                remindTime.setText(drugRecord.getSetTime());
                // A null or empty name is shown as "未知药品" instead of a blank line.
                remindName.setText(drugRecord.getName() == null || (drugRecord.getName().isEmpty()) ? "未知药品" : drugRecord.getName());
                llRecord.addView(view);
            } else {
                llNextRemind.setVisibility(View.VISIBLE);
                // The date label uses a one-day offset for tomorrow and zero for today, followed
                // by the matching suffix.
                if (drugRecord.isTomorrow()) {
                    ivNextTime.setText(MaDateUtil.getmoutianMD(1) + "（明天）");
                } else {
                    ivNextTime.setText(MaDateUtil.getmoutianMD(0) + "（今天）");
                }
                tvNextTime.setText(drugRecord.getSetTime());
                tvNextContent.setText(drugRecord.getName() == null || (drugRecord.getName().isEmpty()) ? "未知药品" : drugRecord.getName());
                // The early-take button is offered only when the server marks this dose as
                // takeable in advance.
                if (drugRecord.isCanAdvanceDrug()) {
                    tvTakeMedicine.setVisibility(View.VISIBLE);
                } else {
                    tvTakeMedicine.setVisibility(View.GONE);
                }
                // The listener captures this record, and isOnline is read at tap time, not at bind
                // time. A later online answer therefore still applies to an already shown button.
                tvTakeMedicine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isOnline) {
                            showTakeMedicineDialog(drugRecord);
                        } else {
                            toastMessage(R.mipmap.icon_toast_warning, "设备已离线");
                        }
                    }
                });
            }
        }
    }

    /**
     * 提前取药
     */
    private void showTakeMedicineDialog(final DrugBoxRecord.ListBean data) {
        // The dialog cannot be dismissed by cancel gestures. Confirm sends the record's name,
        // count, photo and set time together with the default care recipient's id. Cancel runs no
        // action of its own.
        new AlertDialog(getActivity()).builder().setMsg("是否提前取药?").setCancelable(false)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        advanceTakingMidicine(data.getName(), data.getCount(), data.getPhoto(), data.getSetTime(),
                                PgyApplication.userInfo.getDefaulHealth().getId());
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /**
     * 提前取药
     */
    private void advanceTakingMidicine(String name, String count, String photo, String setTime, String healthUserId) {
        // Asks the server to release a dose ahead of schedule for the bound box, sending the
        // dose's details and the recipient id.
        OkHttpUtils.post().url(" https://app.example:8446/app/v53/advance/getDrug").tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("sn", PgyApplication.userInfo.getDefaulHealth().getYaoheSn())
                .addParams("name", name)
                .addParams("count", count)
                .addParams("photo", photo)
                .addParams("setTime", setTime)
                .addParams("healthUserId", healthUserId)
                .build().execute(new Callback<Result>() {
            @Override
            public Result parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                return new Gson().fromJson(json, Result.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.getMessage();
                stopMyProgressDialog();
                toastMessage(R.mipmap.icon_toast_warning, "请求失败，请稍后重试");
            }

            @Override
            public void onResponse(Result response, int id) {
                stopMyProgressDialog();
                // The server's message is shown whether or not the request succeeded.
                showToast(response.getMessage());
                if (response.isSuccess()) {
                    // On success a progress dialog stays up while a java.util.Timer thread waits
                    // 5000 ms and then reloads today's records. The task cancels its own timer
                    // after that first run, so the 100000 ms period never repeats.
                    // getAlarmDrugList's callbacks close the dialog.
                    startMyProgressDialog(getActivity());
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // 下面是实现刷新页面 对应的运行代码
                            String time = MaDateUtil.getStringByFormat(System.currentTimeMillis(),
                                    "yyyy-MM-dd");
                            getAlarmDrugList(time, PgyApplication.userInfo.getDefaulHealth().getId());
                            timer.cancel();
                        }
                    }, 5000, 100000);
                } else {
                    stopMyProgressDialog();
                }
            }
        });
    }


    /**
     * 设备在线状态
     */
    private void getEquipmentOnline(String sn) {
        // Asks whether the box with the given serial is online. The request is tagged with this
        // fragment.
        OkHttpUtils.post().url(" https://app.example:8446/app/v53/equipment/online").tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("equimentId", sn)
                .build().execute(new Callback<DrugBoxOnline>() {
            @Override
            public DrugBoxOnline parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                // Writes the raw response body to the error log before parsing.
                Log.e("chj", json);
                return new Gson().fromJson(json, DrugBoxOnline.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.getMessage();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(DrugBoxOnline response, int id) {
                smartRefreshLayout.finishRefresh();
                if (response.isSuccess()) {
                    // Only the value 2 counts as online and any other value as offline. An
                    // unsuccessful response leaves the previous state.
                    isOnline = response.getOnline() == 2 ? true : false;
                }
            }
        });
    }

    //虚拟数据
    private void setSimulationData() {
        // Fills the page with fixed sample values: a next dose at 17:30, four drug names, and
        // counts of 19, 7 and 2. It also hides every control that needs a real device, such as
        // early take, device entry and record links.
        tvNoMedicine.setVisibility(View.VISIBLE);
        llClockOn.setVisibility(View.GONE);
        tvTakeMedicine.setVisibility(View.GONE);
        tvIntoDevice.setVisibility(View.GONE);
        tvAllRecord.setVisibility(View.GONE);
        tvAll.setVisibility(View.GONE);
        llNextRemind.setVisibility(View.VISIBLE);
        tvNoRecord.setVisibility(View.GONE);
        //下次服药
        ivNextTime.setText("10月30日（今天）");
        tvNextTime.setText("17:30");
        tvNextContent.setText("胃舒平；扑尔敏；罗红霉素；阿米奇星");

        tvOnTime.setText("19");
        tvOverTime.setText("7");
        tvLeakage.setText("2");

        // Both lists are cleared before the sample rows are added so that real rows from an
        // earlier load do not mix with them.
        llOpenRemind.removeAllViews();
        llRecord.removeAllViews();
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.view_remind_simulation, null);
        View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.view_record_simulation, null);
        llOpenRemind.addView(view1);
        llRecord.addView(view2);
    }

    /**
     * Routes taps on the seven bound buttons. Most branches read the default care recipient from
     * the global user info.
     */
    @OnClick({R.id.tv_no_medicine, R.id.tv_band_device, R.id.tv_open_alarm, R.id.tv_details,
            R.id.tv_into_device, R.id.tv_all_record, R.id.tv_all})
    public void onClickView(View v) {
        Intent it;
        switch (v.getId()) {
            case R.id.tv_all:
                it = new Intent(getActivity(), DrugBoxRecordActivity.class);
                // Both record buttons open the same activity with the same extras. They differ
                // only in this flag: unprompt1 here and unprompt for the log button.
                it.putExtra("medicion_capture_info", "unprompt1");
                it.putExtra("extras:devices_to_devices_details_option", PgyApplication.userInfo.getDefaulHealth().getYaoheSn());
                it.putExtra("extras:devices_to_devices_details_role", PgyApplication.userInfo.getDefaulHealth().getAppellation());
                // The recipient id string is parsed with Integer.valueOf, so it must hold a
                // decimal integer or this throws NumberFormatException.
                it.putExtra("extras:devices_to_devices_details_id", Integer.valueOf(PgyApplication.userInfo.getDefaulHealth().getId()));
                startActivity(it);
                break;
            case R.id.tv_all_record:
                it = new Intent(getActivity(), DrugBoxRecordActivity.class);
                it.putExtra("medicion_capture_info", "unprompt");
                it.putExtra("extras:devices_to_devices_details_option", PgyApplication.userInfo.getDefaulHealth().getYaoheSn());
                it.putExtra("extras:devices_to_devices_details_role", PgyApplication.userInfo.getDefaulHealth().getAppellation());
                it.putExtra("extras:devices_to_devices_details_id", Integer.valueOf(PgyApplication.userInfo.getDefaulHealth().getId()));
                startActivity(it);
                break;
            case R.id.tv_band_device://绑定设备
                // Logged-out users are sent to sign-in with a slide-up animation and never reach
                // the scanner.
                if (!PgyApplication.userInfo.isState()) {
                    ActivityUtil.toAnotherActivity(getActivity(), SignInActivity.class);
                    getActivity().overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
                    return;
                }
                // Logged-in users open the code scanner with the recipient's id, name and avatar
                // so a scanned box can be bound to them.
                it = new Intent(getActivity(), CaptureActivity.class);
                it.putExtra("extras:health_care_id", Integer.valueOf(PgyApplication.userInfo.getDefaulHealth().getId()));
                it.putExtra("extras:health_care_name", PgyApplication.userInfo.getDefaulHealth().getAppellation());
                it.putExtra("extras:health_care_icon", PgyApplication.userInfo.getDefaulHealth().getAvatar());
                startActivity(it);
                break;
            case R.id.tv_open_alarm://开启提醒计划
            // Both the open-alarm and enter-device buttons open plan setup with the box serial and
            // recipient id.
            case R.id.tv_into_device://开启提醒计划
                it = new Intent(getActivity(), SetMedicionRemindActivity.class);
                it.putExtra("extras:devices_to_devices_details_option", PgyApplication.userInfo.getDefaulHealth().getYaoheSn());
                it.putExtra("extras:devices_to_devices_details_id", Integer.valueOf(PgyApplication.userInfo.getDefaulHealth().getId()));
                ActivityUtil.toAnotherActivity(getActivity(), it);
                break;
            case R.id.tv_details://购买设备
                // Purchase opens only when the product is flagged for display in the app. The
                // price strings have the ￥ sign removed, so "￥199" is passed on as "199".
                if (yaoheEntity.isShowOnApp()) {
                    Intent it1 = new Intent(getActivity(), ServerOrder.class);
                    it1.putExtra("into", "xueyaji");
                    it1.putExtra("serve_state", true);
                    it1.putExtra("serve_id", yaoheEntity.getId());
                    it1.putExtra("mincount", yaoheEntity.getMinCount());
                    it1.putExtra("marketprice", yaoheEntity.getMarketPrice().replace("￥", ""));
                    it1.putExtra("minprice", yaoheEntity.getMin_price().replace("￥", ""));
                    it1.putExtra("mincountprice", yaoheEntity.getMinCountPrice().replace("￥", ""));
                    startActivity(it1);
                } else {
                    showToast("该商品已下架");
                }
                break;
            case R.id.tv_no_medicine://虚拟数据
                // The sample-data button does nothing but warn that sample data cannot be
                // operated.
                toastMessage(R.mipmap.icon_toast_warning, "虚拟数据无法操作");
                break;
        }
    }

    /**
     * banner
     */
    private void initBanner(final RelevantServices response) {
        // An empty service list hides the whole services block and skips the banner setup.
        if (response.getServeList().isEmpty()) {
            llService.setVisibility(View.GONE);
            return;
        }
        llService.setVisibility(View.VISIBLE);
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position is treated as 1-based. For example, position 1 reads list
                // index 0.
                final RelevantServices.ServeListBean data = response.getServeList().get(position - 1);
                Intent it = new Intent();
                // Flags 1 and 4 both open the news page with the same share bean. Flag 2 opens a
                // daily service with a looked-up title, and flag 3 opens the product order page.
                // Any other flag does nothing.
                switch (data.getFlag()) {
                    case 1://图文
                        ShareBean shareBean1 = new ShareBean(data.getShareIcon(), data.getPopupURL(), data.getTitle(), data.getShareTitle(),
                                data.getShareTitle(), data.getActivityShareUrl());
                        it.setClass(getContext(), NewsActivity.class);
                        it.putExtra("mallLuoBo", "3");
                        it.putExtra("extras:share_news_bean", shareBean1);
                        startActivity(it);
                        break;
                    case 2://日常服务
                        it.setClass(getContext(), ServiceActivity.class);
                        it.putExtra("service_id", data.getPopupURL());
                        it.putExtra("service_title", getServiceTitle(data.getPopupURL()));
                        // The area id is turned into a string by concatenation before being passed
                        // as the service area code.
                        it.putExtra("service_area_code", "" + PgyApplication.currentArea.getId());
                        startActivity(it);
                        break;
                    case 3://推荐商品
                        it.setClass(getContext(), ServerOrder.class);
                        it.putExtra("serve_id", data.getPopupURL());
                        it.putExtra("into", "healthservice");
                        startActivity(it);
                        break;
                    case 4://活动
                        ShareBean shareBean2 = new ShareBean(data.getShareIcon(), data.getPopupURL(), data.getTitle(), data.getShareTitle(),
                                data.getShareTitle(), data.getActivityShareUrl());
                        it.setClass(getContext(), NewsActivity.class);
                        it.putExtra("mallLuoBo", "3");
                        it.putExtra("extras:share_news_bean", shareBean2);
                        startActivity(it);
                        break;
                }
            }
        });
        // Images come from the same service list used by the click handler, so positions line up.
        // The slides rotate every 3000 ms.
        banner.setImageLoader(new RelevantImageLoader());
        banner.setImages(response.getServeList());
        banner.setDelayTime(3000);
        banner.start();
        banner.startAutoPlay();
    }

    private String getServiceTitle(String type) {
        // Maps a service key to its display title. Any key outside the five listed ones yields an
        // empty title.
        String str = "";
        switch (type) {
            case "jiazhengfuwu"://家政服务-家政
                str = getString(R.string.serve_homemaking);
                break;
            case "shenghuoliaoli"://生活料理--家务
                str = getString(R.string.serve_housework);
                break;
            case "yiliaokangfu"://医疗康复--康复
                str = getString(R.string.serve_medicalrecovery);
                break;
            case "taocanfuwu"://套餐服务--餐饮
                str = getString(R.string.serve_meal);
                break;
            case "shenghuopeisong"://生活配送
                str = "生活配送";
                break;
        }
        return str;
    }

    private void loadRelevantServes(String token, String code, String tab) {
        // Loads the related-services list for the area project and the given tab, sending an empty
        // token when the user has none.
        OkHttpUtils.post().url(" https://app.example:8446/app/v53/relevant/serves").tag(this)
                .addParams("token", token != null ? token : "")
                .addParams("areaProjectCode", code).addParams("tab", tab)
                .build().execute(new Callback<RelevantServices>() {
            @Override
            public RelevantServices parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                return new Gson().fromJson(json, RelevantServices.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(RelevantServices response, int id) {
                smartRefreshLayout.finishRefresh();
                if (response.isSuccess()) {
                    initBanner(response);
                }
            }
        });
    }

    public void setData() {
        // The banner and purchasable-device requests run in every state, and the pill-box requests
        // run only for a bound box. All requests are asynchronous, so their callbacks may arrive
        // in any order, and each one ends the refresh spinner.
        loadRelevantServes(PgyApplication.userInfo.getToken(), PgyApplication.currentArea.getProjectId(), "4");
        postBuyDevices();
        if (PgyApplication.userInfo.isState()) {
            if (PgyApplication.userInfo.getDefaulHealth().isBindYaohe()) {
                llYaoheDevice.setVisibility(View.GONE);
                tvIntoDevice.setVisibility(View.VISIBLE);
                tvAllRecord.setVisibility(View.VISIBLE);
                tvAll.setVisibility(View.VISIBLE);
                tvNoMedicine.setVisibility(View.GONE);
                // Clears the plan and record lists before the new requests return so that sample
                // rows or stale rows do not remain.
                llRecord.removeAllViews();
                llOpenRemind.removeAllViews();
                // Today's date in yyyy-MM-dd goes to the daily record request, and the current
                // month in yyyy-MM goes to the monthly count request.
                String time = MaDateUtil.getStringByFormat(System.currentTimeMillis(), "yyyy-MM-dd");
                String month = MaDateUtil.getStringByFormat(System.currentTimeMillis(), "yyyy-MM");
                postRemindList();
                getMonthAlarmDrugList(month, PgyApplication.userInfo.getDefaulHealth().getId());
                getEquipmentOnline(PgyApplication.userInfo.getDefaulHealth().getYaoheSn());
                getAlarmDrugList(time, PgyApplication.userInfo.getDefaulHealth().getId());
            } else {
                llYaoheDevice.setVisibility(View.VISIBLE);
                setSimulationData();
            }
        } else {//未登录 虚拟数据
            // Logged-out users get the same device prompt and sample data as a logged-in user
            // without a box.
            llYaoheDevice.setVisibility(View.VISIBLE);
            setSimulationData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner's auto-play when the fragment is destroyed.
        banner.stopAutoPlay();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-down repeats the full load that initData performs.
        setData();
    }
}
