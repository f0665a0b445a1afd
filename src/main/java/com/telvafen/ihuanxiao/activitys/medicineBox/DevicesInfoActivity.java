/*
 * Shows information about one medicine-box device, identified by a serial number passed in the
 * launching intent. The serial is read before the content layout is set. initData then posts it
 * with the user's token to a device-info endpoint. Gson parses the JSON reply into DrugBoxInfo,
 * and on success its entity fills four text views. A progress dialog spans the request and is
 * closed on both the error and response paths.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.DrugBoxInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class DevicesInfoActivity extends BaseActivity {
    /**
     * Text views for the four device attributes, assigned by DevicesInfoActivity_ViewBinding.
     */
    TextView tvDevicesModel;
    TextView tvDevicesId;
    TextView tvFrirmwareVersion;
    TextView tvDrugNumber;

    private String sn = "";

    @Override
    protected void onBeforeSetContentLayout() {
        // getStringExtra returns null if the extra is missing, which replaces the empty default
        // and is then sent as the sn parameter.
        sn = getIntent().getStringExtra("extras:devices_to_devices_details_option");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_info;
    }

    @Override
    public void initView() {
        setTitle("设备信息");
    }

    @Override
    public void initData() {
        getDrugBoxInfo(sn);
    }

    private void getDrugBoxInfo(String sn) {
        startMyProgressDialog(DevicesInfoActivity.this);

        // Tagging the request with this activity lets OkHttpUtils cancel it by tag.
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/ihuanxiao/v53/get/deviceInfo")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("sn", sn)
                .build()
                .execute(new Callback<DrugBoxInfo>() {
                    @Override
                    public DrugBoxInfo parseNetworkResponse(Response response, int id) throws Exception {
                        // string() consumes the response body, which can be read only once.
                        String string = response.body().string();
                        Gson gson = new Gson();
                        DrugBoxInfo userInfo = gson.fromJson(string, DrugBoxInfo.class);
                        return userInfo;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String code = e.getMessage();
                        // The dialog is closed before the toast so a failed request never leaves
                        // the spinner showing.
                        stopMyProgressDialog();
                        showToast("获取设备信息失败");
                    }

                    @Override
                    public void onResponse(DrugBoxInfo response, int id) {
                        stopMyProgressDialog();
                        // A non-success reply leaves all four views unchanged and shows the
                        // server's message instead.
                        if (response.isSuccess()) {
                            tvDevicesModel.setText(response.getEntity().getDevice_type());
                            tvDevicesId.setText(response.getEntity().getDevice_sn());
                            tvDrugNumber.setText(response.getEntity().getDevice_ceil_amount());
                            tvFrirmwareVersion.setText(response.getEntity().getFirmware_version());
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                });
    }
}
