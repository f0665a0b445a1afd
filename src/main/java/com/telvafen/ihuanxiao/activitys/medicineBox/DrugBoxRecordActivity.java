/*
 * Shows a pill box's medication records for one cared-for person, switching between one day's
 * reminder list and a month summary that can be filtered to on-time, late or missed doses. Each
 * onStart resets the selected date to now and sends requests for the device's online state, its
 * network-setup state and the family phone number. The network-setup response sets isClock, which
 * every list request checks, and then loads the day or month list, so lists only appear after that
 * reply. Calendar callbacks, the wheel date picker and the three filter frames change mDateTime
 * and status and request data again, while the texts of tvToday and tvDateTime double as state
 * that later steps read back. The intent string isPromptDialog picks variants: containing "2"
 * hides the menu and the online check, containing "1" opens on the month view, and "FirstCode"
 * shows a one-time setup prompt.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torsatec.commonlibs.calendarlibs.listeners.OnCalendarChangedListener;
import com.torsatec.commonlibs.calendarlibs.widgets.Calendar2;
import com.torsatec.library.utils.MaDensityUtils;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.equipmentnetwork.FirstSetNetWorkActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.FamilyPhoneActivity;
import com.telvafen.ihuanxiao.adapters.DrugBoxRecordAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.DevicesNetwork;
import com.telvafen.ihuanxiao.bean.DevicesPhoneNumber;
import com.telvafen.ihuanxiao.bean.DrugBoxMonthRecord;
import com.telvafen.ihuanxiao.bean.DrugBoxOnline;
import com.telvafen.ihuanxiao.bean.DrugBoxRecord;
import com.telvafen.ihuanxiao.bean.DrugPointData;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.widgets.ClickImageView;
import com.telvafen.ihuanxiao.widgets.ConfirmPopWindow;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.wheelPickers.DatePicker;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Implements three callback interfaces: calendar paging and day taps, items of the pop-up menu
 * (call family, reminder settings, device settings), and the advance-taking callback named after
 * the record adapter, although the rows here are built by hand in setRecordListView.
 */
public class DrugBoxRecordActivity extends BaseActivity implements OnCalendarChangedListener, ConfirmPopWindow.OnClickItemListener, DrugBoxRecordAdapter.OnAdvanceTakingMedicineListener {

