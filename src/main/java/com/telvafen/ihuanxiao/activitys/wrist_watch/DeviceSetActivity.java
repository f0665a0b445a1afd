/*
 * Shows and edits one device's settings. The device id comes from the launching Intent, and every
 * onStart reloads both the settings record and the dialing record from the server, so values
 * changed on the sub-screens appear when the user returns. Switch clicks go through
 * postDeviceSetInfo, which posts one key/value pair to a per-setting URL and flips the switch back
 * if the request fails at the network level. Restart and restore use the same method after a
 * confirmation dialog, and a success triggers a full reload. Row clicks open sub-screens and pass
 * the device id plus the cached dialing record, the frequency label or the emergencyCall value
 * from the last load.
 */
package com.telvafen.ihuanxiao.activitys.wrist_watch;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.DeviceSetInfo;
import com.telvafen.ihuanxiao.bean.FixedDialing;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 设备设置
 */

public class DeviceSetActivity extends BaseActivity {
    @BindView(R.id.sb_voice)
    CheckBox sbVoice;
    @BindView(R.id.sb_safe_rail)
    CheckBox sbSafeRail;
    @BindView(R.id.tv_sim)
    TextView tvSim;
    @BindView(R.id.sc_trajectory)
    CheckBox scTrajectory;
    /**
     * Read once in onBeforeSetContentLayout and used by every request and sub-screen Intent; if
     * the extra is absent it stays null and requests send an empty equipmentId.
     */
    private String deviceId;
    /**
     * Last successful result of getDialingInfo, handed to the dialing sub-screen; null until that
     * request succeeds, so a click before then passes null along.
     */
    private FixedDialing fixedDialing;
    @BindView(R.id.rl_location_frequency)
    RelativeLayout rlLocationFrequency;
    @BindView(R.id.tv_freQuency_location)
    TextView tvFreQuencyLocation;
    @BindView(R.id.tv_sos_dial_cycle_times)
    TextView tvSosDialCycleTimes;
    /**
     * Stringified sos_dial_cycle_times from the last successful settings load, e.g. 9 becomes "9";
     * stays empty until then, and the emergency-call screen then preselects nothing.
     */
    private String emergencyCall = "";

    @Override
    protected void onBeforeSetContentLayout() {
        // Runs before the layout is set, so deviceId is ready before onStart issues the first
        // requests.
        deviceId = getIntent().getStringExtra("extras:devices_to_devices_details_option");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_set;
    }

    @Override
    public void initView() {
        setTitle(R.string.equipment_set_title);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here instead of in initData means coming back from any sub-screen refreshes the
        // shown values.
        getDeviceSetInfo(PgyApplication.userInfo.getToken(), deviceId);
        getDialingInfo(PgyApplication.userInfo.getToken(), deviceId);
    }

