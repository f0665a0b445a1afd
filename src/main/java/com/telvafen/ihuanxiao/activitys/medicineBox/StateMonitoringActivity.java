/*
 * Fetches one device's status once, when the screen starts, and shows each reading as text. The sn
 * from the intent is posted with the user token. A progress dialog stays up until the request
 * either fails or returns. A successful reply is mapped from codes to labels, while a failed one
 * shows the server's message. The text view fields are filled by the matching ViewBinding class.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.DrugBoxStatus;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class StateMonitoringActivity extends BaseActivity {

    TextView tvOnlineState;
    TextView tvBatteryState;
    TextView tvRotationDetection;
    TextView tvOpenCoverTest;
    TextView tvWifi;
    TextView tvCurrentNumber;
    private String sn="";

    @Override
    protected void onBeforeSetContentLayout() {
        sn=getIntent().getStringExtra("extras:devices_to_devices_details_option");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_state_monitoring;
    }

    @Override
    public void initView() {
        setTitle("状态监测");
    }

    @Override
    public void initData() {
        getDeviceStatus(sn);
    }


    //获取设备状态
    private void getDeviceStatus(String sn){
        startMyProgressDialog(this);
        // The request is tagged with this activity.
        OkHttpUtils.post().url(" https://api.example:8446/app/service/v53/getDevice/status").tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())//用户令牌
                .addParams("sn",sn)//设备sn码
                .build().execute(new Callback<DrugBoxStatus>() {
            @Override
            public DrugBoxStatus parseNetworkResponse(Response response, int id) throws Exception {
                String res=response.body().string();
                return new Gson().fromJson(res,DrugBoxStatus.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.getMessage();
                stopMyProgressDialog();
            }

            @Override
            public void onResponse(DrugBoxStatus response, int id) {
                stopMyProgressDialog();
                if (response.isSuccess()){
                    // is_online "2" reads as online and any other value as offline. rotate "0" is
                    // normal and anything else a fault. uncap "0" means the lid is closed and
                    // anything else open. The battery gets a percent sign, so 80 shows "80%".
                    tvOnlineState.setText(response.getEntity().getIs_online().equals("2")?"在线":"离线");
                    tvBatteryState.setText(response.getEntity().getBattery_volume()+"%");
                    tvRotationDetection.setText(response.getEntity().getRotate().equals("0")?"正常":"故障");
                    tvOpenCoverTest.setText(response.getEntity().getUncap().equals("0")?"盖子关闭":"盖子打开");
                    tvCurrentNumber.setText(response.getEntity().getCurrent_ceil_id());
                    // Wifi levels 0 to 4 map to labels from no signal to very strong, and any
                    // other value leaves the text unchanged.
                    switch (response.getEntity().getWifi()){
                        case "0":
                            tvWifi.setText("无信号");
                            break;
                        case "1":
                            tvWifi.setText("弱");
                            break;
                        case "2":
                            tvWifi.setText("中");
                            break;
                        case "3":
                            tvWifi.setText("强");
                            break;
                        case "4":
                            tvWifi.setText("很强");
                            break;
                    }
                }else {
                    showToast(response.getMessage());
                }
            }
        });
    }


}
