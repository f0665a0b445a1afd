/*
 * Edits the phone number stored for a device's one-key dialing. The device id, the dialing record
 * fetched by the settings screen and a type string arrive in the Intent, and initData fills the
 * read-only IMEI, model and version fields and the editable number from that record. The title-bar
 * save button stays disabled until the number field has text. onClick posts either the validated
 * number or an empty string (delete) to the same endpoint, and a success closes the screen. Views
 * and the click and text listeners are attached by FixedDialingNumbersActivity_ViewBinding, which
 * writes straight into these fields.
 */
package com.telvafen.ihuanxiao.activitys.wrist_watch;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.FixedDialing;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.widgets.ClickTextView;
import com.telvafen.ihuanxiao.widgets.changepassward.EditTextWithDel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 一键拨号
 */

public class FixedDialingNumbersActivity extends BaseActivity {

    /**
     * Package-visible rather than private because FixedDialingNumbersActivity_ViewBinding assigns
     * these fields directly.
     */
    ClickTextView appTitleTv2;
    EditTextWithDel etSim;
    TextView tvImeiContent;
    TextView tvModelContent;
    TextView tvVersionContent;
    TextView ctvPhoneDelete;
    RelativeLayout rlDeviceType;
    View deviceTypeLine;
    private FixedDialing fixedDialing;
    /**
     * type is only compared with one string in initData; a missing extra leaves it null, which
     * keeps the device-type row visible.
     */
    private String deviceId,type;

    @Override
    protected void onBeforeSetContentLayout() {
        deviceId = getIntent().getStringExtra("extras:devices_to_devices_details_option");
        fixedDialing = (FixedDialing) getIntent().getSerializableExtra("extras:dialing_info");
        type = getIntent().getStringExtra("extras:devices_to_devices_details_type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fixed_dialing;
    }

    @Override
    public void initView() {
        setTitle("一键拨号设置");
        appTitleTv2.setText(R.string.save);
        appTitleTv2.setVisibility(View.VISIBLE);
        // Save starts disabled and in the faded colour; onTextChanged switches it on once the
        // field holds text.
        appTitleTv2.setEnabled(false);
        appTitleTv2.setTextColor(getResources().getColor(R.color.color_80ff5a47));
    }

    @Override
    public void initData() {
        // A null record, e.g. when the settings screen's dialing request had not succeeded, leaves
        // every field blank and the delete control hidden.
        if (fixedDialing != null) {
            tvImeiContent.setText(fixedDialing.getImei());
            tvModelContent.setText(fixedDialing.getType());
            tvVersionContent.setText(fixedDialing.getVersion());
            etSim.setText(fixedDialing.getSim_phone());
            // Puts the cursor after the filled-in number.
            etSim.setSelection(etSim.getText().toString().length());
            // The delete control appears only when a number is already stored.
            if (fixedDialing.getSim_phone() != null && !fixedDialing.getSim_phone().isEmpty()) {
                ctvPhoneDelete.setVisibility(View.VISIBLE);
            }
        }
        if("laorenshouji".equals(type)){
            rlDeviceType.setVisibility(View.GONE);
            deviceTypeLine.setVisibility(View.GONE);
        }
    }

    /**
     * Attached by the binding class to both the save button and the delete control.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_title_tv2:
                // Validation guards save only; delete below sends an empty number without any
                // check.
                if(!MaStringUtil.isMobileNO(etSim.getText().toString())){
                    showToast("手机号格式不正确");
                    return;
                }
                postDeviceSetInfo(PgyApplication.userInfo.getToken(), deviceId, etSim.getText().toString());
                break;
            case R.id.ctv_phone_delete:
                postDeviceSetInfo(PgyApplication.userInfo.getToken(), deviceId, "");
                break;

        }

    }

    /**
     * Ignores the text argument and reads the field again; only whether it is empty matters.
     */
    public void onTextChanged(CharSequence text) {
        if (etSim.getText().toString().isEmpty()) {
            appTitleTv2.setEnabled(false);
            appTitleTv2.setTextColor(getResources().getColor(R.color.color_80ff5a47));
        } else {
            appTitleTv2.setEnabled(true);
            appTitleTv2.setTextColor(getResources().getColor(R.color.color_ff5a47));
        }
    }

    /**
     * Save and delete both go through here, and the empty string is how a deletion is sent.
     */
    private void postDeviceSetInfo(String token, String equipmentId, String sim_phone) {
        startMyProgressDialog(FixedDialingNumbersActivity.this);
        OkHttpUtils
                .post()
                .url(" https://device-api.example:8446/app/api/v53/device/SIM")
                .tag(this)
                .addParams("token", token != null ? token : "")
                .addParams("equipmentId", equipmentId != null ? equipmentId : "")
                .addParams("sim_phone", sim_phone)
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
                        // The screen stays open on a network error, so the user can retry with the
                        // entered number.
                        showToast("网络异常，设置失败，请重试");
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        showToast(response.getMessage());
                        if (response.isSuccess()) {
                            // Closing returns to the settings screen, whose onStart reloads the
                            // dialing record and updates tvSim.
                            FixedDialingNumbersActivity.this.finish();
                        }
                    }
                });
    }
}
