/*
 * Resets a member card's password after the security questions have been answered. Every edit in
 * either password field caches both trimmed values and enables confirm only while both are
 * non-empty. A tap checks the format and the match locally before posting the new password with
 * the card id. On success both this screen and CardForgetPasswordActivity are closed.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.membership;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsatec.library.app.AppManager;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Describe: 重置密码
 */
public class CardResetPasswordActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindView(R.id.et_new_password_confirm)
    EditText et_new_password_confirm;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    /**
     * Written by afterTextChanged and read by onClick, so the click always uses the last trimmed
     * text seen by the watcher.
     */
    String newPassword = "";
    String newPasswordConfirm = "";
    String cardId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_reset_password;
    }

    @Override
    public void initView() {
        if (getIntent() != null)
            cardId = getIntent().getStringExtra("extras:card_id");
        tv_title.setText(R.string.reset_card_password);
        btn_confirm.setEnabled(false);
        ButtonSelector.setSelector(this, btn_confirm, 4, R.color.buttonFF5A47,
                R.color.buttonFF5A47, R.color.viewFF887A);
        et_new_password.addTextChangedListener(this);
        et_new_password_confirm.addTextChangedListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are re-read here because this activity is the watcher for both, and Editable
        // s alone does not tell which field changed.
        newPassword = et_new_password.getText().toString().trim();
        newPasswordConfirm = et_new_password_confirm.getText().toString().trim();
        if (!MaStringUtil.isEmpty(newPassword) && !MaStringUtil.isEmpty(newPasswordConfirm)) {
            btn_confirm.setEnabled(true);
        } else {
            btn_confirm.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_confirm)

    public void onClick(View view) {
        // Length must be 4 to 11 inclusive, and the whole string must pass
        // MaStringUtil.isLetterDigit. "abc12" (5) passes the length check; "abc" (3) fails with
        // the format toast.
        if (newPassword.length() < 4 || newPassword.length() > 11 || !MaStringUtil.isLetterDigit(newPassword)) {
            showToast(R.string.password_format_error);
            return;
        }
        // Checked after the format check, so a short password reports a format error even when the
        // two entries differ.
        if (!newPassword.equals(newPasswordConfirm)) {
            showToast(R.string.password_confirm_error);
            return;
        }
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            postResetProblem();
        } else {
            new HttpDialog().show(this);
        }
    }

    public void postResetProblem() {
        String url = " https://api.example:8446/app/ihuanxiao/v53/memberCard/resetPassword";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("id", cardId)
                .addParams("password", newPassword)
                .build()
                .execute(new Callback<Result>() {

                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        // The progress dialog is closed before parsing, so a malformed body still
                        // leaves it closed.
                        stopMyProgressDialog();
                        String string = response.body().string();
                        Result result = new Gson().fromJson(string, Result.class);
                        return result;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        showToast(R.string.result_error);
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        if (response != null) {
                            if (response.isSuccess()) {
                                // The question screen is removed from the AppManager stack before
                                // this one finishes, so neither step of the flow stays open after
                                // a reset.
                                AppManager.getAppManager().finishActivity(CardForgetPasswordActivity.class);
                                finish();
                                showToast(R.string.reset_success);
                            } else {
                                showToast(response.getMessage());
                            }
                        }
                    }
                });
    }
}
