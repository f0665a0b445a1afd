/*
 * Handles the password reset screen. It reads the phone number from the launching intent's "phone"
 * extra and collects the new password twice. After local validation it RSA-encrypts a
 * mobilePhone/password query string and posts it as the single x parameter. Two text watchers, one
 * per field, keep each clear icon and the shared confirm button in step with the field contents,
 * and two focus listeners swap each field's resting and focused underline. On a successful Result
 * it opens SignInActivity, finishes itself and asks AppManager to finish ForgetPasswordActivity.
 */
package com.telvafen.ihuanxiao.activitys.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsatec.library.app.AppManager;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.common.rsa_aes.RSAUtil02;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.security.PublicKey;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能模块：    忘记密码 页面 第二页
 */

public class SetPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_newPwd)
    EditText mEtNewPwd;
    @BindView(R.id.et_surePwd)
    EditText mEtSurePwd;
    @BindView(R.id.btn_sure)
    Button mBtnSure;

    /**
     * setVerCode_clear empties the confirm field and setPhone_clear empties the new-password
     * field.
     */
    @BindView(R.id.setVerCode_clear)
    ImageView setVerCode_clear;
    @BindView(R.id.setPhone_clear)
    ImageView setPhone_clear;

    /**
     * The setPhone pair underlines the new-password field and the setVerCode pair the confirm
     * field; each *_line2 view is the focused variant.
     */
    @BindView(R.id.setPhone_line)
    View setPhone_line;
    @BindView(R.id.setVerCode_line)
    View setVerCode_line;
    @BindView(R.id.setPhone_line2)
    View setPhone_line2;
    @BindView(R.id.setVerCode_line2)
    View setVerCode_line2;


    /**
     * Set in onBeforeSetContentLayout from the intent; stays null if there is no intent or no
     * extra.
     */
    private String phone; //手机
    /**
     * Assigned in receive() before each request and then passed to postInfo.
     */
    private PublicKey publicKey = null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd_set;
    }

    @Override
    public void initView() {
        mEtNewPwd.setTypeface(Typeface.DEFAULT);
        mEtSurePwd.setTypeface(Typeface.DEFAULT);
        mEtSurePwd.setTransformationMethod(new PasswordTransformationMethod());
        mEtNewPwd.setTransformationMethod(new PasswordTransformationMethod());
        // Separate watchers: each updates its own clear icon, and both recompute the shared
        // confirm button.
        mEtNewPwd.addTextChangedListener(textWatcherPwd);
        mEtSurePwd.addTextChangedListener(textWatcherPwd2);
        mEtNewPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setPhone_line.setBackground(null);
                if (hasFocus) {
                    setPhone_line2.setVisibility(View.VISIBLE);
                    setPhone_line.setVisibility(View.GONE);
                    setPhone_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
                    // Focusing the new-password field also forces the confirm field's resting
                    // underline visible and gray.
                    setVerCode_line.setVisibility(View.VISIBLE);
                    setVerCode_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));

                } else {
                    setPhone_line2.setVisibility(View.GONE);
                    setPhone_line.setVisibility(View.VISIBLE);
                    setPhone_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
                    // Losing focus hides this field's clear icon even when text remains; the next
                    // edit shows it again.
                    setPhone_clear.setVisibility(View.GONE);

                }
            }
        });
        mEtSurePwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setVerCode_line.setBackground(null);
