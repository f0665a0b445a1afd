/*
 * Lets the user pick a location-reporting interval of 15, 30 or 60 minutes for one device. The
 * device id and the current interval label arrive as intent extras before the layout is set, and
 * initData then marks the current choice with a check icon. Tapping a row posts the new interval
 * with the user's token under a progress dialog. A successful reply marks the new choice and
 * closes the screen.
 */
package com.telvafen.ihuanxiao.activitys.wrist_watch;

import android.view.View;
import android.widget.ImageView;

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

public class LocationFrequencyActivity extends BaseActivity {


    @BindView(R.id.iv_fifteen)
    ImageView ivFifteen;
    @BindView(R.id.iv_thirty)
    ImageView ivThirty;
    @BindView(R.id.iv_sixty)
    ImageView ivSixty;
    /**
     * Read from the intent in onBeforeSetContentLayout and sent to the server as the equipmentId
     * parameter.
     */
    private String deviceId;
    /**
     * The current interval as a display label, which initData reduces to the bare number.
     */
    private String frequency;

    @Override
    protected void onBeforeSetContentLayout() {
        deviceId = getIntent().getStringExtra("extras:devices_to_devices_details_option");
        frequency = getIntent().getStringExtra("extras:location_frequency");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_frequency;
    }

    @Override
    public void initView() {
        setTitle("选择定位频率");
    }

    @Override
    public void initData() {
        // Strips the wording before and after the number, so the label becomes "15", "30" or "60",
        // the keys that setChecked matches; any other result matches no case and leaves the icons
        // as the layout set them.
        setChecked(frequency.replace("每", "").replace("分钟", ""));
    }

    /**
     * Each row sends its own fixed number of minutes; the check icon moves only after the server
     * confirms.
     */
    @OnClick({R.id.rl_fifteen, R.id.rl_thirty, R.id.rl_sixty})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_fifteen:
                postDeviceSetInfo(PgyApplication.userInfo.getToken(), deviceId,String.valueOf(15));
                break;
            case R.id.rl_thirty:
                postDeviceSetInfo(PgyApplication.userInfo.getToken(),deviceId, String.valueOf(30));

                break;
            case R.id.rl_sixty:
                postDeviceSetInfo(PgyApplication.userInfo.getToken(),deviceId, String.valueOf(60));
                break;
        }
    }

    /**
     * A null token or imei is sent as an empty string rather than being left out.
     */
    private void postDeviceSetInfo(final String token, final String imei, final String loactionFrequency) {
        startMyProgressDialog(this);
        OkHttpUtils
                .post()
                .url(" https://service.example:8446/app/v53/device/frequency")
                .tag(this)
                .addParams("token", null != token ? token : "")
                .addParams("equipmentId", null != imei ? imei : "")
                .addParams("frequency_location", loactionFrequency)
                .build()
                .execute(new Callback<Result>() {

                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {

                        // The body is read once here and parsed with Gson into a Result before
                        // onResponse runs.
                        String string = response.body().string();
                        return new Gson().fromJson(string, Result.class);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure only dismisses the dialog, so the previous selection stays and
                        // no message is shown.
                        stopMyProgressDialog();
                    }

                    @Override
                    public void onResponse(Result response, int id) {

                        stopMyProgressDialog();
                        showToast(response.getMessage());
                        // The server message is shown on both outcomes, but only success moves the
                        // check and finishes the activity.
                        if (response.isSuccess()) {
                            setChecked(loactionFrequency);
                            finish();
                        }

                    }
                });
    }

    /**
     * Shows exactly one of the three check icons for "15", "30" or "60"; any other value changes
     * nothing.
     */
    private void setChecked(String loactionFrequency) {

        switch (loactionFrequency) {
        case "15":
            ivFifteen.setVisibility(View.VISIBLE);
            ivThirty.setVisibility(View.GONE);
            ivSixty.setVisibility(View.GONE);
            break;
        case "30":
            ivFifteen.setVisibility(View.GONE);
            ivThirty.setVisibility(View.VISIBLE);
            ivSixty.setVisibility(View.GONE);
            break;
        case "60":
            ivFifteen.setVisibility(View.GONE);
            ivThirty.setVisibility(View.GONE);
            ivSixty.setVisibility(View.VISIBLE);
            break;
        }
    }



}