    /**
     * Copies the settings record into the widgets only when isSuccess() is true; a network error
     * just hides the progress dialog and leaves every widget as it was.
     */
    private void getDeviceSetInfo(String token, String equipmentId) {
        startMyProgressDialog(DeviceSetActivity.this);
        OkHttpUtils
                .post()
                .url(" https://device-api.example:8446/app/api/v53/device/setting")
                .tag(this)
                .addParams("token", token != null ? token : "")
                .addParams("equipmentId", equipmentId != null ? equipmentId : "")
                .build()
                .execute(new Callback<DeviceSetInfo>() {
                    @Override
                    public DeviceSetInfo parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return new Gson().fromJson(string, DeviceSetInfo.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                    }

                    @Override
                    public void onResponse(DeviceSetInfo response, int id) {
                        stopMyProgressDialog();
                        if (response.isSuccess()) {
                            // Only profile values 2 and 4 map to the voice switch; any other value
                            // leaves the switch unchanged.
                            if (response.getProfile() == 2) {
                                sbVoice.setChecked(false);
                            } else if (response.getProfile() == 4) {
                                sbVoice.setChecked(true);
                            }
                            // Likewise 1 checks and 0 unchecks the fence switch, and any other
                            // value leaves it alone.
                            if (response.getSecurityFence() == 1) {
                                sbSafeRail.setChecked(true);
                            } else if (response.getSecurityFence() == 0) {
                                sbSafeRail.setChecked(false);
                            }
                            scTrajectory.setChecked(response.isTrack_enable());
                            // The frequency row can only be reached while tracking is on, so its
                            // visibility follows the flag.
                            if (response.isTrack_enable()) {
                                rlLocationFrequency.setVisibility(View.VISIBLE);
                            } else {
                                rlLocationFrequency.setVisibility(View.GONE);
                            }
                            // Built as a readable phrase, e.g. frequency 5 gives "每5分钟"; this
                            // exact text is what the frequency sub-screen later receives.
                            tvFreQuencyLocation.setText("每" + response.getFrequency_location() + "分钟");
                            // Values 1 and 9 get the mode one and mode two labels; any other value
                            // keeps the previous label, though emergencyCall still records it
                            // below.
                            if (response.getSos_dial_cycle_times() == 1) {
                                tvSosDialCycleTimes.setText("模式一");
                            } else if (response.getSos_dial_cycle_times() == 9) {
                                tvSosDialCycleTimes.setText("模式二");
                            }
                            emergencyCall = response.getSos_dial_cycle_times() + "";

                        }
                    }
                });
    }

