/*
 * Runs the first step of password recovery. The user types a phone number, which is checked for
 * emptiness, then format, then network, before a GET request sends it to the server. On every edit
 * the text watcher calls toggleColor, so the next button and the clear icon follow whether the
 * field holds non-blank text. The focus listener swaps between two underline views. A successful
 * Result passes the trimmed number as the "phone" extra to InputSafeActivity, and failures appear
 * in tvError or as a toast.
 */
package com.telvafen.ihuanxiao.activitys.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsatec.library.utils.StringUtils;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.myinfo.set.InputSafeActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.common.Interfaces;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能模块：    忘记密码 页面 第一页
 */

public class ForgetPasswordActivity extends BaseActivity {
    /**
     * Injected by Butter Knife from the matching ids in the layout.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    /**
     * Clear icon: toggleColor shows it only while the field holds non-blank text, and the focus
     * listener hides it when the field loses focus; clicking it empties the field.
     */
    @BindView(R.id.phone_clear)
    ImageView phone_clear;

    /**
     * Inline error line; toggleColor hides it on every edit, so a message lasts only until the
     * user types again.
     */
    @BindView(R.id.tvError)
    TextView tvError;

    /**
     * phone_line is the resting underline and phone_line2 the focused one; after each focus change
     * exactly one of them is visible.
     */
    @BindView(R.id.phone_line)
    View phone_line;
    @BindView(R.id.phone_line2)
    View phone_line2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView() {
        // Each edit runs toggleColor, which keeps the next button enabled only for non-blank
        // input.
        mEtPhone.addTextChangedListener(textWatcherPwd);
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The background is cleared and then set to the same gray in both branches, so
                // only the visibility swap depends on focus.
                phone_line.setBackground(null);
                if (hasFocus) {
                    phone_line2.setVisibility(View.VISIBLE);
                    phone_line.setVisibility(View.GONE);
                    phone_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
                } else {
                    phone_line2.setVisibility(View.GONE);
                    phone_line.setVisibility(View.VISIBLE);
                    phone_line.setBackgroundColor(getResources().getColor(R.color.login_line_gray));
                    // Leaving the field hides the clear icon even if text remains; the next edit
                    // brings it back through toggleColor.
                    phone_clear.setVisibility(View.GONE);


                }
            }
        });

    }

    @Override
    public void initData() {
        mTvTitle.setText(R.string.forget_password);
    }


    /**
     * Called on every text change. It first hides any earlier error, then enables the next button
     * with the red background when the trimmed text is non-empty, or disables it with the gray
     * one. Input of only spaces, e.g. "   ", trims to "" and leaves the button disabled.
     */
    private void toggleColor() {
        tvError.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            mBtnNext.setEnabled(true);
            mBtnNext.setBackgroundResource(R.mipmap.btn_redshadow_296);
            phone_clear.setVisibility(View.VISIBLE);
        } else {
            mBtnNext.setEnabled(false);
            mBtnNext.setBackgroundResource(R.mipmap.btn_grayshadow_296);
            phone_clear.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.btn_next, R.id.phone_clear})
    public void onClickView(View view) {
        // Read and trimmed before the switch, though only the btn_next branch uses it.
        String phone = mEtPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_next:
                // Checks run in order: empty, then format through StringUtils.judgePhoneNums, then
                // network. The first failure writes its message to tvError and returns.
                if (phone.isEmpty()) {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText(R.string.input_phone);
                    return;
                }
                //检验手机号码
                if (!StringUtils.judgePhoneNums(phone)) {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText(R.string.input_sure_phone);
                    return;
                }
                // The progress dialog opened here is closed in both callbacks of postInfo; with no
                // connection HttpDialog is shown and no request is sent.
                if (HttpJudGe.isNetworkConnected(this)) {
                    startMyProgressDialog(this);
                    postInfo();
                } else {
                    new HttpDialog().show(this);
                }
                break;
            case R.id.phone_clear:
                // Setting empty text fires the watcher, which disables the next button and hides
                // this icon.
                mEtPhone.setText("");
                tvError.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Sends the trimmed phone as the mobilePhone parameter of a GET request; the field is read
     * again here rather than taken from onClickView.
     */
    private void postInfo() {
        OkHttpUtils.get()
                .url(Interfaces.POST_VERIFY_SECURITYISSUE)
                .addParams("mobilePhone", mEtPhone.getText().toString().trim())
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is read once as a string and parsed with Gson into Result.
                        String s = response.body().string();
                        return new Gson().fromJson(s, Result.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Closes the dialog opened in onClickView, then reports the failure as a
                        // toast.
                        stopMyProgressDialog();
                        Log.e(getClass().toString(), String.valueOf(e.getMessage()));
                        showToast(R.string.server_is_busy_please_try_again_later);
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        // A null Result, which Gson returns for an empty body, is reported as
                        // server busy.
                        if (response != null) {
                            if (response.isSuccess()) {
                                Intent it = new Intent();
                                // The phone is read from the field again at response time and
                                // passed on as the "phone" extra.
                                it.putExtra("phone", mEtPhone.getText().toString().trim());
                                it.setClass(getApplication(), InputSafeActivity.class);
                                startActivity(it);
                            } else {
                                // A rejection from the server shows the server's own message
                                // inline instead of as a toast.
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText(response.getMessage());
                            }
                        } else { //没有响应
                            showToast(R.string.server_is_busy_please_try_again_later);
                        }
                    }
                });
    }

    /**
     * Only onTextChanged does work; the other two callbacks are empty.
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
     * Only delegates to the base class.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
