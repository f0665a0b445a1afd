/*
 * Sends a Wi-Fi name and password to the device through ConfigBoxNetwork's AP configuration and
 * reports the outcome in a dialog. The start button is enabled only when both fields hold
 * non-blank text. It starts the configuration with WifiCallbackHandler as the callback and posts a
 * one-second countdown runnable on mHandler. A callback stops the countdown and calls showResult,
 * while reaching 60 ticks ends it without one. Either way the phone switches to the Wi-Fi named in
 * the account field, and a timer later posts to handler, whose dialog leads to
 * DrugBoxRecordActivity.
 */
package com.telvafen.ihuanxiao.activitys.equipmentnetwork;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zayata.configurenetwork.ConfigBoxNetwork;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.activitys.medicineBox.DrugBoxRecordActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.telvafen.ihuanxiao.widgets.ClickTextView;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

/**
 * @desc 手动配网密码设置
 */
public class ManualSecondActivity extends BaseActivity {

    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * wif名称
     */
    @BindView(R.id.et_wif_account)
    EditText etWifiAccount;
    /**
     * wifi密码
     */
    @BindView(R.id.et_wif_password)
    EditText etWifiPassword;
    /**
     * 开始配网
     */
    @BindView(R.id.ctxv_start)
    ClickTextView ctxvStart;
    /**
     * 跳过
     */
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.llNetwork)
    LinearLayout llNetwork;
    /**
     * 百分比
     */
    @BindView(R.id.tvStartNumber)
    TextView tvStartNumber;
    /**
     * 进度条
     */
    @BindView(R.id.pb)
    ProgressBar pb;
    /**
     * 进度条布局
     */
    @BindView(R.id.llProgress)
    LinearLayout llProgress;
    @BindView(R.id.tv_state)
    TextView tvState;

    /**
     * 配网的回调Handler
     */
    private WifiCallbackHandler wifiCallbackHandler;
    /**
     * Posts the countdown runnable; it is created in initData and must exist before onClick or
     * onDestroy use it.
     */
    Handler mHandler;
    boolean isAction;
    /**
     * Set in onDestroy so that a timer task firing afterwards, whose message can still reach
     * handler after its queue was cleared, shows no dialog.
     */
    private boolean destroyed;
    /**
     * Current countdown second, reset to 0 on each start and raised by the runnable up to 60.
     */
    int pro = 0;
    private String sn = "";

    @Override
    protected void onBeforeSetContentLayout() {
        Intent intent = getIntent();
        sn = intent.getStringExtra("extras:devices_to_devices_details_option");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manual_second;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.medicine_network_manual));
        // Both fields start empty, so the start button begins disabled and greyed until
        // onTextChanged sees text in both.
        ctxvStart.setEnabled(false);
        etWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etWifiPassword.setTypeface(Typeface.DEFAULT);
        //设置开始按钮的不可用样式
        ButtonSelector.setStrokeSelector(this, ctxvStart, 19, R.color.color_dddddd, R.color.color_dddddd, R.color.color_dddddd, 0, 0);
    }

    /**
     * Runs for edits in either field; it reapplies the input types, then enables the start button
     * only when both trimmed texts are non-empty.
     */
    @OnTextChanged({R.id.et_wif_account, R.id.et_wif_password})
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        etWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etWifiPassword.setTypeface(Typeface.DEFAULT);
        etWifiAccount.setInputType(InputType.TYPE_CLASS_TEXT);
        // Example: account "Home" with password "   " trims to an empty password, so the else
        // branch disables the button and restores the grey stroke style.
        if (!MaStringUtil.isEmpty(etWifiAccount.getText().toString().trim())
                && !MaStringUtil.isEmpty(etWifiPassword.getText().toString().trim())) {
            // Only in the enabled branch is each cursor moved to the end of its text.
            etWifiPassword.setSelection(etWifiPassword.getText().toString().length());
            etWifiAccount.setSelection(etWifiAccount.getText().toString().length());
            ctxvStart.setEnabled(true);
            ctxvStart.setBackgroundResource(R.drawable.tjdzshape);
        } else {
            ctxvStart.setEnabled(false);
            ButtonSelector.setStrokeSelector(this, ctxvStart, 19, R.color.color_dddddd, R.color.color_dddddd, R.color.color_dddddd, 0, 0);
        }
    }

    @Override
    public void initData() {
        // Created here, before any click can start configuration, because onClick passes
        // wifiCallbackHandler to startAPConfig and posts to mHandler.
        mHandler = new Handler();
        wifiCallbackHandler = new WifiCallbackHandler(this);
    }

    /**
     * 将结果通过handler传回，并在页面显示配网结果
     *
     * @param typeWhat
     */
    private void showResult(int typeWhat) {
        // Result 3 ends in message 1, the "received" dialog; result 2 ends in message 2, which
        // handler's default branch shows as "not received". Both first disconnect and switch to
        // the Wi-Fi typed in the account field; if changeToWifi returns false, no message is sent
        // and no dialog appears.
        if (typeWhat == 3) {
            ConfigBoxNetwork.getInstance().disConnectCurrentNetwork(this);
            boolean isConnect = ConfigBoxNetwork.getInstance().changeToWifi(this, etWifiAccount.getText().toString());
            if (isConnect) {
                final Timer timer = new Timer();
                // The timer has a 10 s period but cancels itself in its first run, so the message
                // is sent once, 2 s after scheduling.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        timer.cancel();
                    }
                }, 2000, 10000);
            }
        }
        if (typeWhat == 2) {
            ConfigBoxNetwork.getInstance().disConnectCurrentNetwork(this);
            boolean isConnect = ConfigBoxNetwork.getInstance().changeToWifi(this, etWifiAccount.getText().toString());
            if (isConnect) {
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                        timer.cancel();
                    }
                }, 2000, 10000);
            }
        }
    }

    /**
     * 配网的回调Handler
     */
    private class WifiCallbackHandler extends Handler {

        /**
         * Held weakly so a queued callback message does not keep a finished activity reachable.
         */
        private WeakReference<ManualSecondActivity> weakReference;

        public WifiCallbackHandler(ManualSecondActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the activity has been collected or is finishing are
            // dropped.
            if (weakReference.get() != null && !weakReference.get().isFinishing()) {
                switch (msg.what) {
                    // Codes 0 and 2 both lead to showResult(2), code 3 to showResult(3); any other
                    // code is ignored and leaves the countdown running. Removing the runnable
                    // first stops the countdown, so its 60-tick end cannot switch networks a
                    // second time.
                    case 0:
                    case 2:
                        mHandler.removeCallbacks(runnable);
                        showResult(2);
                        break;
                    case 3:
                        mHandler.removeCallbacks(runnable);
                        showResult(3);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Receives the timer messages; message 1 shows the "received" dialog and any other code the
     * "not received" one.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                case 1:
                    showNetWorkDialog("药盒已接收到账号密码", "若账号密码正确，药盒将语音提示“配网成功”；若账号密码错误，药盒将提示“配网失败”，请按照配网步骤重新操作");
                    break;
                default:
                    showNetWorkDialog("药盒未接收到账号密码", "药盒未接收到账号密码。请按照配网步骤重新操作");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Passing null removes every pending message and runnable of handler.
        handler.removeCallbacksAndMessages(null);
        //停止AP配网
        ConfigBoxNetwork.getInstance().stopAPConfig();
        // Stops the countdown so it cannot reach 60 and switch networks after the screen is gone.
        mHandler.removeCallbacks(runnable);
    }

    @OnClick({R.id.ctxv_start, R.id.tv_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ctxv_start:
                // Resetting both matters because the runnable counts from the bar's current
                // progress, not from pro.
                pro = 0;
                pb.setProgress(pro);
                ctxvStart.setVisibility(View.INVISIBLE);
                llProgress.setVisibility(View.VISIBLE);
                //配网开始
                ConfigBoxNetwork.getInstance().startAPConfig(etWifiAccount.getText().toString(),
                        etWifiPassword.getText().toString(),
                        wifiCallbackHandler);
                // post runs the first tick at once, so the label reads (1s/60s) immediately and
                // the 60th tick comes about 59 s later.
                mHandler.post(runnable);
                break;
            case R.id.tv_next:
                showDialog();
                break;
            default:
                break;
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Example: with the bar at 59 this tick sets 60, shows (60s/60s) and takes the else
            // branch instead of posting again.
            pro = pb.getProgress() + 1;
            pb.setProgress(pro);
            tvStartNumber.setText("(" + pro + "s/60s)");
            if (pro < 60) {
                mHandler.postDelayed(runnable, 1000);
            } else {
                // At 60 no handled callback has arrived: the bar and start button are restored and
                // the phone switches to the typed Wi-Fi, ending in message 2 and the "not
                // received" dialog.
                pb.setProgress(0);
                ctxvStart.setVisibility(View.VISIBLE);
                llProgress.setVisibility(View.GONE);
                //手动连接WIFI
                ConfigBoxNetwork.getInstance().disConnectCurrentNetwork(ManualSecondActivity.this);
                boolean isConnect = ConfigBoxNetwork.getInstance().
                        changeToWifi(ManualSecondActivity.this, etWifiAccount.getText().toString());
                if (isConnect) {
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 2;
                            handler.sendMessage(message);
                            timer.cancel();
                        }
                    }, 2000, 10000);
                }
            }
        }
    };

    /**
     * Its single button opens DrugBoxRecordActivity; with FLAG_ACTIVITY_CLEAR_TOP, if that screen
     * is already in the task, every activity above it, this one included, is finished.
     */
    private void showNetWorkDialog(String title, String msg) {
        new com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog(this).builder()
                .setTitle(title)
                .setMsg(msg)
                .setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mainIntent = new Intent(ManualSecondActivity.this,
                                DrugBoxRecordActivity.class);
                        //清除任务栈中目标页面之上的所有Activity
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ActivityUtil.jumpToAnotherActivity(ManualSecondActivity.this, mainIntent);
                    }
                })
                .show();
    }


    /**
     * Shown when the user skips; confirming goes to DrugBoxRecordActivity the same way as the
     * result dialog, and the cancel listener does nothing of its own.
     */
    private void showDialog() {
        new com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog(this).builder()
                .setMsg("是否确定配网成功？" )
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mainIntent = new Intent(ManualSecondActivity.this,
                                DrugBoxRecordActivity.class);
                        //清除任务栈中目标页面之上的所有Activity
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ActivityUtil.jumpToAnotherActivity(ManualSecondActivity.this, mainIntent);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }
}
