/*
 * Drives the sign-in screen: three input fields with underline and clear-icon feedback, a login
 * button that is enabled only while phone and password are both non-empty, and an image captcha
 * that appears after the third failed attempt. login validates the input and, when online, calls
 * postInfo, which RSA-encrypts the form string and posts it. A successful reply is stored in
 * PgyApplication and SharedPreferences before the screen finishes; a failed reply increments
 * errorCounter. isEdtNull checks the captcha locally against Code's current code, and showVertify
 * waits for a layout pass so the captcha bitmap matches the ImageView size. page is read before
 * the layout is set and decides which PgyApplication.pageState a successful login leaves behind.
 */
package com.telvafen.ihuanxiao.activitys.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.torsatec.library.utils.UrlUtil;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.SharedPreferencesUtil;
import com.telvafen.ihuanxiao.activitys.MainActivity;
import com.telvafen.ihuanxiao.activitys.order.Order;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.UserInfo;
import com.telvafen.ihuanxiao.common.AppConfig;
import com.telvafen.ihuanxiao.common.Code;
import com.telvafen.ihuanxiao.common.rsa_aes.RSAUtil02;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.sharepreferences.SharePreferencesUtil;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.security.PublicKey;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述:登录
 *
 */

public class SignInActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.ll_vertifide)
    LinearLayout mLlVertifide;
    @BindView(R.id.et_vertifide)
    EditText mEtVertifide;
    @BindView(R.id.iv_vertifideImg)
    ImageView mIvVertifideImg;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_forgetPwd)
    TextView mForgetPwd;
    @BindView(R.id.tv_regist)
    TextView mRegist;
    @BindView(R.id.login_close)
    LinearLayout login_close;
    @BindView(R.id.user_clear)
    ImageView user_clear;
    @BindView(R.id.pwd_clear)
    ImageView pwd_clear;
    @BindView(R.id.user_line)
    View user_line;
    @BindView(R.id.pwd_line)
    View pwd_line;
    @BindView(R.id.code_line)
    View code_line;
    @BindView(R.id.code_clear)
    ImageView code_clear;
    @BindView(R.id.user_line2)
    View user_line2;
    @BindView(R.id.pwd_line2)
    View pwd_line2;
    @BindView(R.id.code_line2)
    View code_line2;
    /**
     * Captcha text. login reads it from the field whenever the captcha row is visible, and tapping
     * the image sets it to Code's current code.
     */
    private String verficaStr;
    /**
     * Set to true by login once the captcha row is visible; nothing shown here resets it, so later
     * logins keep requiring the captcha.
     */
    private boolean isVerified;
    /**
     * Captcha image size, captured in showVertify after layout; it stays 0 until then.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Counts server-rejected logins since the last success; only replies that arrive count, not
     * network errors.
     */
    private int errorCounter = 0;
    /**
     * Caller's "currentPage" extra, or -1 when it is absent; onResponse maps it to
     * PgyApplication.pageState.
     */
    private int page = -1;

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        //跳转到登录页面的过渡动画
        overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields the default -1, which is the "no caller page" case in
            // onResponse.
            page = intent.getIntExtra("currentPage", -1);
        }
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_sign_in;
    }

    @Override
    public void initView() {
        SharedPreferencesUtil.getInstance().setInt("PhoneSuccess", 1);
        // Resets the typeface before masking the input, so the password field keeps the default
        // font instead of the one a password input type can switch to.
        mEtPassword.setTypeface(Typeface.DEFAULT);
        mEtPassword.setTransformationMethod(new PasswordTransformationMethod());
        login_close.setOnClickListener(this);
        user_clear.setOnClickListener(this);
        pwd_clear.setOnClickListener(this);
        mForgetPwd.setOnClickListener(this);
        mRegist.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        code_clear.setOnClickListener(this);
        mIvVertifideImg.setOnClickListener(this);
        // All three watchers refresh their field's clear icon; only the phone and password
        // watchers also recompute whether login is enabled.
        mEtUsername.addTextChangedListener(textWatcherPwd);
        mEtPassword.addTextChangedListener(textWatcherPwd2);
        mEtVertifide.addTextChangedListener(textWatcherPwd3);
        Order.etState = 1;
        // Each focus listener swaps the focused field's gray underline for its second line and
        // shows the other fields' gray lines. On blur, the field gets its gray line back and its
        // clear icon is hidden; the icon reappears only on the next text change.
        mEtUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The background is cleared first and repainted gray only in the blur branch, so
                // the hidden line never keeps a stale color.
                user_line.setBackground(null);
                if (hasFocus == true) {
                    user_line.setVisibility(View.GONE);
                    user_line2.setVisibility(View.VISIBLE);
                    pwd_line.setVisibility(View.VISIBLE);
                    pwd_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
                    code_line.setVisibility(View.VISIBLE);
                    code_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
                } else {
                    user_line2.setVisibility(View.GONE);
                    user_line.setVisibility(View.VISIBLE);
                    user_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
                    user_clear.setVisibility(View.GONE);
                }
            }
        });

        mEtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                pwd_line.setBackground(null);
                if (hasFocus == true) {
                    pwd_line.setVisibility(View.GONE);
                    pwd_line2.setVisibility(View.VISIBLE);
                    code_line.setVisibility(View.VISIBLE);
                    code_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
                    user_line.setVisibility(View.VISIBLE);
                } else {
                    pwd_line2.setVisibility(View.GONE);
                    pwd_line.setVisibility(View.VISIBLE);
                    pwd_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
                    pwd_clear.setVisibility(View.GONE);
                }
            }
        });

        mEtVertifide.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                code_line.setBackground(null);
                if (hasFocus == true) {
                    code_line.setVisibility(View.GONE);
                    code_line2.setVisibility(View.VISIBLE);
                    pwd_line.setVisibility(View.VISIBLE);
                    pwd_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
                    user_line.setVisibility(View.VISIBLE);
                    user_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
                } else {
                    code_line2.setVisibility(View.GONE);
                    code_line.setVisibility(View.VISIBLE);
                    code_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
                    code_clear.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Prefills the last saved phone number and moves the cursor to its end; EditText text is
        // Editable, so the Spannable branch applies.
        mEtUsername.setText(SharePreferencesUtil.getKeyUsername(SignInActivity.this));
        CharSequence text = mEtUsername.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    /**
     * 服务器登录
     */
    private void login() {
        //1.获取用户名密码
        final String userString = mEtUsername.getText().toString().trim();
        // Both values are trimmed, so outer spaces do not count toward the 6 to 16 length check;
        // for example, "  abc123  " is sent as "abc123".
        final String passsString = mEtPassword.getText().toString().trim();
        PublicKey publicKey = null;
        try {
            // If parsing the key throws, publicKey stays null and is still passed on to postInfo.
            publicKey = RSAUtil02.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDSOfYlUCXhkP+oFzmWUq2saEMpTjD3ZoFiv/z4K7xDBb3yZlZ0monY3RsdlsBVXUDJh6yj5lHH4I5fml+7YFn4GMLdA8tx2493zv1AoGNtKqUTAlKBL/puELJCYlHakmxR882vJY2OFx4BRXkse4uCaPgANyQwuIBfn2WbzJ1zYwIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The visible captcha row is the only signal that a captcha is required; its text is
        // captured here for isEdtNull.
        if (mLlVertifide.getVisibility() == View.VISIBLE) {
            isVerified = true;
            verficaStr = mEtVertifide.getText().toString().trim();
        }
        if (mEtUsername.getText().toString().trim().isEmpty()) {
            showToast(R.string.phone_number);
            return;
        }
        int length = passsString.length();
        // Inclusive range: 5 characters are rejected, while 6 and 16 are accepted.
        if (length < 6 || length > 16) {
            showToast(R.string.password_length);
            return;
        }
        // True when no captcha is required or the typed captcha matches; otherwise isEdtNull has
        // already shown the reason.
        boolean editNull = isEdtNull(isVerified);
        if (editNull) {
            //2.联网登录
            if (HttpJudGe.isNetworkConnected(SignInActivity.this)) {
                // The progress dialog opened here is closed in both onError and onResponse.
                startMyProgressDialog(SignInActivity.this);
                postInfo(publicKey, userString, passsString);
            } else {
                // When offline, no request is made and HttpDialog is shown instead.
                new HttpDialog().show(this);
            }

        }
    }

    private void postInfo(PublicKey key, String account, String pwd) {

        // Both values pass through UrlUtil.urlEncode_address before the whole form string is
        // RSA-encrypted and sent as the single "x" parameter.
        String us = "mobilePhone=" + UrlUtil.urlEncode_address(account) + "&password=" + UrlUtil.urlEncode_address(pwd);
        String result = RSAUtil02.encrypt(us, key);
        OkHttpUtils
                .post()
                .url(" https://login.example:8446/app/service/v53/member/login")
                .tag(this)
                .addParams("x", result)
                .addParams("android", "1")
                .build()
                .execute(new Callback<UserInfo>() {
                    @Override
                    public UserInfo parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is read once and parsed by Gson straight into UserInfo, which
                        // onResponse receives.
                        String string = response.body().string();
                        UserInfo userInfo = new Gson().fromJson(string, UserInfo.class);
                        return userInfo;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport or parse failures do not increment errorCounter, so they never
                        // bring up the captcha.
                        stopMyProgressDialog();
                        showToast(R.string.server_is_busy_please_try_again_later);
                        Log.e(getClass().getName(), "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(UserInfo response, int id) {
                        stopMyProgressDialog();
                        //3.判断是否成功
                        if (response.isSuccess()) {
                            //4.保存用户信息
                            errorCounter = 0;
                            response.setState(true);
                            // Marks the user as having a care entry when the default health id is
                            // non-empty.
                            if (!response.getDefaulHealth().getId().isEmpty()) {
                                response.setHasCare(true);
                            }
                            // With no caller page, a login under a different phone number than the
                            // saved one sets pageState 1 and opens MainActivity. With the same or
                            // no saved number, the screen only finishes. Page 4 maps to 4, page 0
                            // maps to 1, and other pages leave pageState unchanged.
                            if (page == -1) {
                                if (SharePreferencesUtil.getKeyUsername(SignInActivity.this) != null) {
                                    if (!SharePreferencesUtil.getKeyUsername(SignInActivity.this).equals(mEtUsername.getText().toString().trim())) {
                                        PgyApplication.pageState = 1;
                                        ActivityUtil.jumpToAnotherActivity(SignInActivity.this, MainActivity.class);
                                    }
                                }
                            } else {
                                if (page == 4) {
                                    PgyApplication.pageState = 4;
                                } else if (page == 0) {
                                    PgyApplication.pageState = 1;
                                }
                            }
                            PgyApplication.userInfo = response;
                            // Overwrites the saved username that the comparison above reads, so
                            // that comparison must run before this call.
                            SharePreferencesUtil.setUserSignin(getApplicationContext(), mEtUsername.getText().toString().trim(), mEtPassword.getText().toString().trim());
                            errorCounter = 0;
                            // Registers the push alias as the signed-in user's mobile number, read
                            // from the userInfo just stored.
                            JPushInterface.setAlias(SignInActivity.this, AppConfig.JPUSH_SEQUENCE, PgyApplication.userInfo.getEntity().getMobilePhone());
                            // This finish goes through the override below, so it uses the
                            // slide-down exit animation.
                            finish();

                        } else {
                            errorCounter++;
                            // Only the third consecutive failure shows the captcha; the fourth and
                            // later failures show the server message, because the counter resets
                            // only on success.
                            if (errorCounter == 3) {
                                toastMessage(R.mipmap.icon_toast_warning, "密码输错多次，请输入验证码！");
                                showVertify();
                            } else {
                                toastMessage(R.mipmap.icon_toast_warning, response.getMessage());
                            }
                        }

                    }
                });
    }

    /**
     * 验证码是否为空及是否正确
     */
    boolean isEdtNull(boolean isVerif) {
        if (isVerif) {
            // The empty-text toast fires only for a non-null empty string; a null value falls
            // through to the comparison.
            if (verficaStr != null && verficaStr.isEmpty()) {
                showToast(R.string.vertification_not_empty);
                return false;
            }
            String code = Code.getInstance(SignInActivity.this).getCode();
            // The comparison ignores case: typing "ab3x" matches "AB3X". A mismatch redraws the
            // image at the stored size and clears the input.
            if (!code.equalsIgnoreCase(verficaStr)) {
                showToast(R.string.vertification_error);
                mIvVertifideImg.setImageBitmap(Code.getInstance(SignInActivity.this).createBitmap(mWidth, mHeight));
                mEtVertifide.setText("");
                return false;
            }
        }
        return true;
    }

    /**
     * 展示验证码
     */
    private void showVertify() {
        // Clears the password so the user types it again together with the captcha.
        mEtPassword.setText("");
        //监听控件变化，当变化再加载验证码。防止要先加载完成，才能获取宽高
        mLlVertifide.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removes itself at once, so the bitmap is built only once per showVertify call.
                mLlVertifide.removeOnLayoutChangeListener(this);
                mWidth = mIvVertifideImg.getWidth();
                mHeight = mIvVertifideImg.getHeight();
                Bitmap bitmap = Code.getInstance(SignInActivity.this.getApplicationContext()).createBitmap(mWidth, mHeight);
                mIvVertifideImg.setImageBitmap(bitmap);
            }
        });
        // Making the row visible triggers the layout that fires the listener above.
        mLlVertifide.setVisibility(View.VISIBLE);
    }

    /**
     * 返回动画
     */
    @Override
    public void finish() {
        //结束当前Activity的退出动画
        overridePendingTransition(R.anim.in_from_up, R.anim.out_to_down);
        // The exit animation is set here, so every finish call in this screen, including a
        // successful login, uses it.
        super.finish();
    }

    /**
     * 输入不为空时显示清空图标，反之隐藏；手机号和密码都不为空时才可点击登录
     */
    private TextWatcher textWatcherPwd = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            toggleColor();
            // Login is enabled only while both trimmed fields are non-empty, so a password of only
            // spaces keeps it disabled. The background switches between the red and gray images to
            // match.
            if (!TextUtils.isEmpty(mEtUsername.getText().toString().trim()) && !TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
                mBtnLogin.setEnabled(true);
                mBtnLogin.setBackgroundResource(R.mipmap.btn_redshadow_296);
            } else {
                mBtnLogin.setEnabled(false);
                mBtnLogin.setBackgroundResource(R.mipmap.btn_grayshadow_296);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };
    private TextWatcher textWatcherPwd2 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            toggleColor2();
            // Same rule as the phone watcher, so editing either field updates the button.
            if (!TextUtils.isEmpty(mEtUsername.getText().toString().trim()) && !TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
                mBtnLogin.setEnabled(true);
                mBtnLogin.setBackgroundResource(R.mipmap.btn_redshadow_296);
            } else {
                mBtnLogin.setEnabled(false);
                mBtnLogin.setBackgroundResource(R.mipmap.btn_grayshadow_296);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };

    private TextWatcher textWatcherPwd3 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // The captcha field has no effect on whether login is enabled.
            toggleColor3();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 手机号
     */
    private void toggleColor() {
        // The clear icon is shown only while the trimmed phone number is non-empty.
        if (!TextUtils.isEmpty(mEtUsername.getText().toString().trim())) {
            user_clear.setVisibility(View.VISIBLE);
        } else {
            user_clear.setVisibility(View.GONE);
        }
    }

    /**
     * 密码
     */
    private void toggleColor2() {
        if (!TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
            pwd_clear.setVisibility(View.VISIBLE);
        } else {
            pwd_clear.setVisibility(View.GONE);
        }
    }

    /**
     * 验证码
     */
    private void toggleColor3() {
        if (!TextUtils.isEmpty(mEtVertifide.getText().toString().trim())) {
            code_clear.setVisibility(View.VISIBLE);
        } else {
            code_clear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_vertifideImg:
                if (mIvVertifideImg != null) {
                    // Redraws the captcha at the size captured in showVertify and records the
                    // current code. login later replaces verficaStr with the field text while the
                    // row is visible.
                    mIvVertifideImg.setImageBitmap(Code.getInstance(getApplicationContext()).createBitmap(mWidth, mHeight));
                    //首先保存登录时随机生成的验证码
                    verficaStr = Code.getInstance(getApplicationContext()).getCode();
                    mEtVertifide.setText("");
                }
                break;

            case R.id.btn_login:
                // login itself checks the phone number, password length and captcha before sending
                // anything.
                login();
                break;

            case R.id.tv_forgetPwd://忘记密码
                Intent it = new Intent(SignInActivity.this, ForgetPasswordActivity.class);
                startActivity(it);
                break;

            case R.id.tv_regist://注册
                ActivityUtil.jumpToAnotherActivity(SignInActivity.this, SignUpActivity.class);
                break;

            case R.id.login_close:
                // The transition set after finish replaces the one set inside the finish override.
                finish();
                overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
                break;

            case R.id.user_clear:
                // Clearing the text fires the watcher, which hides the icon and disables login.
                mEtUsername.setText("");
                break;

            case R.id.pwd_clear:
                mEtPassword.setText("");
                break;
            case R.id.code_clear:
                mEtVertifide.setText("");
                break;

        }
    }
}
