/*
 * Drives a one-minute WiFi provisioning session for a device. It shows the phone's current SSID,
 * enables the start button once a password is typed, and hands the SSID, the password and a result
 * handler to ConfigBoxNetwork. While a session runs, isAction is true and a runnable on mHandler
 * advances the progress bar once per second; reaching 60 ends the session as a failure. Result
 * codes arriving on WifiCallbackHandler go to showResult, which resets the idle state through
 * initialiseProgress and then either opens DrugBoxRecordActivity or reports failure. Cancel,
 * timeout, failure codes and onDestroy all stop the configuration.
 */
package com.telvafen.ihuanxiao.activitys.equipmentnetwork;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatec.library.utils.StringUtils;
import com.zayata.configurenetwork.ConfigBoxNetwork;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.activitys.medicineBox.DrugBoxRecordActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.telvafen.ihuanxiao.widgets.ClickTextView;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;

import java.lang.ref.WeakReference;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

public class SecondNetWorkActivity extends BaseActivity {

    @BindView(R.id.llNetwork)
    LinearLayout llNetwork;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tvStartNumber)
    TextView tvStartNumber;
    @BindView(R.id.llProgress)
    LinearLayout llProgress;
    @BindView(R.id.tv_wifi_account)
    TextView tvWifiAccount;
    @BindView(R.id.et_wif_password)
    EditText etWifiPassword;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ctxv_start)
    ClickTextView ctxvStart;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Seconds elapsed in the current session, from 0 to 60; reset to 0 on every start, cancel and
     * result.
     */
    int pro = 0;
    Handler mHandler;
    /**
     * True while a provisioning session is running; while it is set, the start button acts as
     * cancel.
     */
    boolean isAction;
    /**
     * Passed to startConfig as the receiver of result codes; it is created in initData.
     */
    private WifiCallbackHandler wifiCallbackHandler;
    private String sn = "";

    @Override
    protected void onBeforeSetContentLayout() {
        sn = getIntent().getStringExtra("extras:devices_to_devices_details_option");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_second_network;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.medicine_network_title));
        // The start button stays disabled, with a grey stroke, until onTextChanged sees a
        // non-blank password.
        ctxvStart.setEnabled(false);
        ButtonSelector.setStrokeSelector(this, ctxvStart, 19, R.color.color_dddddd, R.color.color_dddddd, R.color.color_dddddd, 0, 0);
    }

    @OnTextChanged(R.id.et_wif_password)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-applies the masked password input type on every edit.
        etWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Only whitespace counts as empty, so a password of spaces keeps the button disabled,
        // while any other character enables it and swaps in the active background.
        if (MaStringUtil.isEmpty(etWifiPassword.getText().toString().trim())) {
            ctxvStart.setEnabled(false);
            ButtonSelector.setStrokeSelector(this, ctxvStart, 19, R.color.color_dddddd, R.color.color_dddddd, R.color.color_dddddd, 0, 0);
        } else {
            // Keeps the cursor at the end of the typed text.
            etWifiPassword.setSelection(etWifiPassword.getText().toString().length());
            ctxvStart.setEnabled(true);
            ctxvStart.setBackgroundResource(R.drawable.tjdzshape);
        }
    }


    @Override
    public void initData() {
        mHandler = new Handler();

        wifiCallbackHandler = new WifiCallbackHandler(this);

        // Fills in the SSID right away; tapping the SSID text calls this again to refresh it.
        getCurrentSSID();
    }

    private void getCurrentSSID() {
        String ssid = MaStringUtil.getWIFISSID(this); // 获取当前Wifi
        // Both the "unknown id" marker and an empty value mean there is no usable connection; the
        // placeholder text set here is what onClick later checks before refusing to start.
        if ("unknown id".equals(ssid) || StringUtils.isEmpty(ssid)) {
            tvWifiAccount.setText(getString(R.string.medicine_network_search_wifi));
            tvState.setText("请先确保手机已成功连接WiFi");
        } else {
            // Surrounding quotes are stripped, so a quoted HomeNet shows as HomeNet, and that
            // stripped text is what startConfig later receives.
            tvWifiAccount.setText(ssid.replace("\"", ""));
            tvState.setText("请将设备调至配网状态");
        }
    }

    @OnClick({R.id.tv_wifi_account, R.id.ctxv_start, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wifi_account:
                getCurrentSSID();
                break;
            case R.id.ctxv_start:
                // Progress is zeroed before either branch runs, so both cancel and a fresh start
                // leave the counter at 0.
                pro = 0;
                pb.setProgress(0);
                if (isAction) {
                    isAction = false;
                    // Cancel: the countdown is removed first, then the configuration is stopped.
                    mHandler.removeCallbacks(runnable);
                    ctxvStart.setText("开始配网");

                    llProgress.setVisibility(View.GONE);
                    ConfigBoxNetwork.getInstance().stopConfig();
                } else {
                    // Starting is refused while the SSID view still shows the no-WiFi placeholder;
                    // the password is passed as typed, without trimming.
                    if (getString(R.string.medicine_network_search_wifi).equals(tvWifiAccount.getText().toString())) {
                        ToastMessage("请先确保手机已成功连接WiFi", R.mipmap.icon_toast_fail);
                        break;
                    }
                    isAction = true;
                    ctxvStart.setText("取消配网");

                    llProgress.setVisibility(View.VISIBLE);
                    ConfigBoxNetwork.getInstance().startConfig(tvWifiAccount.getText().toString(), etWifiPassword.getText().toString(), wifiCallbackHandler);
                    // Posts the first tick at once, so the counter reads 1s immediately rather
                    // than after a second.
                    mHandler.post(runnable);
                }
                break;
            case R.id.tv_next:
                showDialog();
                break;

        }
    }

    /**
     * Countdown tick: reads the bar, adds one and reposts itself after 1000 ms. Example: at 59 the
     * tick sets 60 and shows (60s/60s), then does not repost, stops the configuration and reports
     * failure.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            pro = pb.getProgress() + 1;
            pb.setProgress(pro);
            tvStartNumber.setText("(" + pro + "s/60s)");
            if (pro < 60) {
                mHandler.postDelayed(runnable, 1000);
            } else {
                pb.setProgress(0);
                ConfigBoxNetwork.getInstance().stopConfig();
                ctxvStart.setText("开始配网");
                isAction = false;
                llProgress.setVisibility(View.GONE);
                ToastMessage("配网失败", R.mipmap.icon_toast_fail);
            }
        }
    };


    /**
     * Maps ConfigBoxNetwork codes: 0 is success and opens DrugBoxRecordActivity with CLEAR_TOP,
     * while 1 and any other code stop the configuration and report failure. initialiseProgress
     * runs first in every case, so the countdown is already cancelled when the outcome is shown.
     */
    private void showResult(int result) {
        initialiseProgress();
        if (result == 0) {
            ToastMessage("配网成功", R.mipmap.icon_toast_success);
            Intent intent2 = new Intent(SecondNetWorkActivity.this, DrugBoxRecordActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ActivityUtil.jumpToAnotherActivity(SecondNetWorkActivity.this, intent2);
        } else if (result == 1) {
            ConfigBoxNetwork.getInstance().stopConfig();
            ToastMessage("配网失败", R.mipmap.icon_toast_fail);
            llProgress.setVisibility(View.GONE);
        } else {
            ConfigBoxNetwork.getInstance().stopConfig();
            ToastMessage("配网失败", R.mipmap.icon_toast_fail);
            llProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the screen to its idle state: counter and bar at 0, button enabled with the active
     * background and start label, and isAction cleared.
     */
    private void initialiseProgress() {
        pro = 0;
        ctxvStart.setEnabled(true);
        ctxvStart.setBackgroundResource(R.drawable.tjdzshape);
        mHandler.removeCallbacks(runnable);
        ctxvStart.setText("开始配网");
        pb.setProgress(pro);
        isAction = false;
        tvStartNumber.setText("(" + 0 + "s/60s)");
        llProgress.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the configuration and the countdown so that neither keeps running against a
        // destroyed activity.
        ConfigBoxNetwork.getInstance().stopConfig();
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Builds a toast from toast_view with the given icon and text, centred and offset by 12 and 20
     * pixels.
     */
    private void ToastMessage(String messages, int image) {
        View layout = getLayoutInflater().inflate(R.layout.toast_view, null);
        ImageView iv = (ImageView) layout.findViewById(R.id.iv_network);
        iv.setImageResource(image);
        TextView text = (TextView) layout.findViewById(R.id.tv_network);
        text.setText(messages);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 12, 20);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Lets the user confirm success by hand; confirming opens the same DrugBoxRecordActivity
     * screen as a success code, and cancelling does nothing further.
     */
    private void showDialog() {
        new AlertDialog(this).builder().setMsg("是否确定配网成功？").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(SecondNetWorkActivity.this, DrugBoxRecordActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityUtil.jumpToAnotherActivity(SecondNetWorkActivity.this, intent2);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();

    }

    /**
     * Holds the activity weakly; codes 0, 1 and 2 go to showResult, and any other code is ignored.
     */
    private class WifiCallbackHandler extends Handler {

        private WeakReference<SecondNetWorkActivity> weakReference;

        public WifiCallbackHandler(SecondNetWorkActivity boxNetWorkActivity) {
            weakReference = new WeakReference<SecondNetWorkActivity>(boxNetWorkActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops the message once the activity has been garbage-collected.
            if (weakReference.get() == null) {
                return;
            }
            switch (msg.what) {
                case 0 :
                    showResult(0);
                break;
                case 1:
                    showResult(1);
                break;
                case 2:
                    showResult(2);
                break;
            }

        }
    }


}
