/*
 * Verifies an SMS code for the new number and then submits the number change. initView reads the
 * new and old numbers from the intent, shows the new one and calls isRegistered. If the number is
 * still free, handler message 2 requests a code and starts a countdown thread. When the code is
 * fully entered it goes to SMSSDK, and a successful verification event reaching the handler calls
 * submit, which posts the change and opens the success screen. The counter i is shared between the
 * countdown thread, the handler and onDestroy.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.personal_data;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.VerifyEditText;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.common.smssdk.SmsHelp;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 输入验证码
 */

public class InputCodeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    TextView mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.phoneNumber)
    TextView phoneNumber;
    @BindView(R.id.btn_code)
    TextView btn_code;
    @BindView(R.id.tv_codeTime)
    TextView tv_codeTime;
    @BindView(R.id.verifyEditText)
    VerifyEditText verifyCodeView;
    /**
     * Holds the last complete code taken from the input view.
     */
    String strCode;
    String phoneNo = "";
    String oldPhoneNo = "";
    /**
     * Seconds left in the countdown. The worker thread decrements it, handler message -8 resets it
     * to 60, and onDestroy sets it to -1 to end the loop.
     */
    private int i = 60;
    public static final int TIMECOUNT = 60 * 1000;
    private CountDownTimer myCount;
    @Override
    public int getLayoutId() {
        return R.layout.activity_inputcode;
    }

    @Override
    public void initView() {
        Intent intent = this.getIntent();
        if (intent != null) {
            // Both keys are the ones ChangePhoneNumberActivity puts into the intent.
            phoneNo = intent.getStringExtra("phoneNo");
            oldPhoneNo = intent.getExtras().getString("oldPhoneNo");
        }
        // Later calls read the number back from this view, so its text is the number used for the
        // check, the SMS requests and submit.
        phoneNumber.setText(phoneNo);
        // Checking right away means a code is requested as soon as the screen opens if the number
        // is still free.
        isRegistered();

        verifyCodeView.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText et, String content) {
                // The code is read from the view rather than from the content parameter.
                strCode = verifyCodeView.getContent();
                SMSSDK.submitVerificationCode("86", phoneNumber.getText().toString().trim(), strCode);
            }
        });

        btn_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resend button is hidden before the check, and every failure path makes it
                // visible again so the user can retry.
                tv_codeTime.setVisibility(View.VISIBLE);
                btn_code.setVisibility(View.GONE);
                // 判断手机号是否被注册
                isRegistered();
            }
        });
    }

    /**
     * 判断手机号是不是被注册
     */
    private void isRegistered() {
        OkHttpUtils
                .get()
                .url(" https://service.example:8446/app/ihuanxiao/v53/check/mobilePhoneExist")
                .addParams("mobilePhone", phoneNumber.getText().toString().trim())
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(response.body().string(), Result.class);
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request shows the code-failed toast and brings the resend
                        // button back.
                        showToast(R.string.code_failed);
                        btn_code.setVisibility(View.VISIBLE);
                        tv_codeTime.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        if (response != null) {
                            if (response.isSuccess()) {
                                // Message codes: 2 means the number is free, 3 means it is already
                                // registered. A null result is handled like an error.
                                Message msg = handler.obtainMessage();
                                msg.what = 2;
                                handler.sendMessage(msg);
                            }else {
                                Message msg = handler.obtainMessage();
                                msg.what = 3;
                                msg.obj = response.getMessage();
                                handler.sendMessage(msg);
                            }
                        } else {
                            showToast(R.string.code_failed);
                            btn_code.setVisibility(View.VISIBLE);
                            tv_codeTime.setVisibility(View.GONE);
                        }
                    }
                });
    }


    @Override
    public void initData() {
        SmsHelp.setSmsInit(this, handler);
        mTvTitle.setText(R.string.inputCode);
    }

    /**
     * Dispatches on msg.what: -9 is a countdown tick, -8 is the end of the countdown, 3 means the
     * number is registered, and 2 means it is free. Any other value is treated as an SMS event.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -9) {
                btn_code.setVisibility(View.GONE);
                tv_codeTime.setVisibility(View.VISIBLE);
                // Each tick shows the current count followed by the resend text, for example 60
                // and then the string on the first tick.
                tv_codeTime.setText(i + InputCodeActivity.this.getString(R.string.vertification_again));
            }  else if (msg.what == -8) {
                tv_codeTime.setVisibility(View.GONE);
                btn_code.setVisibility(View.VISIBLE);
                // Resetting to 60 means the next countdown starts full.
                i = 60;
            } else if (msg.what == 3) {
                stopMyProgressDialog();
                toastMessage(R.mipmap.icon_toast_warning, "该号码已经注册过欢孝账号，无法进行更换。请重新输入号码");
                btn_code.setVisibility(View.VISIBLE);
                tv_codeTime.setVisibility(View.GONE);
            }
            else if (msg.what == 2) {
                // The code is requested before the countdown starts, and the resend button stays
                // hidden until message -8.
                SMSSDK.getVerificationCode("86", phoneNumber.getText().toString());// 获取注册验证码
                tv_codeTime.setVisibility(View.VISIBLE);
                btn_code.setVisibility(View.GONE);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Starting from 60, the loop sends a tick, sleeps one second and
                        // decrements, so the ticks show 60 down to 1. When i reaches 0 the loop
                        // ends and -8 is sent. If onDestroy sets i to -1, the loop also ends, but
                        // -8 is skipped because i is not 0.
                        while (i > 0) {
                            handler.sendEmptyMessage(-9);
                            if (i <= 0) {
                                break;
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            i--;
                        }
                        if (i == 0) {
                            handler.sendEmptyMessage(-8);
                        }
                    }
                }).start();
            } else {
                // Here arg1 carries the SMS event type, arg2 the result code and obj the event
                // data.
                int event = msg.arg1;
                int result = msg.arg2;
                Object data = msg.obj;
                if (result == 0) {
                    toastMessage(R.mipmap.icon_toast_fail, "验证码错误，请重新输入");
                }
                // Only a completed result acts. A verified code leads to submit, a sent code shows
                // a toast, and any other event treats data as a Throwable and prints it.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {// 提交验证码成功
                        showToast(R.string.vertification_success);
                        submit();
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {// 获取验证码成功，
                        showToast(R.string.vertification_send);
                    } else {
                        ((Throwable) data).printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Posts the change with the session token, the displayed new number and the old number from
     * the intent. On success it opens PhoneNumberSuccessActivity with the new number under
     * "phoneNoSuccess".
     */
    public void submit() {
        OkHttpUtils
                .get()
                .url(" https://service.example:8446/app/ihuanxiao/v53/changeMobile/phone")
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("mobilePhone", phoneNumber.getText().toString().trim())
                .addParams("oldPhone", oldPhoneNo)
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        // The progress dialog is dismissed before parsing, so onError does not
                        // dismiss it.
                        stopMyProgressDialog();
                        Gson gson = new Gson();
                        return gson.fromJson(response.body().string(), Result.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(R.string.server_is_busy_please_try_again_later);
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        // A null or unsuccessful result leaves the user on this screen with no
                        // message.
                        if (response != null && response.isSuccess()) {
                            Intent intent = new Intent();
                            intent.putExtra("phoneNoSuccess", phoneNumber.getText().toString().trim());
                            intent.setClass(InputCodeActivity.this, PhoneNumberSuccessActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Setting i to -1 ends the countdown loop without sending -8, and all SMS event handlers
        // are unregistered before the activity is torn down.
        i = -1;
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }
}
