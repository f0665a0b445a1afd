/*
 * Lets the user pick one of two SOS cycle values for a device. The current value arrives through
 * the Intent as callPattern and preselects a radio button. A click that leaves a button checked
 * posts that button's value, "1" or "9", to the server. On success the screen closes, and the
 * settings screen reloads in its onStart; on a network error the buttons are reset to the value
 * passed in.
 */
package com.telvafen.ihuanxiao.activitys.wrist_watch;

import android.view.View;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.Result;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

/**
 *  紧急呼叫设置(SOS)
 */
public class EmergencyCallActivity extends BaseActivity  {



    @BindView(R.id.rb_one)
    RadioButton rbOne;
    @BindView(R.id.rb_two)
    RadioButton rbTwo;

    private String deviceId;
    /**
     * Value from the settings screen; anything other than "1" or "9", including empty or null,
     * leaves both buttons unchecked.
     */
    private String callPattern;



    @Override
    protected void onBeforeSetContentLayout() {
        deviceId = getIntent().getStringExtra("extras:devices_to_devices_details_option");
        callPattern = getIntent().getStringExtra("extras:call_pattern");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_emergency_call;
    }

    @Override
    public void initView() {
        setTitle("紧急呼叫(SOS)设置");
        if(null != callPattern && !callPattern.isEmpty()){
            if("1".equals(callPattern)){
                rbOne.setChecked(true);
            }else if("9".equals(callPattern)){
                rbTwo.setChecked(true);
            }
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.rb_one, R.id.rb_two
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_one:
                // The isChecked guard means a request is sent only when the click leaves the
                // button checked.
                if (rbOne.isChecked())
                    postDeviceSetInfo(PgyApplication.userInfo.getToken(),deviceId,"1");
                break;
            case R.id.rb_two:
                if (rbTwo.isChecked())
                    postDeviceSetInfo(PgyApplication.userInfo.getToken(),deviceId,"9");
                break;
        }
    }



    private void postDeviceSetInfo(String token, String equipmentId, String sosCycle) {
        startMyProgressDialog(EmergencyCallActivity.this);
        OkHttpUtils
                .post()
                .url(" https://device-api.example:8446/app/api/v53/device/sosCycle")
                .tag(this)
                .addParams("token", token != null ? token : "")
                .addParams("equipmentId", equipmentId != null ? equipmentId : "")
                .addParams("sosCycle",sosCycle)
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
                        showToast("设置失败，请检查网络后重试");
                        // callPattern is never changed on this screen, so this restores the
                        // selection shown when the screen opened.
                        rbOne.setChecked("1".equals(callPattern));
                        rbTwo.setChecked("9".equals(callPattern));
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        showToast(response.getMessage());
                        if(response.isSuccess()){
                            // Closing returns to the settings screen, whose onStart fetches the
                            // new value and relabels the row.
                            EmergencyCallActivity.this.finish();
                        }
                    }
                });
    }
}
