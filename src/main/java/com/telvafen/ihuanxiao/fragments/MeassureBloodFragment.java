/*
 * Shows the latest blood pressure reading and device details for one health record, fetched when
 * the fragment starts and again on each refresh click. The health id and device serial come from
 * the arguments set by newInstance, falling back to the user's default health record when absent.
 * The isSuccess flag marks whether the current request has finished. The reminder click stays
 * blocked until it is set, then reads the BloodPressureInfo stored as tvReminder's tag to open the
 * reminder settings screen with its values.
 */
package com.telvafen.ihuanxiao.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.activitys.inputBlood.BloodPressureReminderActivity;
import com.telvafen.ihuanxiao.app.BaseFragment;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.BloodPressureInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

public class MeassureBloodFragment extends BaseFragment{

    @BindView(R.id.tv_blood_pressure)
    TextView tvBloodPressure;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_reminder)
    TextView tvReminder;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.tv_device_id)
    TextView tvDeviceId;
    @BindView(R.id.tv_device_serial)
    TextView tvDeviceSerial;
    @BindView(R.id.tv_blood_pressure_state)
    TextView tvBloodPressureState;

    /**
     * False while a request is in flight and set true on both error and response, so it means
     * finished rather than succeeded.
     */
    private boolean isSuccess;
    /**
     * Null when the fragment was not built through newInstance; onStart then falls back to the
     * default health record.
     */
    private String healthId;
    private String deviceId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_meassure_blood;
    }

    @Override
    public void initView(View view) {
        setTextViewTypeFace();
    }

    @Override
    public void initData() {

        // Without arguments both fields stay null.
        if (getArguments()!=null){
            healthId = getArguments().getString("extras:message_health_id");
            deviceId = getArguments().getString("extras:message_health_device_sn");
        }

    }

    /**
     * Stores both values under the keys that initData reads back.
     */
    public static MeassureBloodFragment newInstance(String healthId,String deviceId){

        MeassureBloodFragment homeFragment = new MeassureBloodFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extras:message_health_id", healthId);
        bundle.putString("extras:message_health_device_sn", deviceId);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // heathId here holds the user token; rid and equid use the default record's getId and
        // getXueyaSn values only when this fragment's own values are null.
        String heathId = PgyApplication.userInfo
                .getToken();
        String rid = this.healthId == null ? PgyApplication.userInfo
                .getDefaulHealth().getId() : this.healthId;
        String equid = this.deviceId == null ? PgyApplication.userInfo
                .getDefaulHealth().getXueyaSn() : this.deviceId;
        loadBloodData(heathId,rid,equid);
    }

    private void setTextViewTypeFace() {
        // The font file is read from assets and applied only to the two number views.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "DINCond-Bold.otf");
        tvBloodPressure.setTypeface(typeface);
        tvHeartRate.setTypeface(typeface);
    }

    @OnClick({R.id.tv_reminder,R.id.ll_refresh})
    public void onClick(View view){
        switch (view.getId()) {
            // Refresh repeats the same id lookup as onStart before reloading.
            case R.id.ll_refresh: {
                String heathId = PgyApplication.userInfo
                        .getToken();
                String rid = this.healthId == null ? PgyApplication.userInfo
                        .getDefaulHealth().getId() : this.healthId;
                String equid = this.deviceId == null ? PgyApplication.userInfo
                        .getDefaulHealth().getXueyaSn() : this.deviceId;
                loadBloodData(heathId,rid,equid);
                break;
            }
            case R.id.tv_reminder:
                // While a load is pending, the click only shows a wait toast.
                if (!isSuccess){
                    showToast("正在请求网络中请稍后");
                    return;
                }
                // The tag holds the last successful response; before any success it is null and
                // the click does nothing.
                BloodPressureInfo bloodPressureInfo= (BloodPressureInfo) view.getTag();
                if (bloodPressureInfo==null){
                    break;
                }
                Intent intent=new Intent(getActivity(),BloodPressureReminderActivity.class);
                intent.putExtra("extras:blood_pressure_reminder_switch",bloodPressureInfo.isDefaultNotify());
                intent.putExtra("extras:blood_pressure_reminder_high",bloodPressureInfo.getDefaultHighBlood());
                intent.putExtra("extras:blood_pressure_reminder_low",bloodPressureInfo.getDefaultLowhBlood());
                startActivity(intent);

                break;
        }

    }

    private void loadBloodData(String token, String healthId, String equimentId) {
        // Reset before sending so reminder clicks wait for this request.
        isSuccess=false;
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/health/v53/booldPressure/export")
                .tag(this)
                .addParams("token",token==null?"":token)
                .addParams("healthUserId",healthId==null?"":healthId)
                .addParams("equimentId",equimentId)
                .build()
                .execute(new Callback<BloodPressureInfo>() {
                    @Override
                    public BloodPressureInfo parseNetworkResponse(Response response, int id) throws Exception {
                        String json = response.body().string();
                        return new Gson().fromJson(json, BloodPressureInfo.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        isSuccess=true;
                    }

                    @Override
                    public void onResponse(BloodPressureInfo response, int id) {
                        isSuccess=true;
                        if (response.isSuccess()){
                            // A successful reply without reading data shows placeholders "0/0",
                            // "0", an empty time and a no-data label, plus a warning toast.
                            if (response.getBpData()==null){
                                toastMessage(R.mipmap.icon_toast_warning, "您今天还未测量血压哦!请测量血压");
                                tvBloodPressure.setText("0/0");
                                tvHeartRate.setText("0");
                                tvTime.setText("");
                                tvBloodPressureState.setText("暂无数据");
                            }else {
                                toastMessage(R.mipmap.icon_toast_success, "当前已是最新数据");
                                // Displays high over low, e.g. 120/80, with the measure time
                                // formatted as "yyyy-MM-dd HH:mm".
                                tvBloodPressure.setText(response.getBpData().getHighBlood()+"/"+response.getBpData().getLowBlood());
                                tvHeartRate.setText(String.valueOf(response.getBpData().getHeartRate()));
                                tvTime.setText(MaDateUtil.getStringByFormat(response.getBpData().getMeasureTime(), "yyyy-MM-dd HH:mm"));
                                tvBloodPressureState.setText(response.getBpData().getStatusName());
                            }
                            // Reminder text, tag and device fields are updated on every successful
                            // reply, with or without reading data.
                            tvReminder.setText(response.isDefaultNotify()?"异常提醒：已开启":"异常提醒：已关闭");
                            tvReminder.setTag(response);
                            tvDevice.setText(response.getEntity().getModelName());
                            tvDeviceId.setText(response.getEntity().getSn());
                            tvDeviceSerial.setText(response.getEntity().getSerialNumber());
                        }else {
                            // A failed reply shows the server's message and leaves the previous
                            // values on screen.
                            toastMessage(R.mipmap.icon_toast_warning, response.getMessage());
                        }

                    }
                });
    }
}
