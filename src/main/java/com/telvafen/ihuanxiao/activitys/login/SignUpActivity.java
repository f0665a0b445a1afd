/*
 * Runs the phone-number sign-up screen: it checks the form, asks the server whether the number is
 * free, registers it and then logs the new account straight in. Three TextWatchers and three focus
 * listeners keep the submit button, the clear icons and the grey or blue underlines in step with
 * the three input fields. A submit click runs isInputValid, then isRegistered, then the register
 * postInfo, then the login postInfo; each step starts only from the previous step's success
 * callback. The register step fills the shared publicKey field, and the login step reads it to
 * encrypt the credentials again.
 */
package com.telvafen.ihuanxiao.activitys.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.torsatec.library.app.AppManager;
import com.torsatec.library.utils.StringUtils;
import com.torsatec.library.utils.UrlUtil;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.MainActivity;
import com.telvafen.ihuanxiao.activitys.news.NewsActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.bean.ShareBean;
import com.telvafen.ihuanxiao.bean.UserInfo;
import com.telvafen.ihuanxiao.common.AppConfig;
import com.telvafen.ihuanxiao.common.rsa_aes.RSAUtil02;
import com.telvafen.ihuanxiao.sharepreferences.SharePreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.security.PublicKey;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends BaseActivity {


    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // Slides the screen in from the bottom; finish() plays the opposite pair so that leaving
        // mirrors entering.
        overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
    }

    /**
     * Set by the register postInfo and passed on to the login postInfo, so the login request uses
     * the same key object as the register request. If key parsing throws, the exception is only
     * printed and the field keeps its earlier value, null on first use.
     */
    private PublicKey publicKey = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    public void initView() {
        // Turns on anti-aliasing for the paint that draws the user-agreement link text.
        tvUserAgreement.getPaint().setAntiAlias(true);
        // Keeps the first password field on the default typeface while its text is masked.
        mEtPassword.setTypeface(Typeface.DEFAULT);
        mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEtPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Both flags start false, which means masked; this matches the
        // PasswordTransformationMethod set on the two fields just above.
        isHide1 = false;
        isHide2 = false;
        // Each field has its own watcher, so each one shows only its own clear icon, but all three
        // recompute whether submit is enabled.
        mEtPhone.addTextChangedListener(textWatcherPwd);
        mEtPassword.addTextChangedListener(textWatcherPwd2);
        mEtPassword2.addTextChangedListener(textWatcherPwd3);
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The phone field has two underlines, grey user_line and blue user_line2, and only
                // one is visible at a time. On focus the other two fields' grey lines are shown
                // and recoloured so that only one field looks active.
                if (hasFocus) {

                    user_line.setVisibility(View.GONE);   //获得焦点的情况下隐藏灰色线，显示蓝色线
                    user_line2.setVisibility(View.VISIBLE);
                    pwd_line.setVisibility(View.VISIBLE);
                    pwd_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
                    verCode_line.setVisibility(View.VISIBLE);
                    verCode_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
                } else {
                    user_line2.setVisibility(View.GONE);   //失去焦点的情况下隐藏蓝色线，显示灰色线
                    user_line.setVisibility(View.VISIBLE);
                    user_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
                    // The phone clear icon is hidden when the field loses focus even if it still
                    // has text; toggleColor shows it again on the next edit.
                    phone_clear.setVisibility(View.GONE);
                }
            }
        });

        mEtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The background is cleared before either branch runs, and only the blur branch
                // sets it back to grey.
                pwd_line.setBackground(null);
                if (hasFocus) {
                    pwd_line.setVisibility(View.GONE);   //获得焦点的情况下显示蓝色线，隐藏灰色线
                    pwd_line2.setVisibility(View.VISIBLE);
                    verCode_line.setVisibility(View.VISIBLE);
                    verCode_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
                    user_line.setVisibility(View.VISIBLE);
                    user_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
                } else {
                    pwd_line2.setVisibility(View.GONE);   //失去焦点的情况下隐藏蓝色线，显示灰色线
                    pwd_line.setVisibility(View.VISIBLE);
                    pwd_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
                    pwd_clear.setVisibility(View.GONE);
                }
            }
        });
        mEtPassword2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same pattern for the confirm field: its background is cleared first, and the
                // grey colour is restored only when focus leaves.
                verCode_line.setBackground(null);
                if (hasFocus) {
                    verCode_line.setVisibility(View.GONE);   //获得焦点的情况下,隐藏灰色线显示蓝色线
                    verCode_line2.setVisibility(View.VISIBLE);
                    pwd_line.setVisibility(View.VISIBLE);
                    pwd_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
                    user_line.setVisibility(View.VISIBLE);
                    user_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
                } else {
                    verCode_line2.setVisibility(View.GONE);   //失去焦点的情况下显示灰色线
                    verCode_line.setVisibility(View.VISIBLE);
                    verCode_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
                    verCode_clear.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that this closing transition replaces the default one.
        overridePendingTransition(R.anim.in_from_up, R.anim.out_to_down);
    }

    /**
     * Every view that can be clicked on this screen is handled in one switch on the view id.
     */
    public void onClickView(View view) {
        // Saves the trimmed phone into the phone field at click time; the login callback later
        // uses this value as the push alias.
        phone = mEtPhone.getText().toString().trim();
        mEtPassword2.getText().toString().trim();
        mEtPassword.getText().toString().trim();
        switch (view.getId()) {
            case R.id.submit:                                      //注册按钮点击
                // Nothing goes to the network unless all the local checks pass; isRegistered then
                // starts the three-request chain.
                if (isInputValid()) {
                    isRegistered();
                }
                break;
            case R.id.ll_isAgress:                                //是否同意 隐私协议
                // Flips the agreement flag and its radio image together, so the image always
                // matches what isInputValid checks.
                if (!isAgress) {
                    mIvCheck.setImageResource(R.mipmap.radio_s);
                    isAgress = true;
                } else {
                    mIvCheck.setImageResource(R.mipmap.radio_n);
                    isAgress = false;
                }
                break;

            case R.id.iv_icon1:                                 //密码明文显示
                // isHide1 true means the password is shown as plain text. Each click swaps the
                // transformation method and the icon as a pair.
                if (!isHide1) {
                    isHide1 = true;
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivIcon1.setImageResource(R.mipmap.icon_xianshi);
                } else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivIcon1.setImageResource(R.mipmap.icon_yincang);
                    isHide1 = false;
                }
                // Moves the cursor to the trimmed text length. For example, text "abc " puts the
                // cursor at 3, just before the trailing space.
                mEtPassword.setSelection(mEtPassword.getText().toString().trim().length());
                break;
            case R.id.iv_icon2:                               //再次输入密码明文显示
                if (!isHide2) {
                    isHide2 = true;
                    mEtPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivIcon2.setImageResource(R.mipmap.icon_xianshi);
                } else {
                    isHide2 = false;
                    ivIcon2.setImageResource(R.mipmap.icon_yincang);
                    mEtPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Same cursor placement for the confirm field after it switches between masked and
                // plain text.
                mEtPassword2.setSelection(mEtPassword2.getText().toString().trim().length());
                break;
            case R.id.phone_clear:
                // Clearing the text fires that field's watcher, which disables submit and hides
                // this clear icon.
                mEtPhone.setText("");
                break;
            case R.id.pwd_clear:
                mEtPassword.setText("");
                break;
            case R.id.verCode_clear:
                mEtPassword2.setText("");
                break;
            case R.id.register_close:
                finish();
                break;
            case R.id.tv_userAgreement:
                // This sets a flag on the global user object before the agreement page is opened.
                PgyApplication.userInfo.setNotubiao(true);
                String resultUrl = " https://api.example:8446/mobile/info/detail/zhucexieyi";
                String titleName = getString(R.string.register_agreement);
                String shareTitle = "";
                String shareContent = "";
                // Builds a ShareBean that holds only the agreement address and a localised title;
                // every share field is empty.
                ShareBean shareBean = new ShareBean("", resultUrl, titleName, shareTitle, shareContent, "");
                Intent intent = new Intent(this, NewsActivity.class);
                intent.putExtra("mallLuoBo", "1");
                intent.putExtra("extras:share_news_bean", shareBean);
                // Passes false under the share-icon key together with the agreement bean and the
                // mallLuoBo value "1".
                intent.putExtra("extras:share_news_icon", false);
                startActivity(intent);
                break;
        }
    }

    /**
     * 注册
     */
    private void postInfo(String mobilePhone, String password) {

        // Both values go through UrlUtil.urlEncode_address and are joined as a form-style string.
        // That whole string is then RSA-encrypted and sent as the single x parameter, so the phone
        // and password never appear as separate parameters.
        String noturn_url = "mobilePhone=" + UrlUtil.urlEncode_address(mobilePhone) +

                "&password=" + UrlUtil.urlEncode_address(password);
        //publickeyLogin
        try {
            publicKey = RSAUtil02.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDSOfYlUCXhkP+oFzmWUq2saEMpTjD3ZoFiv/z4K7xDBb3yZlZ0monY3RsdlsBVXUDJh6yj5lHH4I5fml+7YFn4GMLdA8tx2493zv1AoGNtKqUTAlKBL/puELJCYlHakmxR882vJY2OFx4BRXkse4uCaPgANyQwuIBfn2WbzJ1zYwIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The plain "android" = "1" marker goes with the encrypted payload on both the register
        // and login requests.
        OkHttpUtils.get()
                .url(" https://api.example:8446/app/client/v53/member/register")

                .addParams("x", RSAUtil02.encrypt(noturn_url,publicKey))
                .addParams("android", "1")
                .build()
                .execute(new Callback<String>() {

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        // Returns the raw body text, so onResponse does its own JSON parsing
                        // instead of mapping to a bean.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // getClass() here refers to the anonymous callback class, not the
                        // activity, so the log tag names the callback.
                        Log.e(getClass().toString(), String.valueOf(e.getMessage()));
                        showToast(R.string.server_is_busy_please_try_again_later);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jo = new JSONObject(response);
                            // If the success key is missing, getBoolean throws a JSONException,
                            // which is caught below and shows the server-busy toast.
                            boolean success = jo.getBoolean("success");
                            if (success) {
                                // After a successful registration it calls the three-argument
                                // postInfo to log in, passing the same publicKey and the same
                                // credentials.
                                postInfo(publicKey,mobilePhone, password);
                            } else {
                                // Shows the server's errorCode text as it stands, not a localised
                                // resource string.
                                showToast(jo.getString("errorCode"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(R.string.server_is_busy_please_try_again_later);
                        }

                    }
                });
    }

    /**
     * 判断editText是否有内容，改变注册按钮颜色
     */
    private void toggleColor() {
        // Submit is enabled only when all three trimmed fields are non-empty, so spaces alone keep
        // it grey. For example, phone "138", password "   " and confirm "x" leave it disabled.
        // toggleColor2 and toggleColor3 use this same rule and differ only in which clear icon
        // they update.
        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim()) || TextUtils.isEmpty(mEtPassword2.getText().toString().trim()) || TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
            mSubmit.setEnabled(false);
            mSubmit.setBackgroundResource(R.mipmap.btn_grayshadow_296);
        } else {
            mSubmit.setEnabled(true);
            mSubmit.setBackgroundResource(R.mipmap.btn_redshadow_296);
        }
        if (!TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            phone_clear.setVisibility(View.VISIBLE);   //编辑框输入不为空时，显示清除按钮
        } else {
            phone_clear.setVisibility(View.GONE);
        }
    }

    private void toggleColor2() {
        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim()) || TextUtils.isEmpty(mEtPassword2.getText().toString().trim()) || TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
            mSubmit.setEnabled(false);
            mSubmit.setBackgroundResource(R.mipmap.btn_grayshadow_296);
        } else {
            mSubmit.setEnabled(true);
            mSubmit.setBackgroundResource(R.mipmap.btn_redshadow_296);
        }
        // Shows or hides the password clear icon based on whether the first password field has
        // trimmed text.
        if (!TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
            pwd_clear.setVisibility(View.VISIBLE);   //编辑框输入不为空时，显示清除按钮
        } else {
            pwd_clear.setVisibility(View.GONE);
        }
    }

    private void toggleColor3() {
        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim()) || TextUtils.isEmpty(mEtPassword2.getText().toString().trim()) || TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
            mSubmit.setEnabled(false);
            mSubmit.setBackgroundResource(R.mipmap.btn_grayshadow_296);
        } else {
            mSubmit.setEnabled(true);
            mSubmit.setBackgroundResource(R.mipmap.btn_redshadow_296);
        }
        // The confirm field's clear icon is the one named verCode_clear.
        if (!TextUtils.isEmpty(mEtPassword2.getText().toString().trim())) {
            verCode_clear.setVisibility(View.VISIBLE);   //编辑框输入不为空时，显示清除按钮
        } else {
            verCode_clear.setVisibility(View.GONE);
        }
    }

    /**
     * 判断输入框内容
     */
    private boolean isInputValid() {
        // The checks run in a fixed order and return at the first failure, so only one toast
        // appears: phone format first, then length, then match, then agreement.
        String phone = mEtPhone.getText().toString().trim();
        String verCode = mEtPassword2.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        if (!StringUtils.judgePhoneNums(phone)) {
            showToast(R.string.input_sure_phone);
            return false;
        } else if (password.length() < 6 || password.length() > 16) {
            showToast(R.string.password_lendth_tips);
            return false;
        } else if (!verCode.equals(password)) {
            showToast(R.string.vertification_error_again);
            return false;
        } else if (!isAgress) {
            showToast(R.string.read_agreement);
            return false;
        }
        return true;
    }

    /**
     * 登录
     */
    private void postInfo(PublicKey publicKey,final String userString, String passString) {
        // Builds the same encoded phone-and-password string as the register step and encrypts it
        // with the key that the register step supplied.
        String us = "mobilePhone=" + UrlUtil.urlEncode_address(userString) + "&password=" + UrlUtil.urlEncode_address(passString);
        OkHttpUtils.post()
                .url(" https://api.example:8446/app/client/v53/member/login")
                .tag(this)
                .addParams("x", RSAUtil02.encrypt(us,publicKey))
                .addParams("android", "1")// 1：安卓
                .build()
                .execute(new Callback<UserInfo>() {
                    @Override
                    public UserInfo parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        // Gson maps the whole login reply onto UserInfo, and onResponse then reads
                        // isSuccess and the health record from it.
                        UserInfo info = new Gson().fromJson(string, UserInfo.class);
                        return info;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(this.getClass().getName().toString(), "onError" + e.getMessage());
                        showToast(R.string.server_is_busy_please_try_again_later);
                    }

                    @Override
                    public void onResponse(UserInfo response, int id) {

                        // The progress dialog from isRegistered stays open through the register
                        // call and is closed only here.
                        stopMyProgressDialog();
                        if (response.isSuccess()) {
                            response.setState(true);
                            // Marks hasCare when the default health record has a non-empty id;
                            // this call chain expects getDefaulHealth() and its id to be non-null.
                            if (!response.getDefaulHealth().getId().isEmpty()) {
                                response.setHasCare(true);
                            }
                            // The order matters: the global user is replaced first, then the
                            // credentials are saved from the current field text, then the push
                            // alias is set from the phone captured at submit time.
                            PgyApplication.userInfo = response;
                            SharePreferencesUtil.setUserSignin(getApplicationContext(),
                                    mEtPhone.getText().toString().trim(),
                                    mEtPassword.getText().toString().trim());
                            JPushInterface.setAlias(SignUpActivity.this, AppConfig.JPUSH_SEQUENCE, phone);
                            // The result is set before finish() so the calling activity receives
                            // RESULT_OK. The sign-in activity is then closed as well, which leaves
                            // MainActivity on top.
                            setResult(RESULT_OK);
                            Intent it = new Intent(SignUpActivity.this, MainActivity.class);
                            startActivity(it);
                            finish();
                            AppManager.getAppManager().finishActivity(SignInActivity.class);
                        }
                    }
                });
    }

    /**
     * 是否已经注册
     */
    private void isRegistered() {
        // Opens the progress dialog that covers the whole chain, from the existence check through
        // registration to login.
        startMyProgressDialog(this);
        OkHttpUtils.get()
                .url(" https://api.example:8446/app/client/v53/check/mobilePhoneExist")
                .addParams("mobilePhone", mEtPhone.getText().toString().trim())
                .build()
                .execute(new Callback<Result>() {

                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        // The dialog is closed as soon as the body arrives, before parsing, so the
                        // register and login steps that follow run without it showing.
                        stopMyProgressDialog();
                        String string = response.body().string();
                        return new Gson().fromJson(string, Result.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        showToast(R.string.server_is_busy_please_try_again_later);
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        // A successful reply moves on to registration. Any other reply shows the
                        // already-registered message and stops the chain.
                        if (response.isSuccess()) {
                            postInfo(mEtPhone.getText().toString().trim(), mEtPassword.getText().toString().trim());
                        } else {
                            stopMyProgressDialog();
                            showToast(R.string.registed);
                        }
                    }
                });
    }

    private int i = 60;

    @Override
    protected void onDestroy() {
        i = -1;
        // Removes every SMSSDK event handler when the screen is destroyed, before the base class
        // tears down.
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }

    /**
     * Starts true, so the agreement counts as accepted until the user taps the checkbox row.
     */
    private boolean isAgress = true;
    String phone;

    /**
     * Watches the phone field; only onTextChanged has work, and it reruns the submit and
     * clear-icon check after every edit.
     */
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

    /**
     * Watches the first password field and runs toggleColor2 after each change.
     */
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
     * Watches the confirm field and runs toggleColor3 after each change.
     */
    private TextWatcher textWatcherPwd3 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            toggleColor3();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    ImageView phone_clear;
    ImageView pwd_clear;
    ImageView verCode_clear;
    EditText mEtPhone;
    EditText mEtPassword;
    EditText mEtPassword2;
    /**
     * These two flags track the plain-text state of the two password fields; true means the text
     * is shown, false means it is masked.
     */
    boolean isHide1;
    boolean isHide2;
    ImageView ivIcon1;
    ImageView ivIcon2;
    ImageView mIvCheck;
    Button mSubmit;
    /**
     * Each field has a grey underline (the name without a 2) and a blue one (the name with 2); the
     * focus listeners keep exactly one of each pair visible.
     */
    View user_line;
    View user_line2;
    View pwd_line;
    View pwd_line2;
    View verCode_line;
    View verCode_line2;
    ImageView register_close;
    TextView tvUserAgreement;
}
