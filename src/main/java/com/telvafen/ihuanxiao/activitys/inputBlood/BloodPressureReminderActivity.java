/*
 * Lets the user switch a blood-pressure alert on or off and set its high and low thresholds, then
 * posts them to the server. The starting values arrive as intent extras in
 * onBeforeSetContentLayout, are shown by initView, and stay in fields so backIsShowDialog can
 * compare against them when the user leaves. The focus listeners and the save handler share the
 * same checks: compareHighBlood and compareLowBlood for ranges, plus low below high. Only a save
 * that passes all three checks reaches saveReminderData, and only a successful reply closes the
 * page. Leaving with changed values first asks for confirmation.
 */
package com.telvafen.ihuanxiao.activitys.inputBlood;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.widgets.LastInputEditText;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 血压异常提醒属性
 */

public class BloodPressureReminderActivity extends BaseActivity {

    /**
     * Its checked state decides whether llContent is shown and whether "1" or "0" is sent as
     * defaultNotify.
     */
    @BindView(R.id.cb_switch)
    CheckBox cbSwitch;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.et_high_pressure)
    LastInputEditText etHighPressure;
    @BindView(R.id.et_low_pressure)
    LastInputEditText etLowPressure;

    /**
     * Initial values from the intent, never reassigned, so backIsShowDialog can tell whether the
     * user edited anything.
     */
    private String highPressure;
    private String lowPressure;
    /**
     * Starts true, the same default getBooleanExtra uses when the extra is absent.
     */
    private boolean notice = true;

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // Read before the layout is set so that initView can fill the widgets from these fields.
        notice = getIntent().getBooleanExtra("extras:blood_pressure_reminder_switch", true);
        highPressure = getIntent().getStringExtra("extras:blood_pressure_reminder_high");
        lowPressure = getIntent().getStringExtra("extras:blood_pressure_reminder_low");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blood_pressure_reminder;
    }

    @Override
    public void initView() {

        setTitle("血压异常提醒设置");

        cbSwitch.setChecked(notice);

        etHighPressure.setText(highPressure);
        etLowPressure.setText(lowPressure);

        // Puts the cursor after the prefilled text so typing appends to it.
        etHighPressure.setSelection(etHighPressure.getText().length());
        etLowPressure.setSelection(etLowPressure.getText().length());

        // Hides the threshold inputs when the reminder starts switched off.
        setContentView(cbSwitch.isChecked());
    }

    @Override
    public void initData() {

        //高压
        etHighPressure.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, the range check runs first; the pair check runs only when both
                // boxes are non-empty, and equal values fail it too, e.g. high 120 with low 120
                // shows the low-must-be-smaller toast.
                if (!hasFocus){
                    boolean pointFormat = compareHighBlood(etHighPressure.getText().toString().trim());
                    if (!pointFormat){
                        toastMessage(R.mipmap.icon_toast_warning,getString(R.string.hight_blood_format_wrong));
                    }else if (!etLowPressure.getText().toString().trim().isEmpty()&&!etHighPressure.getText().toString().trim().isEmpty()&&
                            (Integer.parseInt(etLowPressure.getText().toString().trim())>Integer.parseInt(etHighPressure.getText().toString().trim())||
                                    Integer.parseInt(etLowPressure.getText().toString().trim())==Integer.parseInt(etHighPressure.getText().toString().trim()))) {
                        toastMessage(R.mipmap.icon_toast_warning,getString(R.string.low_blood_must_small_hight_blood));
                    }
                }else {
                    // On gaining focus, a warning shows whenever the current text is out of range,
                    // which includes an empty box.
                    if (!compareHighBlood(etHighPressure.getText().toString().trim())){
                        toastMessage(R.mipmap.icon_toast_warning,"高压值允许输入范围80-230");
                    }
                }
            }
        });

        //低压
        etLowPressure.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Mirrors the high-pressure listener, with the low-pressure range check first.
                if (!hasFocus){
                    boolean pointFormat = compareLowBlood(etLowPressure.getText().toString().trim());
                    if (!pointFormat){
                        toastMessage(R.mipmap.icon_toast_warning,getString(R.string.low_blood_format_wrong));
                    }else if (!etLowPressure.getText().toString().trim().isEmpty()&&!etHighPressure.getText().toString().trim().isEmpty()&&
                            (Integer.parseInt(etLowPressure.getText().toString().trim())>Integer.parseInt(etHighPressure.getText().toString().trim())||
                                    Integer.parseInt(etLowPressure.getText().toString().trim())==Integer.parseInt(etHighPressure.getText().toString().trim()))) {
                        toastMessage(R.mipmap.icon_toast_warning,getString(R.string.low_blood_must_small_hight_blood));
                    }

                }else {
                    if (!compareLowBlood(etLowPressure.getText().toString().trim())){
                        toastMessage(R.mipmap.icon_toast_warning,"低压值允许输入数值范围40-110");
                    }
                }
            }
        });
    }

    /**
     * GONE removes the panel from layout entirely instead of leaving blank space.
     */
    private void setContentView(boolean isChecked){
        if (isChecked){
            llContent.setVisibility(View.VISIBLE);
        }else {
            llContent.setVisibility(View.GONE);
        }
    }
    @OnClick({R.id.tv_save
            ,R.id.cb_switch
            ,R.id.iv_help
            ,R.id.et_high_pressure
            ,R.id.et_low_pressure})
    public void onClick(View view) {
        switch (view.getId()) {
            // Checks run in order (high range, low range, low below high) and stop at the first
            // failure with its own toast; e.g. high 150 and low 90 pass all three.
            case R.id.tv_save:
                String highBlood =etHighPressure.getText().toString().trim();
                String lowBlood =etLowPressure.getText().toString().trim();
                boolean isHight =  compareHighBlood(highBlood);
                if (!isHight){
                    toastMessage(R.mipmap.icon_toast_warning,getString(R.string.hight_blood_format_wrong));
                    return;
                }
                boolean isLow =  compareLowBlood(lowBlood);
                if (!isLow){
                    toastMessage(R.mipmap.icon_toast_warning,getString(R.string.low_blood_format_wrong));
                    return;
                }

                // Reached only after both range checks passed, so both strings are non-empty and
                // inside their ranges before parsing.
                if (Integer.parseInt(lowBlood)>Integer.parseInt(highBlood)||
                        Integer.parseInt(lowBlood)==Integer.parseInt(highBlood)){
                    toastMessage(R.mipmap.icon_toast_warning,getString(R.string.low_blood_must_small_hight_blood));
                    return;
                }

                // The switch maps to "1" when checked and "0" otherwise.
                String defaultNotify = "1";
                if(!cbSwitch.isChecked()){
                    defaultNotify = "0";
                }

                // Uses the global user's token and default health profile id; the box texts are
                // read again, giving the same trimmed values that were just validated.
                saveReminderData(PgyApplication.userInfo.getToken(),
                        PgyApplication.userInfo.getDefaulHealth().getId(),
                        defaultNotify,
                        etHighPressure.getText().toString().trim(),
                        etLowPressure.getText().toString().trim());
                break;
            // The click arrives after the checkbox has toggled, so isChecked already reports the
            // new state.
            case R.id.cb_switch:
                setContentView(cbSwitch.isChecked());
                if(!cbSwitch.isChecked()){
                    toastMessage(R.mipmap.icon_toast_warning,"测量异常结果将不发送消息通知");
                }
                break;
            // Tapping a box moves the cursor to the end of its trimmed text.
            case R.id.et_high_pressure:
                etHighPressure.setSelection(etHighPressure.getText().toString().trim().length());
                break;
            case R.id.et_low_pressure:
                etLowPressure.setSelection(etLowPressure.getText().toString().trim().length());
                break;
            case R.id.iv_help:
                //帮助
                Intent intent = new Intent();
                intent.setClass(this, BloodPressureHelpActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here by returning false without calling super, so leaving
        // depends on the dialog or finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backIsShowDialog()){
                showDialog();
            }else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void back(View v) {
        if (backIsShowDialog()){
            showDialog();
        }else {
            finish();
        }
    }

    /**
     * Any difference from the initial values counts as an edit: switch state, or either trimmed
     * text compared with equals.
     */
    private boolean backIsShowDialog(){
        if (notice!=cbSwitch.isChecked()){
            return true;
        }
        if (!etHighPressure.getText().toString().trim().equals(highPressure)){
            return true;
        }
        if (!etLowPressure.getText().toString().trim().equals(lowPressure)){
            return true;
        }
        return false;
    }

    /**
     * Confirming discards the edits and finishes; cancelling only closes the dialog.
     */
    private void showDialog(){
        new AlertDialog(this).builder()
                .setMsg("当前页面已修改，是否不保存就退出")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * Sends the settings as form parameters; a null token or health id is sent as an empty string,
     * and the request is tagged with this activity.
     */
    private void saveReminderData(String token, String healthId, String defaultNotify, String defaultHighBlood, String defaultLowhBlood) {
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/ihuanxiao/v53/notify/booldPressure")
                .tag(this)
                .addParams("token", token != null?token:"")
                .addParams("healthUserId",healthId !=null?healthId:"")
                .addParams("defaultNotify",defaultNotify)
                .addParams("defaultHighBlood",defaultHighBlood)
                .addParams("defaultLowhBlood",defaultLowhBlood)
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int i) throws Exception {
                        String str = response.body().string();
                        return new Gson().fromJson(str, Result.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        toastMessage(R.mipmap.icon_toast_net,"网络状态不佳");
                    }

                    @Override
                    public void onResponse(Result response, int i) {
                        // Only a success reply closes the page; otherwise the server's message is
                        // shown and the edits remain.
                        if (response.isSuccess()){
                            toastMessage(R.mipmap.icon_toast_success,"已保存设置");
                            finish();
                        }else{
                            toastMessage(R.mipmap.icon_toast_fail,response.getMessage());
                        }
                    }
                });
    }

    /**
     * 高压范围校验
     * @param mViewPointText 输入值，在80-230之间返回true，否则返回false
     */
    private boolean compareHighBlood(String mViewPointText) {
        // Null or empty text counts as out of range; bounds are inclusive, so 80 and 230 pass and
        // 79 fails.
        if(mViewPointText == null || mViewPointText.isEmpty()){
            return false;
        }
        return (Integer.parseInt(mViewPointText)>=80)&&(Integer.parseInt(mViewPointText)<=230)?true:false;
    }

    /**
     * 低压范围校验
     * @param mViewPointText 输入值，在40-110之间返回true，否则返回false
     */
    private boolean compareLowBlood(String mViewPointText) {
        // Same rule with inclusive bounds 40 and 110, so 40 passes and 111 fails.
        if(mViewPointText == null || mViewPointText.isEmpty()){
            return false;
        }
        return (Integer.parseInt(mViewPointText)>=40)&&(Integer.parseInt(mViewPointText)<=110)?true:false;
    }
}