    @BindView(R.id.civ_more)
    ClickImageView civMore;
    @BindView(R.id.ll_on_time_frame)
    LinearLayout llOnTimeFrame;
    @BindView(R.id.ll_overtime_frame)
    LinearLayout llOvertimeFrame;
    @BindView(R.id.ll_leakage_frame)
    LinearLayout llLeakageFrame;
    @BindView(R.id.tv_on_time)
    TextView tvOnTime;
    @BindView(R.id.tv_over_time)
    TextView tvOverTime;
    @BindView(R.id.tv_leakage)
    TextView tvLeakage;
    /**
     * Header month text in the yyyy年MM月 form; getStatusMonthData and the network-status reply
     * parse it back with that exact pattern, so every write to it must keep the pattern.
     */
    @BindView(R.id.tv_date_time)
    TextView tvDateTime;
    /**
     * Its text also serves as the mode flag: "本月" means the day view is showing, so the button
     * offers the month; "回今天" means the month view is showing, so the button offers a return to
     * today. switchData and onCalendarChanged branch on this text.
     */
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_data_picker)
    TextView tvDataPicker;
    /**
     * Wheel date picker that replaces the calendar while isDatePicker is false; tv_sure reads its
     * year, month and day.
     */
    @BindView(R.id.tv_data_picker_time)
    DatePicker datePicker;
    @BindView(R.id.ll_data_picker)
    LinearLayout llDatePicker;
    @BindView(R.id.calendar)
    Calendar2 calendar;
    /**
     * Container for day rows; setRecordListView clears it and fills it with one inflated view per
     * record.
     */
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    /**
     * Container for month rows, rebuilt by setMonthRecordListView on each successful month reply.
     */
    @BindView(R.id.ll_month_record)
    LinearLayout llMonthRecord;
    @BindView(R.id.rl_record_empty)
    RelativeLayout rlRecordEmpty;
    @BindView(R.id.tv_record_tip)
    TextView tvRecordTip;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_month_type)
    RelativeLayout rlMonthType;
    /**
     * Prompt shown only by the network-status reply when the device reports it is not set up;
     * every view-state helper hides it again.
     */
    @BindView(R.id.ll_clock_on)
    LinearLayout llClockOn;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Day the screen is showing; onStart, the calendar callbacks, tv_sure and switchData overwrite
     * it, and the advance-taking refresh reads it.
     */
    private DateTime mDateTime;
    /**
     * True while the calendar is visible and false while the wheel picker is open; tv_data_picker
     * flips it and tv_sure sets it back to true.
     */
    private boolean isDatePicker = true;
    /**
     * Set to true once a day-list request finishes, whether it succeeded or failed.
     */
    private boolean isToday = false;
    /**
     * Whether list requests may run: getAlarmDrugList and getMonthAlarmDrugList both return early
     * while it is false. Only the network-status reply sets it.
     */
    private boolean isClock = false;
    /**
     * Result of the online request; false until a successful reply reports 2, and it gates both
     * advance-taking entry points.
     */
    private boolean isOnline = false;
    /**
     * Month filter sent to the server: 0 all, 1 on time, 2 late, 3 missed. Error handlers and the
     * network-status reply reuse the last value.
     */
    private int status = 0;
    /**
     * Device serial read from the intent, sent with most requests and passed to the settings
     * screens.
     */
    private String sn = "";
    /**
     * Relation label shown in the call confirmation text.
     */
    private String role;
    /**
     * Family number from getPhoneNumber; it stays null until that request succeeds.
     */
    private String phoneNumber;
    /**
     * Mode string from the intent; code elsewhere tests it with contains("1"), contains("2") and
     * equals("FirstCode").
     */
    private String isPromptDialog;
    private int healthId;
    /**
     * Lets the FirstCode setup dialog appear only on the first onStart; showNetworkDialog clears
     * it.
     */
    boolean isDialog = true;

    @Override
    protected void onBeforeSetContentLayout() {
        // Reads the intent extras before the layout is set, so the mode string, serial, health id
        // and role are ready for initData and onStart.
        isPromptDialog = getIntent().getStringExtra("medicion_capture_info");
        sn = getIntent().getStringExtra("extras:devices_to_devices_details_option");
        healthId = getIntent().getIntExtra("extras:devices_to_devices_details_id",0);
        role = getIntent().getStringExtra("extras:devices_to_devices_details_role");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drug_box_record;
    }

    @Override
    public void initView() {
        setTitle("用药记录");
    }

    @Override
    public void initData() {
        // In the mode containing "2" the more menu is hidden, which also removes the way into the
        // phone, reminder and device-settings callbacks.
        if(isPromptDialog.contains("2")){
            civMore.setVisibility(View.GONE);
        }else{
            civMore.setVisibility(View.VISIBLE);
        }
        // Registers this activity for calendar paging and day taps, which drive onCalendarChanged
        // and onClickCalendarChanged.
        calendar.setOnCalendarChangedListener(this);
    }

    @OnClick({R.id.civ_more, R.id.iv_back, R.id.ll_leakage_frame, R.id.ll_on_time_frame, R.id.ll_overtime_frame,
            R.id.tv_data_picker, R.id.tv_open_alarm, R.id.tv_sure, R.id.tv_today})
    public void onClick(final View v) {
        // Dispatches every click bound by the OnClick annotation above to one branch per view id.
        switch (v.getId()) {
            case R.id.iv_back:
                // On the FirstCode entry the application-wide page state is set to 4 before
                // closing; onBackPressed does the same so both ways out agree.
                if("FirstCode".equals(isPromptDialog)){
                    PgyApplication.pageState = 4;
                }
                finish();
                break;
            case R.id.civ_more:
                // Builds a new pop-up under the more icon on each tap and routes its items back to
                // onCallPhone, onReminderSet and onDevicesSet.
                ConfirmPopWindow confirmPopWindow = new ConfirmPopWindow(this);
                confirmPopWindow.showAtViewBottom(v);
                confirmPopWindow.setOnClickItemListener(this);
                break;
            case R.id.ll_on_time_frame:
                // Tapping the filter that is already active clears it: with status 1, a second tap
                // on the on-time frame runs initMonthView, which requests status 0 and whitens all
                // three frames. Otherwise the on-time month list is requested and only this frame
                // gets the green border.
                if (status == 1) {
                    initMonthView();
                }else{
                    getStatusMonthData(1);
                    llOnTimeFrame.setBackgroundResource(R.drawable.drug_box_green_frame);
                    llOvertimeFrame.setBackgroundResource(R.color.white);
                    llLeakageFrame.setBackgroundResource(R.color.white);
                }
                break;
            case R.id.ll_overtime_frame:
                if (status == 2) {
                   initMonthView();
                }else{
                    getStatusMonthData(2);
                    llOnTimeFrame.setBackgroundResource(R.color.white);
                    llOvertimeFrame.setBackgroundResource(R.drawable.drug_box_orange_frame);
                    llLeakageFrame.setBackgroundResource(R.color.white);
                }
                break;
            case R.id.ll_leakage_frame:
                if (status == 3) {
                   initMonthView();
                }else{
                    getStatusMonthData(3);
                    llOnTimeFrame.setBackgroundResource(R.color.white);
                    llOvertimeFrame.setBackgroundResource(R.color.white);
                    llLeakageFrame.setBackgroundResource(R.drawable.drug_box_red_frame);
                 }
                break;
            case R.id.tv_today:
                // Toggles between day and month mode based on the current text of tvToday.
                switchData();
                break;
            case R.id.tv_data_picker:
                // First tap hides the calendar and today button and opens the wheel picker at
                // mDateTime (Joda months are 1-based, matching the picker). Second tap moves the
                // calendar to mDateTime and shows it again without changing the date.
                if (isDatePicker) {
                    isDatePicker = false;
                    tvDataPicker.setText("返回日历");
                    llDatePicker.setVisibility(View.VISIBLE);
                    calendar.setVisibility(View.GONE);
                    tvToday.setVisibility(View.GONE);
                    datePicker.setDate(mDateTime.getYear(), mDateTime.getMonthOfYear(), mDateTime.getDayOfMonth(), false);
                } else {
                    calendar.setDate(mDateTime.toString("yyyy年MM月dd日"));
                    isDatePicker = true;
                    tvDataPicker.setText("选择日期");
                    llDatePicker.setVisibility(View.GONE);
                    calendar.setVisibility(View.VISIBLE);
                    tvToday.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_open_alarm:
                // Opens reminder settings with the same serial and health id extras that
                // onReminderSet uses.
                Intent intent1 = new Intent();
                intent1.setClass(this, SetMedicionRemindActivity.class);
                intent1.putExtra("extras:devices_to_devices_details_option", sn);
                intent1.putExtra("extras:devices_to_devices_details_id", healthId);
                startActivity(intent1);
                break;
            case R.id.tv_sure:
                // Joins the picker's year, month and day into the yyyy年MM月dd日 text and parses it
                // back with that pattern to get the chosen day as a DateTime.
                String date = datePicker.getYear() + "年"
                        + datePicker.getMonth() + "月"
                        + datePicker.getDay() + "日";
                DateTimeFormatter format = DateTimeFormat.forPattern("yyyy年MM月dd日");
                DateTime dateTime = DateTime.parse(date, format);
                mDateTime = dateTime;
                tvDateTime.setText(mDateTime.toString("yyyy年MM月"));
                // Moves the header, calendar and picker to the chosen day and puts the screen back
                // in day mode ("本月"), so later calendar callbacks load a single day.
                calendar.setDate(mDateTime.toString("yyyy年MM月dd日"));
                datePicker.setDate(mDateTime.getYear(), mDateTime.getMonthOfYear(), mDateTime.getDayOfMonth(), false);
                tvToday.setText("本月");
                tvRecordTip.setText("这一天没有服药记录");
                tvTip.setText("当天服药情况");
                rlMonthType.setVisibility(View.GONE);
                llRecord.setVisibility(View.VISIBLE);
                llMonthRecord.setVisibility(View.GONE);
                isDatePicker = true;
                tvDataPicker.setText("选择日期");
                llDatePicker.setVisibility(View.GONE);
                calendar.setVisibility(View.VISIBLE);
                tvToday.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Same FirstCode page-state step as the back icon before leaving.
        if("FirstCode".equals(isPromptDialog)){
            PgyApplication.pageState = 4;
        }
        finish();
        super.onBackPressed();
    }

    /**
     * Clears the month filter: requests the unfiltered month (status 0) and removes the highlight
     * from all three frames.
     */
    private void initMonthView() {
        getStatusMonthData(0);
        llOnTimeFrame.setBackgroundResource(R.color.white);
        llOvertimeFrame.setBackgroundResource(R.color.white);
        llLeakageFrame.setBackgroundResource(R.color.white);
    }

    /**
     * Stores the filter in the field first so that error handlers and later replies see the same
     * value, then requests the month shown in the header.
     */
    private void getStatusMonthData(int status) {
        this.status = status;
        DateTimeFormatter format = DateTimeFormat.forPattern("yyyy年MM月");
        // Reads the month back from the header text rather than from mDateTime; a header ending in
        // 03月 is sent as the same year followed by -03.
        DateTime dateTime = DateTime.parse(tvDateTime.getText().toString(), format);

        getMonthAlarmDrugList(dateTime.toString("yyyy-MM"), String.valueOf(healthId), status);
    }

    /**
     * Switches views between day and month mode without sending any request itself; both branches
     * end by syncing the header, calendar and picker to mDateTime.
     */
    private void switchData() {
        // Day to month: hides both lists, shows the month tip and flips the button to "回今天". The
        // filter row appears only while isClock is false; otherwise the month-empty wording is
        // preset and the row stays hidden.
        if (tvToday.getText().toString().equals("本月")) {
            tvTip.setVisibility(View.VISIBLE);
            llRecord.setVisibility(View.GONE);
            llMonthRecord.setVisibility(View.GONE);
            tvToday.setText("回今天");
            tvTip.setText("当月服药提醒情况");
            if (!isClock) {
                rlMonthType.setVisibility(View.VISIBLE);
            } else {
                tvRecordTip.setText("这一月没有服药记录");
                rlMonthType.setVisibility(View.GONE);
            }
        } else {
            // Month to day: jumps back to now and restores the day wording, with both lists hidden
            // until data arrives.
            mDateTime = new DateTime();
            tvToday.setText("本月");
            tvRecordTip.setText("这一天没有服药记录");
            tvTip.setText("当天服药情况");
            rlMonthType.setVisibility(View.GONE);
            llRecord.setVisibility(View.GONE);
            llMonthRecord.setVisibility(View.GONE);
        }
        tvDateTime.setText(mDateTime.toString("yyyy年MM月"));
        calendar.setDate(mDateTime.toString("yyyy年MM月dd日"));
        datePicker.setDate(mDateTime.getYear(), mDateTime.getMonthOfYear(), mDateTime.getDayOfMonth(), false);
    }

    /**
     * View state for a non-empty day list; like the other three helpers it sets every shared view,
     * so the screen ends up in the same layout whatever state came before.
     */
    private void setTodayRecordList() {
        tvToday.setText("本月");
        tvTip.setText("当天服药情况");
        tvTip.setVisibility(View.VISIBLE);
        rlRecordEmpty.setVisibility(View.GONE);
        llRecord.setVisibility(View.VISIBLE);
        llMonthRecord.setVisibility(View.GONE);
        rlMonthType.setVisibility(View.GONE);
        llClockOn.setVisibility(View.GONE);
    }

    /**
     * View state for an empty day; the tip is hidden but its text is still reset so that the next
     * state to show it starts with day wording.
     */
    private void setTodayEmptyView() {
        tvToday.setText("本月");
        tvRecordTip.setText("这一天没有服药记录");
        tvTip.setVisibility(View.GONE);
        tvTip.setText("当天服药情况");
        rlMonthType.setVisibility(View.GONE);
        rlRecordEmpty.setVisibility(View.VISIBLE);
        llRecord.setVisibility(View.GONE);
        llMonthRecord.setVisibility(View.GONE);
        llClockOn.setVisibility(View.GONE);
    }

    /**
     * View state for a non-empty month list; totalsize is appended to the tip as the count of
     * reminders in the month.
     */
    private void setMonthRecordList(String totalsize) {
        tvToday.setText("回今天");
        tvTip.setText("当月服药提醒情况:" + totalsize + "次");
        tvTip.setVisibility(View.VISIBLE);
        rlRecordEmpty.setVisibility(View.GONE);
        llRecord.setVisibility(View.GONE);
        llMonthRecord.setVisibility(View.VISIBLE);
        rlMonthType.setVisibility(View.VISIBLE);
        llClockOn.setVisibility(View.GONE);
    }

    /**
     * View state for an empty month; status picks the empty wording (0 all, 1 on time, 2 late, 3
     * missed), and any other value leaves the previous wording in place.
     */
    private void setMonthEmptyView(int status, String total) {
        switch (status) {
            case 0:
                tvRecordTip.setText("这一月没有服药记录");
                break;
            case 1:
                tvRecordTip.setText("这一月没有按时服药记录");
                break;
            case 2:
                tvRecordTip.setText("这一月没有超时服药记录");
                break;
            case 3:
                tvRecordTip.setText("这一月没有漏用服药记录");
                break;
        }
        tvToday.setText("回今天");
        tvTip.setText("当月服药提醒情况:" + total + "次");
        tvTip.setVisibility(View.VISIBLE);
        rlMonthType.setVisibility(View.VISIBLE);
        rlRecordEmpty.setVisibility(View.VISIBLE);
        llRecord.setVisibility(View.GONE);
        llMonthRecord.setVisibility(View.GONE);
        llClockOn.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so coming back from the settings or setup
        // screens resets the screen to today and reloads everything.
        mDateTime = new DateTime();
        tvDateTime.setText(mDateTime.toString("yyyy年MM月"));
        calendar.setDate(mDateTime.toString("yyyy年MM月dd日"));
        datePicker.setDate(mDateTime.getYear(), mDateTime.getMonthOfYear(), mDateTime.getDayOfMonth());
        //获取设备是否在线
        if("FirstCode".equals(isPromptDialog) && isDialog){
            showNetworkDialog();
        }else if(!isPromptDialog.contains("2")){
            // The online check is skipped in the "2" mode, so isOnline stays false there and
            // advance taking always shows the offline dialog.
            getEquipmentOnline(sn);
        }
        //获取设备是否配网
        getDevicesNetworkStatus(sn, mDateTime.toString("yyyy年MM月"));
        //获取亲人电话号码
        getPhoneNumber(String.valueOf(healthId));
    }


    private void showNetworkDialog() {
        // Cleared before showing so that the dialog appears once per activity instance even though
        // onStart runs again after setup returns.
        isDialog = false;
        new AlertDialog(this).builder().setTitle("配网提醒").setMsg("您必须进行配网设置，才可以对药盒进行管理和查看").setCancelable(false).
                setPositiveButton("进入配网", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens network setup for this device serial; the negative button only
                        // closes the dialog.
                        Intent intent = new Intent(DrugBoxRecordActivity.this, FirstSetNetWorkActivity.class);
                        intent.putExtra("extras:devices_to_devices_details_option", sn);
                        startActivity(intent);
                    }
                }).setNegativeButton("暂不配网", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    private void showOnlineDialog() {
        // Informational offline dialog with one dismiss button; nothing is retried when it closes.
        new AlertDialog(this).builder().setTitle("离线提醒").setMsg("可能原因：\n" +
                "1、设备未配网，请进入“设备设置-设置配网”进行配网；\n" +
                "2、设备网络异常，请检查设备所连接的WIFI网络是否正常；\n" +
                "3、设备已关机，请检查设备电池或充电线是否正常；").setCancelable(false).
                setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    private void showTakeMedicineDialog(DrugBoxRecord.ListBean item) {
        // On confirm, sends the advance-taking request with the record's name, count, photo and
        // set time plus the health id.
        new AlertDialog(this).builder().setMsg("是否提前取药?").setCancelable(false).
                setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        advanceTakingMidicine(item.getName(),item.getCount(),item.getPhoto(),item.getSetTime(),String.valueOf(healthId));
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    @Override
    public void onCalendarChanged(DateTime dateTime) {
        // Fires when the calendar moves: reloads the dots for the new month, then loads the
        // current day in day mode, or the unfiltered month in month mode (status is reset to 0).
        mDateTime = dateTime;
        tvDateTime.setText(dateTime.toString("yyyy年MM月"));
        //每次展示日历范围从后台获取，如果本月今天以后还要点，从后台获取数据
        drugCalendarPoint(dateTime.toString("yyyy-MM"), String.valueOf(healthId));
        if (tvToday.getText().toString().equals("本月")) {
            getAlarmDrugList(dateTime.toString("yyyy-MM-dd"), String.valueOf(healthId));
        }else{
            initMonthView();
        }
    }

    @Override
    public void onClickCalendarChanged(DateTime dateTime) {
        // A tapped day always forces day mode, so the button text becomes "本月" before that day's
        // list is requested.
        mDateTime = dateTime;
        tvToday.setText("本月");
        tvDateTime.setText(dateTime.toString("yyyy年MM月"));
        getAlarmDrugList(dateTime.toString("yyyy-MM-dd"), String.valueOf(healthId));
    }

    /**
     * 查看设备是否在线
     * @param equimentId
     */
    private void getEquipmentOnline(String equimentId) {
        // Asks whether the device is online, sending the user token from the application object
        // and the device serial.
        OkHttpUtils.post().url(" https://drugbox.example:8446/app/ihuanxiao/v53/equipment/online")
                .tag(this).addParams("token", PgyApplication.userInfo.getToken()).
                addParams("equimentId", equimentId).build().
                execute(new com.zhy.http.okhttp.callback.Callback<DrugBoxOnline>() {
                    @Override
                    public DrugBoxOnline parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        Log.e("chj",string);
                        return new Gson().fromJson(string, DrugBoxOnline.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String error = e.getMessage();
                    }

                    @Override
                    public void onResponse(DrugBoxOnline response, int id) {
                        if (response.isSuccess()) {
                            // Only 2 counts as online; any other value sets isOnline to false and
                            // shows the offline dialog. Failed or unsuccessful replies leave
                            // isOnline as it was.
                            isOnline = response.getOnline() == 2 ? true : false;
                            if (!isOnline) {
                                showOnlineDialog();
                            }
                        }
                    }
                });
    }
    /**
     * 查看设备配网状态，并加载服药记录
     * @param sn
     * @param datatime
     */
    private void getDevicesNetworkStatus(String sn, String datatime) {
        // Asks whether the device has finished network setup; the reply sets isClock and then
        // triggers the first list load, so this call must come before any list can appear.
        OkHttpUtils.post().url(" https://drugbox.example:8446/app/ihuanxiao/v53/peiWang/window")
                .tag(this).addParams("token", PgyApplication.userInfo.getToken())
                .addParams("sn", sn).addParams("healthUserId", String.valueOf(healthId)).build()
                .execute(new com.zhy.http.okhttp.callback.Callback<DevicesNetwork>() {
                    @Override
                    public DevicesNetwork parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return new Gson().fromJson(string, DevicesNetwork.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String error = e.getMessage();
                        // When the request fails in month-view mode, the three counters show zero
                        // and the month-empty view is shown for the current filter.
                        if(isPromptDialog.contains("1")){
                            tvOnTime.setText("0");
                            tvOverTime.setText("0");
                            tvLeakage.setText("0");
                            setMonthEmptyView(status, "0");
                        }
                    }

                    @Override
                    public void onResponse(DevicesNetwork response, int id) {
                        if (response.isSuccess()) {
                            // The "2" mode forces isClock to true and hides the setup prompt, so
                            // lists load there whatever clockOn says.
                            if(isPromptDialog.contains("2")){
                                isClock = true;
                                llClockOn.setVisibility(View.GONE);
                            }else{
                                isClock = response.getClockOn() == 1 ? true : false;//1：是   0：否
                            }
                            // Only clockOn 0 shows the setup prompt, and only outside the "2"
                            // mode: month layout for "1", day layout otherwise. Any other value,
                            // such as 1, goes to the else branch and reloads the calendar dots.
                            if(response.getClockOn() == 0){//未配网，显示未配网view
                                if (!isPromptDialog.contains("2")) {
                                    if (isPromptDialog.contains("1")) {//月视图
                                        tvTip.setText("当月服药提醒情况");
                                        llClockOn.setVisibility(View.VISIBLE);
                                        tvTip.setVisibility(View.VISIBLE);
                                        tvToday.setText("回今天");
                                        rlMonthType.setVisibility(View.VISIBLE);
                                    }else {//今天
                                        tvToday.setText("本月");
                                        llClockOn.setVisibility(View.VISIBLE);
                                        rlRecordEmpty.setVisibility(View.GONE);
                                        llRecord.setVisibility(View.GONE);
                                        llMonthRecord.setVisibility(View.GONE);
                                    }
                                }

                            }else{//已配网
                                DateTimeFormatter format = DateTimeFormat.forPattern("yyyy年MM月");
                                // Converts the header month from the yyyy年MM月 text to the yyyy-MM
                                // form the points request expects.
                                DateTime dateTime = DateTime.parse(tvDateTime.getText().toString(), format);
                                format = DateTimeFormat.forPattern("yyyy-MM");
                                drugCalendarPoint(dateTime.toString(format), String.valueOf(healthId));
                            }
                            // Resets to the current month after the branch above, so the first
                            // list loaded is always for today or this month.
                            mDateTime = new DateTime();
                            tvDateTime.setText(mDateTime.toString("yyyy年MM月"));

                            // "1" in the extra opens the screen on the month view. The month
                            // string passed here is the current month in the "yyyy-MM" form, as
                            // used by getStatusMonthData.
                            if(isPromptDialog.contains("1")){
                                getMonthAlarmDrugList(mDateTime.toString("yyyy-MM"),String.valueOf(healthId), status);
                            }else{
                                // Day mode loads today's list; with isClock false this returns at
                                // once and no list appears.
                                getAlarmDrugList(mDateTime.toString("yyyy-MM-dd"), String.valueOf(healthId));
                            }
                        }
                    }
                });
    }

    /**
     * 获取亲人的的手机号
     * @param healthUserId
     */
    private void getPhoneNumber(String healthUserId){
        // Fetches the family number for the cared-for person; the reply only stores it, and
        // onCallPhone reads it later.
        OkHttpUtils.post().url(" https://drugbox.example:8446/app/ihuanxiao/v53/getHealthUser/phone")
                .tag(this).addParams("token", PgyApplication.userInfo.getToken())
                .addParams("healthUserId", healthUserId).build()
                .execute(new com.zhy.http.okhttp.callback.Callback<DevicesPhoneNumber>() {
                    @Override
                    public DevicesPhoneNumber parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return new Gson().fromJson(string, DevicesPhoneNumber.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String error = e.getMessage();
                    }

                    @Override
                    public void onResponse(DevicesPhoneNumber response, int id) {
                        if (response.isSuccess()) {
                            // Only a successful reply sets the number; on failure it stays null
                            // and onCallPhone opens the family-phone screen instead of dialling.
                            phoneNumber = response.getPhone();
                        }
                    }
                });
    }
    /**
     * 获取日历上的服药提醒点
     * @param date
     * @param healthUserId
     */
    private void drugCalendarPoint(String date, String healthUserId) {
        // Fetches the reminder dots for one month (yyyy-MM) for this device and person and hands
        // the list to the calendar.
        OkHttpUtils.post().url(" https://drugbox.example:8446/app/ihuanxiao/v53/drug/calendarPoint")
                .tag(this).addParams("token", PgyApplication.userInfo.getToken())
                .addParams("date", date).addParams("sn", sn).addParams("healthUserId", healthUserId).build()
                .execute(new com.zhy.http.okhttp.callback.Callback<DrugPointData>() {
                    @Override
                    public DrugPointData parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return new Gson().fromJson(string, DrugPointData.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String error = e.getMessage();
                    }

                    @Override
                    public void onResponse(DrugPointData response, int id) {
                        if (response.isSuccess()) {
                            calendar.setPoint(response.getList());
                        }
                    }
                });
    }

    /**
     * 当天服药记录列表
     * @param setDay
     * @param healthUserId
     */
    private void getAlarmDrugList(String setDay, String healthUserId) {
        // Without network setup no request is made; the tip and filter row are hidden and the tip
        // text is reset, but the list containers are left as they are.
        if (!isClock) {
            tvTip.setVisibility(View.GONE);
            rlMonthType.setVisibility(View.GONE);
            tvTip.setText("当天服药提醒情况");
            return;
        }

        OkHttpUtils.post().url(" https://drugbox.example:8446/app/ihuanxiao/v53/dayAlarmDrug/list")
                .tag(this).addParams("token", PgyApplication.userInfo.getToken())
                .addParams("setDay", setDay).addParams("sn", sn).addParams("healthUserId", healthUserId).build()
                .execute(new com.zhy.http.okhttp.callback.Callback<DrugBoxRecord>() {
                    @Override
                    public DrugBoxRecord parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return new Gson().fromJson(string, DrugBoxRecord.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The progress dialog is stopped on both paths, which also ends the one
                        // started after a successful advance-taking request.
                        stopMyProgressDialog();
                        String error = e.getMessage();
                        isToday = true;
                    }

                    @Override
                    public void onResponse(DrugBoxRecord response, int id) {
                        stopMyProgressDialog();
                        isToday = true;
                        if (response.isSuccess()) {
                            // 让日期选择按钮获取焦点
                            tvDataPicker.setFocusable(true);
                            tvDataPicker.setFocusableInTouchMode(true);
                            tvDataPicker.requestFocus();
                            // An empty list switches to the day-empty view; otherwise the layout
                            // is set first and then the rows are built into llRecord.
                            if (response.getList().isEmpty()) {
                                setTodayEmptyView();
                            } else {
                                setTodayRecordList();
                                setRecordListView(response.getList());
                            }
                        }
                    }
                });
    }

    /**
     * 月服药记录列表
     *
     * @param date
     * @param healthUserId
     */
    private void getMonthAlarmDrugList(String date, String healthUserId, int status) {
        // Without network setup this returns without touching any view, so the current layout
        // stays on screen.
        if (!isClock) {
            return;
        }
        OkHttpUtils.post().url(" https://drugbox.example:8446/app/ihuanxiao/v53/monthAlarmDrug/list")
                .tag(this).addParams("token", PgyApplication.userInfo.getToken())
                .addParams("date", date).addParams("sn", sn)
                .addParams("healthUserId", healthUserId).addParams("status", String.valueOf(status)).build()
                .execute(new com.zhy.http.okhttp.callback.Callback<DrugBoxMonthRecord>() {
                    @Override
                    public DrugBoxMonthRecord parseNetworkResponse(Response response,
                                                                   int id) throws Exception {
                        String string = response.body().string();

                        return new Gson().fromJson(string, DrugBoxMonthRecord.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        String error = e.getMessage();
                        // On failure all three counters show zero and the month-empty view uses
                        // the filter that was requested.
                        tvOnTime.setText("" + 0);
                        tvOverTime.setText("" + 0);
                        tvLeakage.setText("" + 0);
                        setMonthEmptyView(status, "0");
                    }

                    @Override
                    public void onResponse(DrugBoxMonthRecord response, int id) {
                        stopMyProgressDialog();
                        if (response.isSuccess()) {
                            // The three counters always show the whole-month totals, whatever
                            // filter was requested.
                            tvOnTime.setText("" + response.getTotalOnTimeSize());
                            tvOverTime.setText("" + response.getTotalDelaySize());
                            tvLeakage.setText("" + response.getTotalForgetSize());
                            if (response.getList().isEmpty()) {
                                setMonthEmptyView(status, "" + response.getTotalSize());
                            } else {
                                setMonthRecordList("" + response.getTotalSize());
                                setMonthRecordListView(response.getList());
                            }
                            // Posting the scroll to the main thread queue runs it after the rows
                            // just added are laid out, so fullScroll moves to the top of the new
                            // content.
                            Handler handler = new Handler();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollview.fullScroll(View.FOCUS_UP);
                                }
                            });
                        }
                    }
                });
    }
    private void advanceTakingMidicine(String name,String count,String photo,String setTime,String healthUserId) {
        // Asks the device to release one dose early, sending the record's name, count, photo, set
        // time, the device serial and the health id.
        OkHttpUtils.post().url(" https://drugbox.example:8446/app/ihuanxiao/v53/advance/getDrug")
                .tag(this).addParams("token", PgyApplication.userInfo.getToken())
                .addParams("sn", sn).addParams("name", name).addParams("count", count).addParams("photo", photo).
                addParams("setTime", setTime).addParams("healthUserId", healthUserId).build()
                .execute(new com.zhy.http.okhttp.callback.Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return new Gson().fromJson(string, Result.class);
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String error = e.getMessage();
                        stopMyProgressDialog();
                        showToast("提前取药请求失败，请检查网络");
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        // The server message is shown on both outcomes; only success leads to the
                        // delayed refresh.
                        showToast(response.getMessage());
                        if (response.isSuccess()) {
                            // Shows a progress dialog and, after 5000 ms, reloads the day list for
                            // mDateTime once: the task cancels its own timer on its first run, so
                            // the 100000 ms period never repeats.
                            startMyProgressDialog(DrugBoxRecordActivity.this);
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    getAlarmDrugList(mDateTime.toString("yyyy-MM-dd"), String.valueOf(healthId));
                                    timer.cancel();
                                }
                            }, 5000, 100000);
                        } else {
                            stopMyProgressDialog();
                        }
                    }
                });
    }

    @Override
    public void onCallPhone() {
        // A known number goes through the permission check and a confirmation; a null or empty
        // number opens the family-phone screen with the health id so the user can set one.
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            applyPermission();
        }else {
            Intent intent = new Intent();
            intent.putExtra("healthUserId",String.valueOf(healthId));
            intent.setClass(DrugBoxRecordActivity.this, FamilyPhoneActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onReminderSet() {
        // Menu entry for reminder settings, with the same extras as the tv_open_alarm button.
        Intent intent = new Intent();
        intent.setClass(this, SetMedicionRemindActivity.class);
        intent.putExtra("extras:devices_to_devices_details_id", healthId);
        intent.putExtra("extras:devices_to_devices_details_option", sn);
        startActivity(intent);
    }

    @Override
    public void onDevicesSet() {
        Intent intent = new Intent();
        // Menu entry for device settings; only the serial is passed.
        intent.setClass(this, DrugBoxSetActivity.class);
        intent.putExtra("extras:devices_to_devices_details_option", sn);
        startActivity(intent);
    }

    private void applyPermission() {
        // From API 23 CALL_PHONE must be granted at runtime; on older versions the call dialog is
        // shown directly.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // Request code 123 is the one onRequestPermissionsResult matches to continue with
                // callPhone after the user grants access.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 123);
                return;
            } else {
                callPhone();
            }
        } else {
            callPhone();
        }
    }

    private void callPhone() {
        // The confirmation shows the role and number; ACTION_CALL with a tel: URI starts the call
        // directly, which is why CALL_PHONE is requested first.
        new AlertDialog(this).builder().setMsg("是否确认拨打关心的人-" + role + "的亲情号码" + phoneNumber).setCancelable(false).
                setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent();
                        it.setAction(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phoneNumber);
                        it.setData(data);
                        startActivity(it);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 123 continues to the call dialog only when the first result is a grant; a denial or
        // an empty result does nothing. Other codes go to the superclass.
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    @Override
    public void onAdvanceTakingMedicine(DrugBoxRecord.ListBean item, int position) {
        // Same gate as the row's take button: online shows the confirmation, offline shows the
        // offline dialog.
        if (isOnline) {
            showTakeMedicineDialog(item);
        } else {
            showOnlineDialog();
        }
    }

    private void setRecordListView(List<DrugBoxRecord.ListBean> list) {
        Log.e("gosns",new Gson().toJson(list));
        // Clears old rows before adding new ones so that repeated loads do not stack rows.
        llRecord.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            int nextVisibility;
            DrugBoxRecord.ListBean item = list.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_drug_box_record, null);
            TextView point = view.findViewById(R.id.point);
            ImageView ivNext = view.findViewById(R.id.iv_next);
            TextView tvNext = view.findViewById(R.id.tv_next);
            TextView tvTakeMedicine = view.findViewById(R.id.tv_take_medicine);
            TextView tvTime = view.findViewById(R.id.tv_time);
            TextView tvContent = view.findViewById(R.id.tv_content);
            TextView tvContentMulti = view.findViewById(R.id.tv_content_multi);
            // finished 0 marks a dose with an outcome: the badge gets a colour and one character
            // for on time (1), late (2) or missed (3), and the arrow and take button are hidden.
            // Other status values keep the layout's default badge.
            if (item.getFinished() == 0) {
                ivNext.setVisibility(View.GONE);
                tvTakeMedicine.setVisibility(View.GONE);
                int status = item.getStatus();// 1：按时，2：超时，3：漏用
                switch (status) {
                    case 1:
                        point.setBackgroundResource(R.drawable.drug_box_green_point);
                        point.setText("准");
                        break;
                    case 2:
                        point.setBackgroundResource(R.drawable.drug_box_orange_point);
                        point.setText("超");
                        break;
                    case 3:
                        point.setBackgroundResource(R.drawable.drug_box_red_point);
                        point.setText("漏");
                        break;
                }
                // The next-day label appears only for records flagged as tomorrow.
                nextVisibility = item.isTomorrow() ? View.VISIBLE : View.GONE;
            } else
            {
                // In the "2" mode the method returns at the first pending record, so only the rows
                // before it are added; when that record is the whole list, the day-empty view is
                // shown instead.
                if (isPromptDialog.contains("2")) {
                    if (list.size() == 1) {
                        setTodayEmptyView();
                    }
                    return;
                }

                ivNext.setVisibility(View.VISIBLE);
                point.setBackgroundResource(R.drawable.drug_box_white_point);
                // Pending records use a plain white dot shrunk to 6 dp square with no text, in
                // place of the lettered badge.
                ViewGroup.LayoutParams params = point.getLayoutParams();
                params.width = MaDensityUtils.dp2px(this, 6.0f);
                params.height = MaDensityUtils.dp2px(this, 6.0f);
                point.setLayoutParams(params);
                point.setText("");
                // The take button is offered only when the record allows taking the dose early.
                if (item.isCanAdvanceDrug()) {
                    tvTakeMedicine.setVisibility(View.VISIBLE);
                } else {
                    tvTakeMedicine.setVisibility(View.GONE);
                }
                nextVisibility = View.GONE;
                if (item.isTomorrow()) {
                    nextVisibility = View.VISIBLE;
                } else {
                    nextVisibility = View.GONE;
                }
            }
            tvNext.setVisibility(nextVisibility);
            tvTime.setText(item.getSetTime());
            // Both name views fall back to the same placeholder when the name is null or empty.
            tvContent.setText((item.getName()==null || item.getName().isEmpty())?"未知药品": item.getName());
            tvContentMulti.setText((item.getName()==null || item.getName().isEmpty())?"未知药品": item.getName());
            // Row button for advance taking; it uses the same isOnline gate as
            // onAdvanceTakingMedicine.
            tvTakeMedicine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOnline) {
                        showTakeMedicineDialog(item);
                    } else {
                        showOnlineDialog();
                    }
                }
            });
            // Tapping the name swaps to the other name view and tapping that swaps back, so only
            // one of the pair is visible at a time.
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvContent.setVisibility(View.GONE);
                    tvContentMulti.setVisibility(View.VISIBLE);
                }
            });
            tvContentMulti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContentMulti.setVisibility(View.GONE);
                }
            });
            if (isPromptDialog.contains("2")) {

            }
            llRecord.addView(view);
        }
    }

    private void setMonthRecordListView(List<DrugBoxMonthRecord.ListBean> list) {
        // Rebuilds the month rows from scratch: one row per entry, with a coloured dot and a count
        // sentence chosen by status.
        llMonthRecord.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            DrugBoxMonthRecord.ListBean item = list.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_drug_box_month_record, null);
            View point = view.findViewById(R.id.point);
            TextView tvContent = view.findViewById(R.id.tv_content);
            int status = item.getStatus();// 1：按时，2：超时，3：漏用
            // Status 1, 2 and 3 give green, orange and red with the entry's size as the count; any
            // other value gets a white dot and an error label.
            switch (status) {
                case 1:
                    point.setBackgroundResource(R.drawable.drug_box_green_point);
                    tvContent.setText("按时服药" + item.getSize() + "次");
                    break;
                case 2:
                    point.setBackgroundResource(R.drawable.drug_box_orange_point);
                    tvContent.setText("超时服药" + item.getSize() + "次");
                    break;
                case 3:
                    point.setBackgroundResource(R.drawable.drug_box_red_point);
                    tvContent.setText("漏用服药" + item.getSize() + "次");
                    break;
                default:
                    point.setBackgroundResource(R.drawable.drug_box_white_point);
                    tvContent.setText("错误数据");
                    break;
            }
            TextView tvDate = view.findViewById(R.id.tv_date);
            // The date is shown exactly as the server sent it.
            tvDate.setText(item.getDate());
            llMonthRecord.addView(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers to this activity after the superclass has
        // run its own onCreate.
        ButterKnife.bind(this);
    }
}
