/*
 * Lets the user enter a new phone number and starts the change-number flow. A text watcher enables
 * the change button only while the trimmed input is exactly 11 characters. A click rejects a
 * number equal to the current one, then asks for confirmation in a dialog. Confirming calls
 * postInfo, which asks the server whether the number already exists; if it is free,
 * InputCodeActivity opens with both the new and old numbers. The current number, phoneNo, is read
 * from the launching intent in initView and shared by the click check and both network calls.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.personal_data;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改手机号码
 */

public class ChangePhoneNumberActivity extends BaseActivity {
    /**
     * These four views are assigned by ChangePhoneNumberActivity_ViewBinding; the input field is
     * typed as TextView, so only getText and the text watcher are used on it.
     */
    @BindView(R.id.iv_back)
    TextView mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_phoneNumber)
    TextView et_phoneNumber;
    @BindView(R.id.btn_changePhoneNumber)
    Button btn_changePhoneNumber;
    String phoneNo = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phonenumber;
    }

    @Override
    public void initView() {
        // The button starts disabled so it cannot be pressed until the watcher sees an input of
        // full length.
        btn_changePhoneNumber.setEnabled(false);
        Intent intent = this.getIntent();
        if (intent != null) {
            // Holds the current number. The click handler compares new input against it, and
            // InputCodeActivity gets it as oldPhoneNo. It stays "" if the intent carries no value.
            phoneNo = intent.getExtras().getString("phoneNo");
        }
        // Registered after phoneNo is read, so the watcher only ever gates the button and never
        // depends on the current number.
        et_phoneNumber.addTextChangedListener(textWatcherPwd);
        // 更换按钮点击事件监听器
        btn_changePhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means an input that differs from the current number only by surrounding
                // spaces still counts as the same number and is rejected.
                String phoneNo_new = et_phoneNumber.getText().toString().trim();
                if (phoneNo_new.equals(phoneNo)){
                    toastMessage(R.mipmap.icon_toast_warning, "输入的号码与当前手机号相同，无法进行更换。请重新输入号码");
                    return;
                }
                // Only a number that differs from the current one reaches the confirmation dialog.
                showDialog();
            }
        });
    }

    /**
     * 确认更换号码的对话框
     */
    private void showDialog() {
        // The dialog shows the untrimmed text, while postInfo and the next screen use the trimmed
        // value.
        new AlertDialog(this).builder().setMsg("是否确认更换以下号码登录？\r\n" + et_phoneNumber.getText().toString())
                .setPositiveButton("确认更换", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postInfo();
                    }
                }).setNegativeButton("暂不更换", new View.OnClickListener() {
            // The cancel handler does nothing, so no request is sent and the user stays on this
            // screen.
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * 判断手机号是不是被注册
     */
    private void postInfo() {
        // A successful result means the number is not yet registered, and only then does the SMS
        // code screen open. An unsuccessful result means it is already taken.
        OkHttpUtils
                .get()
                .url(" https://service.example:8446/app/ihuanxiao/v53/check/mobilePhoneExist")
                .addParams("mobilePhone", et_phoneNumber.getText().toString().trim())
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        Gson gson = new Gson();
                        // The body string is read once and mapped onto Result by Gson; a body that
                        // does not parse surfaces as an error instead of a response.
                        return gson.fromJson(response.body().string(), Result.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors are logged here and shown to the user as the server
                        // being busy.
                        Log.e(getClass().toString(), String.valueOf(e.getMessage()));
                        stopMyProgressDialog();
                        showToast(R.string.server_is_busy_please_try_again_later);
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        if (response != null) {
                            if (response.isSuccess()) {
                                // The new number goes in under "phoneNo" and the stored current
                                // number under "oldPhoneNo"; InputCodeActivity reads both keys in
                                // its initView.
                                Intent intent = new Intent(ChangePhoneNumberActivity.this, InputCodeActivity.class);
                                intent.putExtra("phoneNo", et_phoneNumber.getText().toString().trim());
                                intent.putExtra("oldPhoneNo", phoneNo);
                                startActivity(intent);
                            }else {
                                toastMessage(R.mipmap.icon_toast_warning, "该号码已经注册过欢孝账号，无法进行更换。请重新输入号码");
                            }
                        } else {
                            // A null Result is shown with the same server-busy message as a
                            // transport error.
                            showToast(R.string.server_is_busy_please_try_again_later);
                        }
                    }
                });
    }


    /**
     * Posts the change directly with the session token, the trimmed new number and the current
     * number. On success it opens PhoneNumberSuccessActivity and passes the new number as
     * "phoneNoSuccess".
     */
    public void submit() {
        OkHttpUtils
                .get()
                .url(" https://service.example:8446/app/ihuanxiao/v53/changeMobile/phone")
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("mobilePhone", et_phoneNumber.getText().toString().trim())
                .addParams("oldPhone", phoneNo)
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        // The progress dialog is dismissed before parsing, so this happens for
                        // every response that reaches parsing, but not on the onError path.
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
                            intent.putExtra("phoneNoSuccess", et_phoneNumber.getText().toString().trim());
                            intent.setClass(ChangePhoneNumberActivity.this, PhoneNumberSuccessActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }
    @Override
    public void initData() {
        mTvTitle.setText(R.string.change_phone_number);
    }



    private TextWatcher textWatcherPwd = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The length is read from the field itself, not from s, and is trimmed, so spaces do
            // not count. For example, 11 digits enables the button with the red background, while
            // 10 or 12 characters disable it with the gray one.
            int codeLength = et_phoneNumber.getText().toString().trim().length();
            if (codeLength == 11) {
                btn_changePhoneNumber.setEnabled(true);
                btn_changePhoneNumber.setBackgroundResource(R.mipmap.btn_redshadow_296);
            } else {
                btn_changePhoneNumber.setEnabled(false);
                btn_changePhoneNumber.setBackgroundResource(R.mipmap.btn_grayshadow_296);
            }
        }

        // Empty, but required by TextWatcher; only onTextChanged does any work.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
