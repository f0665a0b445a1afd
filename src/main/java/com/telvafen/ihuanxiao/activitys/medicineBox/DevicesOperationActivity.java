/*
 * Offers three operations on one medicine-box device: reset, reboot and time calibration. The
 * device serial arrives in the launching intent and is kept in sn, and onClick dispatches by view
 * id. Reset and reboot first show a confirmation dialog whose confirm button sends a POST carrying
 * the user's token and the serial. Calibration instead forwards the serial to
 * TimeCalibrationActivity under the same extra key. Each request shows a progress dialog that both
 * callback paths close, and the server's message is shown as a toast whatever the outcome.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class DevicesOperationActivity extends BaseActivity {
    /**
     * Serial of the device being operated on; sent as the equimentId parameter and forwarded to
     * calibration.
     */
    private String sn = "";

    @Override
    protected void onBeforeSetContentLayout() {
        // Null if the launching intent lacks this extra.
        sn = getIntent().getStringExtra("extras:devices_to_devices_details_option");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_operation;
    }

    @Override
    public void initView() {
        setTitle("设备操作");
    }

    @Override
    public void initData() {

    }

    /**
     * Ids other than the three handled fall through with no effect; sn is read at click time, so
     * it holds whatever onBeforeSetContentLayout stored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                showResetDialog();
                break;
            case R.id.tv_reboot_equipment:
                showRebootDialog();
                break;
            case R.id.tv_time_calibration:
                // The same extra key is used so the next screen can read the serial the way this
                // one did.
                Intent intent = new Intent();
                intent.setClass(DevicesOperationActivity.this, TimeCalibrationActivity.class);
                intent.putExtra("extras:devices_to_devices_details_option", sn);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts a reset request for the given serial; reached only from the reset dialog's confirm
     * button.
     */
    private void deviceReset(String sn) {
        startMyProgressDialog(DevicesOperationActivity.this);
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/ihuanxiao/v53/device/reset")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("equimentId", sn)
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        Gson gson = new Gson();
                        Result userInfo = gson.fromJson(string, Result.class);
                        return userInfo;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String code = e.getMessage();
                        stopMyProgressDialog();
                        showToast("复位失败");
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        showToast(response.getMessage());
                        response.isSuccess();
                    }
                });
    }

    /**
     * Same flow as deviceReset against the reboot endpoint, with its own failure toast.
     */
    private void deviceReboot(String sn) {
        startMyProgressDialog(DevicesOperationActivity.this);
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/ihuanxiao/v53/reboot/device")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("equimentId", sn)
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        Gson gson = new Gson();
                        Result userInfo = gson.fromJson(string, Result.class);
                        return userInfo;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String code = e.getMessage();
                        stopMyProgressDialog();
                        showToast("重启失败");
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        showToast(response.getMessage());
                        response.isSuccess();
                    }
                });
    }

    /**
     * Asks for confirmation before resetting: only the positive button calls deviceReset, and the
     * negative button's listener does nothing; the dialog is built non-cancelable.
     */
    private void showResetDialog() {
        new AlertDialog(DevicesOperationActivity.this)
                .builder()
                .setMsg("是否药盒复位?")
                .setCancelable(false)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deviceReset(sn);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * Mirrors showResetDialog but triggers deviceReboot on confirmation.
     */
    private void showRebootDialog() {
        new AlertDialog(DevicesOperationActivity.this)
                .builder()
                .setMsg("是否重启?")
                .setCancelable(false)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deviceReboot(sn);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }
}
