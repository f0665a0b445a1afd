/*
 * Shows a device's time zone and its automatic time sync switch, and sends changes to the server.
 * onStart fetches the zone and switch state for the serial number passed in the intent. The reply
 * fills the text view, with the Chinese name as text and the English name as tag, and sets the
 * switch through setSwitchChecked. User toggles and the manual calibration dialog both go through
 * modifyTimeZone: type "1" changes zone or sync, and type "2" is a manual calibration. The
 * updatingSwitch flag tells switch changes made by code from those made by the user, so replies
 * and rollbacks never start a new request.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.TimeCalibrationResult;
import com.telvafen.ihuanxiao.bean.TimeZoneInfo;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

public class TimeCalibrationActivity extends BaseActivity {

    @BindView(R.id.tv_time_zone)
    TextView tvTimeZone;
    @BindView(R.id.cb_switch)
    CheckBox cbSwitch;

    /**
     * Read from the intent before the layout is set, and sent as equimentId in both requests.
     */
    private String sn = "";//设备序列号serial

    /**
     * True only while setSwitchChecked runs; the switch listener returns early while it is set.
     */
    private boolean updatingSwitch = false;

    @Override
    protected void onBeforeSetContentLayout() {
        // Runs before the content layout is set, so sn is ready before initData attaches the
        // switch listener and before onStart sends the first request.
        sn = getIntent().getStringExtra("extras:devices_to_devices_details_option");
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_time_calibration;
    }

    @Override
    public void initView() {

        setTitle("时间校准");
    }

    @Override
    public void initData() {

        // A change of the switch by the user sends a type "1" request with the new state and the
        // zone name kept in the text view's tag. Changes made through setSwitchChecked, and any
        // before the zone has loaded, send nothing.
        cbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (updatingSwitch || tvTimeZone.getTag() == null) {
                    return;
                }

                modifyTimeZone(sn, isChecked ? "1" : "0",tvTimeZone.getTag().toString(),"1");
            }
        });
    }

    /**
     * 请求时区和时间同步开关状态
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so coming back to this screen reloads the zone and switch state
        // from the server.
        getTimeZoneInfo(sn);
    }

    private void getTimeZoneInfo(String sn) {

        startMyProgressDialog(TimeCalibrationActivity.this);
        OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/timeZone/info")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("equimentId", sn)
                .build().execute(new Callback<TimeZoneInfo>() {

            @Override
            public TimeZoneInfo parseNetworkResponse(Response response, int id) throws Exception {

                String string = response.body().string();
                return new Gson().fromJson(string,TimeZoneInfo.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

                e.getMessage();
                stopMyProgressDialog();
            }

            @Override
            public void onResponse(TimeZoneInfo response, int id) {

                stopMyProgressDialog();

                if (response.isSuccess()) {

                    tvTimeZone.setText(response.getEntity().getTime_zone().getCn_name());
                    // The tag carries the English zone name (for example Asia/Shanghai, per the
                    // parameter notes below), which modifyTimeZone sends as time_zone_district.
                    // Until this line has run, the switch listener sends nothing.
                    tvTimeZone.setTag(response.getEntity().getTime_zone().getEn_name());

                    // Any is_automatic value other than "1" turns the switch off.
                    if (response.getEntity().getIs_automatic().equals("1")) {

                        setSwitchChecked(true);
                    } else {

                        setSwitchChecked(false);
                    }
                }
            }

        });

    }

    /**
     * 修改时区
     */
    private void modifyTimeZone(String equimentId,String is_automatic, String enName, String type) {

        /***
         * token	token
         equimentId	设备序列号
         is_automatic	是否开启时间同步(0:关闭 1:开启)
         time_zone_district	时区区域缩写。示例：Asia/Shanghai
         type	操作类型： 1：修改时区  2：手动校准
         */

        startMyProgressDialog(TimeCalibrationActivity.this);
        OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/adjust/time")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("equimentId",equimentId)
                .addParams("is_automatic",is_automatic)
                .addParams("time_zone_district",enName)
                .addParams("type",type)
                .build().execute(new Callback<TimeCalibrationResult>() {

            @Override
            public TimeCalibrationResult parseNetworkResponse(Response response, int id) throws Exception {

                String string = response.body().string();
                return new Gson().fromJson(string, TimeCalibrationResult.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

                e.getMessage();
                stopMyProgressDialog();

                // For a type "1" request the user's tap has already moved the switch, so flipping
                // it back restores the earlier state. A manual calibration (type "2") never moved
                // the switch, so the switch is left alone.
                if(!type.equals("2")) {
                    setSwitchChecked(!cbSwitch.isChecked());
                }
            }

            @Override
            public void onResponse(TimeCalibrationResult response, int id) {

                stopMyProgressDialog();

                if (response.isSuccess()) {

                    // On success, shows the time string the server returns.
                    showToast(response.getTime());
                }else {

                    // A rejected type "1" change is rolled back in the same way as a network
                    // error.
                    if(!type.equals("2")) {

                        setSwitchChecked(!cbSwitch.isChecked());
                    }
                }
            }

        });

    }

    /**
     * setChecked calls the check-change listener synchronously when the state changes; the
     * listener sees updatingSwitch set and skips the request. Passing the state the switch already
     * has fires no listener at all.
     */
    private void setSwitchChecked(boolean checked) {
        updatingSwitch = true;
        cbSwitch.setChecked(checked);
        updatingSwitch = false;
    }

    @OnClick(R.id.tv_manual_calibration)
    public void onClick() {
        showManualCalibrationTimeDialog();
    }

    private void showManualCalibrationTimeDialog() {
        new AlertDialog(this).builder().setMsg("是否校准?").setCancelable(false)
                .setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Sends the current switch state unchanged, with type "2" and the English
                        // zone name that getTimeZoneInfo stored in the tag.
                        modifyTimeZone(sn,cbSwitch.isChecked()?"1":"0",tvTimeZone.getTag().toString(),"2");
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }
}