if (hasFocus){
    setVerCode_line2.setVisibility(View.VISIBLE);
    setVerCode_line.setVisibility(View.GONE);
    setVerCode_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
    setPhone_line.setVisibility(View.VISIBLE);
    setPhone_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
}else {
    setVerCode_line2.setVisibility(View.GONE);
    setVerCode_line.setVisibility(View.VISIBLE);
    setVerCode_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
    // As with the other field, losing focus hides the clear icon until the next edit.
    setVerCode_clear.setVisibility(View.GONE);
}

            }
        });

    }

    @Override
    public void initData() {
        mTvTitle.setText(R.string.reset_password);
    }


    /**
     * The phone extra is captured here; without an intent or extra, phone stays null and is later
     * concatenated as "null".
     */
    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        if (getIntent() != null) {
            phone = getIntent().getStringExtra("phone");
        }
    }

    /**
     * Runs on each new-password edit. It shows that field's clear icon for non-blank text, and
     * enables the confirm button with the red background only when both trimmed fields are
     * non-empty. For example, "abc" with an empty confirm field keeps the button gray and
     * disabled.
     */
    private void toggleColor() {
        if (!TextUtils.isEmpty(mEtNewPwd.getText().toString().trim())) {
            setPhone_clear.setVisibility(View.VISIBLE);
        } else {
            setPhone_clear.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mEtNewPwd.getText().toString().trim()) && !TextUtils.isEmpty(mEtSurePwd.getText().toString().trim())) {
            mBtnSure.setEnabled(true);
            mBtnSure.setBackgroundResource(R.mipmap.btn_redshadow_296);
        } else {
            mBtnSure.setEnabled(false);
            mBtnSure.setBackgroundResource(R.mipmap.btn_grayshadow_296);
        }
    }

    /**
     * Counterpart of toggleColor for the confirm field; the button rule is identical, so either
     * watcher leaves the button consistent.
     */
    private void toggleColor2() {
        if (!TextUtils.isEmpty(mEtSurePwd.getText().toString().trim())) {
            setVerCode_clear.setVisibility(View.VISIBLE);
        } else {
            setVerCode_clear.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mEtNewPwd.getText().toString().trim()) && !TextUtils.isEmpty(mEtSurePwd.getText().toString().trim())) {
            mBtnSure.setEnabled(true);
            mBtnSure.setBackgroundResource(R.mipmap.btn_redshadow_296);
        } else {
            mBtnSure.setEnabled(false);
            mBtnSure.setBackgroundResource(R.mipmap.btn_grayshadow_296);
        }
    }


    @OnClick({R.id.btn_sure, R.id.setVerCode_clear, R.id.setPhone_clear})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // The button is enabled only when both fields are non-blank, but isInputValid
                // still checks length and match before any request.
                if (isInputValid()) {
                    receive();
                }
                break;
            case R.id.setPhone_clear:
                // Emptying the field triggers textWatcherPwd, which hides this icon and disables
                // the button.
                mEtNewPwd.setText("");
                break;
            case R.id.setVerCode_clear:
                mEtSurePwd.setText("");
                break;
        }
    }

    private TextWatcher textWatcherPwd = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            toggleColor();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    private TextWatcher textWatcherPwd2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            toggleColor2();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Checks in order and stops at the first failure with a toast: new password non-empty, its
     * trimmed length within 6 to 16, confirmation non-empty, then exact equality. For example,
     * "abc12" has 5 characters and fails the length check before the confirmation is looked at.
     */
    private boolean isInputValid() {
        String password = mEtNewPwd.getText().toString().trim();
        String surePassward = mEtSurePwd.getText().toString().trim();
        if ("".equals(password)) {
            showToast(R.string.input_password);
            return false;
        } else if (password.length() < 6 || password.length() > 16) {
            showToast(R.string.password_lendth_tips);
            return false;
        } else if ("".equals(surePassward)) {
            showToast(R.string.please_input_confirm_password);
            return false;
        } else if (!password.equals(surePassward)) {
            showToast(R.string.please_re_enter_password);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds the RSA public key from the embedded Base64 string on every call while online;
     * without a connection HttpDialog is shown and nothing is sent.
     */
    private void receive() {
        if (HttpJudGe.isNetworkConnected(this)) {
            try {
                publicKey = RSAUtil02.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDSOfYlUCXhkP+oFzmWUq2saEMpTjD3ZoFiv/z4K7xDBb3yZlZ0monY3RsdlsBVXUDJh6yj5lHH4I5fml+7YFn4GMLdA8tx2493zv1AoGNtKqUTAlKBL/puELJCYlHakmxR882vJY2OFx4BRXkse4uCaPgANyQwuIBfn2WbzJ1zYwIDAQAB");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sends the trimmed new password together with the phone captured from the intent.
            postInfo(publicKey, phone, mEtNewPwd.getText().toString().trim());
        } else {
            new HttpDialog().show(this);
        }
    }


    /**
     * The plain string has the form mobilePhone=P&password=W and is sent only in RSA-encrypted
     * form as x, while android=1 goes in clear.
     */
    private void postInfo(PublicKey publicKey, String phone, String password) {
        String no_turn = "mobilePhone=" + phone + "&" + "password=" + password;
        OkHttpUtils.post()
                .url(" https://service.example:8446/app/ihuanxiao/v53/member/resetPassword")
                .tag(this)
                .addParams("x", RSAUtil02.encrypt(no_turn, publicKey))
                .addParams("android", "1")
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is parsed with Gson into Result.
                        return new Gson().fromJson(response.body().string(), Result.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                        // Closes the progress dialog and reports a generic busy message.
                        stopMyProgressDialog();
                        showToast(R.string.server_is_busy_please_try_again_later);
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        // A failed Result shows the server's message as a toast and leaves the
                        // user on this screen to try again.
                        if (!response.isSuccess()) {
                            showToast(response.getMessage());
                            return;
                        }
                        // On success the sign-in screen opens, this screen finishes, and
                        // ForgetPasswordActivity is closed through AppManager, so neither recovery
                        // step stays behind on the back stack.
                        Intent it = new Intent(getApplicationContext(), SignInActivity.class);
                        startActivity(it);
                        finish();
                        AppManager.getAppManager().finishActivity(ForgetPasswordActivity.class);
                    }
                });
    }
}