    /**
     * Posts token, equipmentId and one extra key/value to url. The key picks the rollback in
     * onError and the follow-up in onResponse, so the key strings passed by onClick must match the
     * ones compared here.
     */
    private void postDeviceSetInfo(String url, String token, String equipmentId, String key, String value) {
        startMyProgressDialog(DeviceSetActivity.this);
        OkHttpUtils
                .post()
                .url(url)
                .tag(this)
                .addParams("token", token != null ? token : "")
                .addParams("equipmentId", equipmentId != null ? equipmentId : "")
                .addParams(key, value)
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return new Gson().fromJson(string, Result.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        showToast("网络错误");
                        // The checkbox toggled on the click, so restore its previous state.
                        if ("profile".equals(key)) {
                            sbVoice.setChecked(!"4".equals(value));
                        } else if ("securityFence".equals(key)) {
                            sbSafeRail.setChecked(!"1".equals(value));
                        } else if ("track_enable".equals(key)) {
                            scTrajectory.setChecked(!"1".equals(value));
                        }
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        // The server message is toasted for both outcomes; only a network error,
                        // handled above, rolls a switch back.
                        showToast(response.getMessage());
                        if (response.isSuccess()) {
                            // The frequency row is shown or hidden only after the server accepts
                            // the tracking change.
                            if ("track_enable".equals(key) && "1".equals(value)) {
                                rlLocationFrequency.setVisibility(View.VISIBLE);
                            } else if ("track_enable".equals(key) && "0".equals(value)) {
                                rlLocationFrequency.setVisibility(View.GONE);
                            } else if ("key".equals(key)) {
                                // 重启或恢复出厂后重新获取设置
                                getDeviceSetInfo(PgyApplication.userInfo.getToken(), deviceId);
                                getDialingInfo(PgyApplication.userInfo.getToken(), deviceId);
                            }

                        }
                    }
                });

    }

    /**
     * A switch has already toggled when its click arrives, so isChecked() yields the new value to
     * send, e.g. checking the voice switch posts profile=4 and unchecking it posts 2.
     */
    @OnClick({R.id.tv_device_restart, R.id.tv_init,
            R.id.sb_voice, R.id.sb_safe_rail,
            R.id.rl_dialing, R.id.sc_trajectory,
            R.id.rl_location_frequency,R.id.rl_emergency_call})
    public void onClick(View v) {
        // One Intent is built up front and filled in only by the three cases that open
        // sub-screens.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_device_restart:
                new AlertDialog(this).builder().setMsg("是否重启设备")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Restart posts the key "key" with an empty value; that key name
                                // is what makes onResponse reload the settings afterwards.
                                postDeviceSetInfo(" https://device-api.example:8446/app/api/v53/device/restart", PgyApplication.userInfo.getToken(), deviceId, "key", "");
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            case R.id.tv_init:
                new AlertDialog(this).builder()
                        .setTitle("是否确认恢复出厂设置?")
                        .setMsg("这将清除设备现有的所有数据！请谨慎操作！").setPositiveButton("确认恢复", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restore uses the same "key" parameter, so a successful restore also
                        // reloads the screen.
                        postDeviceSetInfo(" https://device-api.example:8446/app/api/v53/device/restore", PgyApplication.userInfo.getToken(), deviceId, "key", "");
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            case R.id.sb_voice:
                postDeviceSetInfo(" https://device-api.example:8446/app/api/v53/device/profile", PgyApplication.userInfo.getToken(), deviceId, "profile", sbVoice.isChecked() ? "4" : "2");

                break;
            case R.id.sb_safe_rail:
                postDeviceSetInfo(" https://device-api.example:8446/app/api/v53/device/securityFence", PgyApplication.userInfo.getToken(), deviceId, "securityFence", sbSafeRail.isChecked() ? "1" : "0");
                break;
            case R.id.rl_dialing:
                intent.setClass(DeviceSetActivity.this, FixedDialingNumbersActivity.class);
                intent.putExtra("extras:devices_to_devices_details_option", deviceId);
                // Passes the cached record, which is null if the dialing request has not succeeded
                // yet.
                intent.putExtra("extras:dialing_info", fixedDialing);
                ActivityUtil.toAnotherActivity(DeviceSetActivity.this,intent);
                break;
            case R.id.sc_trajectory:
                postDeviceSetInfo(" https://device-api.example:8446/app/api/v53/device/track", PgyApplication.userInfo.getToken(), deviceId, "track_enable", scTrajectory.isChecked() ? "1" : "0");
                break;
            case R.id.rl_location_frequency:
                intent.setClass(DeviceSetActivity.this, LocationFrequencyActivity.class);
                intent.putExtra("extras:devices_to_devices_details_option", deviceId);
                // Sends the displayed label text, not the raw frequency number.
                intent.putExtra("extras:location_frequency", tvFreQuencyLocation.getText().toString());
                ActivityUtil.toAnotherActivity(DeviceSetActivity.this,intent);
                break;
            case R.id.rl_emergency_call:
                intent.setClass(DeviceSetActivity.this, EmergencyCallActivity.class);
                intent.putExtra("extras:devices_to_devices_details_option", deviceId);
                // Passes the raw cycle value, e.g. "1" or "9", which the emergency-call screen
                // compares against.
                intent.putExtra("extras:call_pattern", emergencyCall);
                ActivityUtil.toAnotherActivity(DeviceSetActivity.this,intent);
                break;

        }
    }

    /**
     * Fetches the dialing record without a progress dialog and has an empty error handler, so a
     * failure leaves tvSim and fixedDialing as they were.
     */
    private void getDialingInfo(String token, String equipmentId) {
        OkHttpUtils
                .post()
                .url(" https://device-api.example:8446/app/api/v53/device/dial")
                .tag(this)
                .addParams("token", token != null ? token : "")
                .addParams("equipmentId", equipmentId != null ? equipmentId : "")
                .build()
                .execute(new Callback<FixedDialing>() {
                    @Override
                    public FixedDialing parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return new Gson().fromJson(string, FixedDialing.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(FixedDialing response, int id) {
                        if (response.isSuccess()) {
                            // Cached only on success, so a failed reply keeps the previous record
                            // for the dialing sub-screen.
                            fixedDialing = response;
                            tvSim.setText(response.getSim_phone());
                        }
                    }
                });
    }
}
