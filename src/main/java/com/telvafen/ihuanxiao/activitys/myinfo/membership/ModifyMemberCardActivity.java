/*
 * Lets a signed-in user change a membership card's password, or find out whether the card has a
 * security question when the old password is forgotten. The card id arrives as an intent extra
 * before the layout is set. The three password fields feed afterTextChanged, which gates the
 * confirm button. onClickView sends the confirm button to a local format check followed by the
 * modifyPassword POST, and the forgot-password text to the hasProblem POST. A failed hasProblem
 * lookup can open a dialog whose button leads through the CALL_PHONE permission flow to a phone
 * call.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.membership;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.Utils.RegexUtils;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.telvafen.ihuanxiao.widgets.MyDialog.EditDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class ModifyMemberCardActivity extends BaseActivity implements TextWatcher {
    TextView tv_title;
    EditText etOldPassword;
    TextView tvForgetPwd;
    EditText etNewPassward;
    EditText etSurePassward;
    Button btnSure;
    /**
     * Id of the card whose password is changed; read once from the launching intent and sent as a
     * decimal string in both requests.
     */
    private int cardId;

    @Override
    protected void onBeforeSetContentLayout() {
        // The extra is unboxed as Integer, so the launcher must put an int under this key; the
        // value is later forwarded to CardForgetPasswordActivity as a String under the same key.
        if (getIntent() != null)
            cardId = (Integer) getIntent().getExtras().get("extras:card_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_member_card;
    }

    @Override
    public void initView() {
        // Starts disabled because all three fields are empty; afterTextChanged turns it on once
        // each has text.
        btnSure.setEnabled(false);
        ButtonSelector.setSelector(this, btnSure, 4, R.color.buttonFF5A47,
                R.color.color_80ff5a47,
                R.color.viewFF887A);
        tv_title.setText("修改会员卡密码");
        // The activity itself is the single watcher for all three fields, so an edit to any of
        // them re-checks all three.
        etOldPassword.addTextChangedListener(this);
        etNewPassward.addTextChangedListener(this);
        etSurePassward.addTextChangedListener(this);
    }

    @Override
    public void initData() {
    }

    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                String strOldPassword = etOldPassword.getText().toString().trim();
                String strNewPassword = etNewPassward.getText().toString().trim();
                String strSurePassward = etSurePassward.getText().toString().trim();
                // Lengths 4 through 11 inclusive pass: a 3-character "abc" or a 12-character value
                // shows the format toast and stops here. The old password gets no format check and
                // goes to the server as typed, trimmed.
                if (strNewPassword.length() > 11 || strNewPassword.length() < 4) {
                    showToast("密码格式错误，请输入4-11位字母或数字");
                    return;
                }
                // Uses the same toast as the length check, so the user cannot tell which of the
                // two checks rejected the input.
                if (!RegexUtils.isHFSR88(strNewPassword)) {
                    showToast("密码格式错误，请输入4-11位字母或数字");
                    return;
                }
                // The comparison is on trimmed text, so "abcd " and "abcd" count as equal.
                if (!strNewPassword.equals(strSurePassward)) {
                    showToast("两次输入的新密码不一致，请重新输入");
                    return;
                }
                // Only reached when all three checks pass; the token comes from the shared user
                // info on the application class.
                loadData(PgyApplication.userInfo.getToken(), cardId + "", strOldPassword, strNewPassword);
                break;
            case R.id.tv_forgetPwd:
                postSafeProblem();
                break;
        }
    }

    /**
     * Sends the change as form parameters, with the request tagged by this activity; the progress
     * dialog shown here is dismissed in both the error and the response callback.
     */
    private void loadData(String token, String id, String oldPassword, String password) {
        startMyProgressDialog(ModifyMemberCardActivity.this);
        OkHttpUtils.post()
                .url(" https://service.example:8446/app/ihuanxiao/v53/memberCard/modifyPassword")
                .tag(this)
                .addParams("token", token)
                .addParams("id", id)
                .addParams("oldPassword", oldPassword)
                .addParams("newPassword", password)
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is read whole as a string and mapped by Gson onto Result; this
                        // runs in parseNetworkResponse, before onResponse receives the object.
                        String string = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(string, Result.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        // A network failure here is only logged; the user sees the dialog close
                        // with no message.
                        LogUtil.e(getClass().getName().toString(), "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        // On success the screen closes and a success toast is shown; otherwise the
                        // server's message is shown and the user stays to retry.
                        if (response.isSuccess()) {
                            finish();
                            showToast("修改成功!");
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 查询会员卡是否已设置密保问题
     */
    private void postSafeProblem() {
        // Same request shape as loadData, but carrying only the token and the card id.
        startMyProgressDialog(ModifyMemberCardActivity.this);
        OkHttpUtils.post()
                .url(" https://service.example:8446/app/ihuanxiao/v53/memberCard/hasProblem")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("id", cardId + "")
                .build()
                .execute(new Callback<Result>() {

                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        Gson gson = new Gson();
                        Result result = gson.fromJson(string, Result.class);
                        return result;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        LogUtil.e(getClass().getName().toString(), "onError" + e.getMessage());
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        // A successful result means the card has a security question, so the user
                        // is sent on to CardForgetPasswordActivity to answer it.
                        if (response.isSuccess()) {
                            Intent intent = new Intent(ModifyMemberCardActivity.this, CardForgetPasswordActivity.class);
                            intent.putExtra("extras:card_id", cardId + "");
                            ActivityUtil.jumpToAnotherActivity(ModifyMemberCardActivity.this, intent);
                        } else {
                            // A failure whose message contains "信息有误" (information is wrong) is
                            // shown as is; any other failure is taken to mean no question is set,
                            // and the call dialog is offered.
                            if (response.getMessage().contains("信息有误")) {
                                showToast(response.getMessage());
                            } else {
                                showCallDialog();
                            }
                        }
                    }
                });
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Rechecks all three fields whichever one changed, since the Editable argument is not
        // used.
        String strOldPassword = etOldPassword.getText().toString().trim();
        String strNewPassword = etNewPassward.getText().toString().trim();
        String strSurePassward = etSurePassward.getText().toString().trim();
        // Because of the trimming, a field holding only spaces counts as empty and keeps the
        // button disabled.
        if (TextUtils.isEmpty(strOldPassword) || TextUtils.isEmpty(strNewPassword) ||
                TextUtils.isEmpty(strSurePassward)) {
            btnSure.setEnabled(false);
        } else {
            btnSure.setEnabled(true);
        }
    }

    /**
     * 未设置密保问题时提示拨打客服电话的对话框
     */
    private void showCallDialog() {
        EditDialog dialog = new EditDialog(this);
        dialog.builder();
        dialog.setTitle("忘记密码");
        dialog.setMsg("还未设置安全问题，忘记密码请拨打123456");
        // The positive button starts the permission check that leads to the call.
        dialog.setPositiveButton("拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyPermission();
            }
        });
        dialog.setNegativeButton();
        dialog.show();
    }

    /**
     * 拨打客服电话
     */
    private void applyPermission() {
        // Runtime permission checks apply from Android 6.0 (API 23); on older versions CALL_PHONE
        // is granted at install time, so the call goes straight out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // Returns without calling; if the user grants the permission,
                // onRequestPermissionsResult makes the call, matching on the same request code
                // 123.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 123);
                return;
            }
            callPhone();
        } else {
            callPhone();
        }
    }

    private void callPhone() {
        // ACTION_CALL dials immediately with no confirmation screen, which is why CALL_PHONE must
        // be held first; the number comes from the service_call string resource.
        Intent it = new Intent(Intent.ACTION_CALL, Uri.parse(getString(R.string.service_call)));
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123://拨打电话权限
                //判断权限请求是否被拒绝了
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }
                break;
            default:
                // Results for other request codes go to the base class unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
