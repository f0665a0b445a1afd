/*
 * Lets a signed-in user change their password: three masked fields are checked locally, then the
 * old and new values are sent to the server inside one RSA-encrypted parameter. initView styles
 * the fields and ties each field's focus to its underline, and onTextChanged recolors the confirm
 * button as text changes. onClickView runs isInputValid, checks the network, builds the public key
 * and calls postInfo. On success the shared user info is replaced, this screen and the personal
 * details screen close, and sign-in opens; on a server rejection all three fields are cleared for
 * re-entry.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.set;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torsatec.library.app.AppManager;
import com.torsatec.library.utils.MaDensityUtils;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.personal_data.PersonalDetailsActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.UserInfo;
import com.telvafen.ihuanxiao.common.rsa_aes.RSAUtil02;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.telvafen.ihuanxiao.widgets.changepassward.EditTextWithDel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.security.PublicKey;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Description:修改密码
 */
public class ModifyPwdActivity extends BaseActivity {
    @BindView(R.id.et_old_password)
    EditTextWithDel mEtOldPwd;
    @BindView(R.id.et_new_password)
    EditTextWithDel mEtNewPwd;
    @BindView(R.id.et_sure_pssword)
    EditTextWithDel mEtSurePwd;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Underline views whose color and thickness follow the focus of the matching password field,
     * through the focus listeners and setEditLine.
     */
    @BindView(R.id.line_oldpassword)
    View lineOldPassword;
    @BindView(R.id.line_newpassword)
    View lineNewPassword;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.line_sureassword)
    View lineSurePassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initView() {

        // Each field gets the default typeface and a PasswordTransformationMethod, so input shows
        // as dots while keeping the screen's regular font.
        mEtOldPwd.setTypeface(Typeface.DEFAULT);
        mEtOldPwd.setTransformationMethod(new PasswordTransformationMethod());
        mEtNewPwd.setTypeface(Typeface.DEFAULT);
        mEtNewPwd.setTransformationMethod(new PasswordTransformationMethod());
        mEtSurePwd.setTypeface(Typeface.DEFAULT);
        mEtSurePwd.setTransformationMethod(new PasswordTransformationMethod());
        // On focus the underline takes the accent color, thickens to 1dp and setDrawable is called
        // on the field; on blur the line goes back to gray at 0.5dp and all compound drawables are
        // removed.
        mEtOldPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                lineOldPassword.setBackgroundResource(hasFocus ? R.color.color_ff5a47:R.color.login_line_gray);
                setEditLine(lineOldPassword,hasFocus);
                if(hasFocus){
                    mEtOldPwd.setDrawable();
                }else{
                    mEtOldPwd.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        });
        // This listener and the next one do the same work but call setEditLine last; the order
        // does not matter because setEditLine touches only the line view.
        mEtNewPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                lineNewPassword.setBackgroundResource(hasFocus ? R.color.color_ff5a47:R.color.login_line_gray);
                if(hasFocus){
                    mEtNewPwd.setDrawable();

                }else{
                    mEtNewPwd.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                setEditLine(lineNewPassword,hasFocus);
            }
        });
        mEtSurePwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                lineSurePassword.setBackgroundResource(hasFocus ? R.color.color_ff5a47:R.color.login_line_gray);
                if(hasFocus){
                    mEtSurePwd.setDrawable();

                }else{
                    mEtSurePwd.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                setEditLine(lineSurePassword,hasFocus);
            }
        });
    }

    @Override
    public void initData() {
        mTvTitle.setText("修改密码");
    }

    /**
     * Joins the token, phone, old password and new password into one form-style string, encrypts
     * the whole string with RSAUtil02 under publicKey, and sends it as the single x parameter with
     * android=1. Both the error path and the response path stop the progress dialog that
     * onClickView started.
     */
    private void postInfo(PublicKey publicKey, final String oldpassward, final String newpassward) {
        final String plainParams = "token=" + PgyApplication.userInfo.getToken()
                    + "&mobilePhone=" + PgyApplication.userInfo.getEntity().getMobilePhone()
                    + "&oldPassword=" + oldpassward
                    + "&password=" + newpassward;
            OkHttpUtils.post().url(" https://app-server.example:8446/app/service/v53/member/modifyPassword").tag(this)
                    .addParams("x", RSAUtil02.encrypt(plainParams, publicKey))
                    .addParams("android", "1")
                    .build().execute(new Callback<String>() {
                @Override
                public String parseNetworkResponse(Response response, int id) throws Exception {
                    // A response body can be read only once, so it is kept in a local variable,
                    // logged, and returned for onResponse.
                    String string = response.body().string();
                    Log.e(this.getClass().getName().toString(), "parseNetworkResponse" + string);
                    return string;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    stopMyProgressDialog();
                    Log.e(this.getClass().getName().toString(), "onError" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    stopMyProgressDialog();
                    try {
                        // The reply must be JSON with a boolean success key; a missing key or a
                        // non-JSON body lands in the catch block and shows the generic failure
                        // toast.
                        JSONObject json = new JSONObject(response);
                        boolean success = json.getBoolean("success");
                        if(success){
                            // Replacing the shared user info with an empty UserInfo drops the
                            // token, so the user must sign in again with the new password;
                            // PersonalDetailsActivity is also closed through AppManager.
                            PgyApplication.userInfo = new UserInfo();
                            showToast("密码修改成功");
                            Intent intent = new Intent(getApplicationContext(), SignInActivity.class);
                            startActivity(intent);
                            finish();
                            AppManager.getAppManager().finishActivity(PersonalDetailsActivity.class);

                        }else{
                            // The server's message is shown with a request to try again. All
                            // fields are then cleared, which turns the button gray through
                            // onTextChanged, and focus returns to the old-password field.
                            showToast(json.getString("message")+",请重新输入！谢谢！");
                            mEtOldPwd.setText("");
                            mEtNewPwd.setText("");
                            mEtSurePwd.setText("");
                            mEtOldPwd.requestFocus();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("密码修改失败,请稍后重试");
                    }
                }

            });


    }

    /**
     * ButterKnife routes only btn_sure here, and no request is sent unless isInputValid passes.
     */
    @OnClick(R.id.btn_sure)
    public void onClickView(View view) {
        // Any failing check in isInputValid() stops the request.
        if(view.getId() == R.id.btn_sure && isInputValid()) {
            if(HttpJudGe.isNetworkConnected(this)){
                // The key is parsed from a fixed Base64 string on every tap; if parsing throws,
                // the stack trace is printed and publicKey is passed on as null.
                PublicKey publicKey = null;
                try {
                    String s = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDSOfYlUCXhkP+oFzmWUq2saEMpTjD3ZoFiv/z4K7xDBb3yZlZ0monY3RsdlsBVXUDJh6yj5lHH4I5fml+7YFn4GMLdA8tx2493zv1AoGNtKqUTAlKBL/puELJCYlHakmxR882vJY2OFx4BRXkse4uCaPgANyQwuIBfn2WbzJ1zYwIDAQAB";
                    publicKey =  RSAUtil02.getPublicKey(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The progress dialog is started before the request so that postInfo's callbacks
                // can stop it.
                startMyProgressDialog(this);
                // Values are trimmed in the same way as in isInputValid(), so the checked text and
                // the sent text match.
                postInfo(publicKey, mEtOldPwd.getText().toString().trim(),mEtNewPwd.getText().toString().trim());
            }else {
                // Without a network connection no request is made and HttpDialog is shown instead.
                new HttpDialog().show(this);
            }

        }
    }

    /**
     * Checks run in order and stop at the first failure, each with a warning toast: empty old,
     * empty new, empty confirm, length, then match. Example: new "12345" with confirm "12345"
     * fails the length rule, because the confirmation has 5 characters; both new fields are
     * cleared and the new field gets focus.
     */
    boolean isInputValid() {
        String strOldPwd = mEtOldPwd.getText().toString().trim();
        String strNewPwd = mEtNewPwd.getText().toString().trim();
        String strSurePwd = mEtSurePwd.getText().toString().trim();
        if (strOldPwd.isEmpty()) {
            toastMessage(R.mipmap.icon_toast_warning, "原密码不能为空");
            return false;
        }
        if (strNewPwd.isEmpty()) {
            toastMessage(R.mipmap.icon_toast_warning, "新密码不能为空");
            return false;
        }
        if (strSurePwd.isEmpty()) {
            toastMessage(R.mipmap.icon_toast_warning, "确认新密码不能为空");
            return false;
        }
        if (strNewPwd.length() > 16 || strSurePwd.length() < 6) {
            toastMessage(R.mipmap.icon_toast_warning, "密码为6-16个字符");
            mEtNewPwd.setText("");
            mEtSurePwd.setText("");
            mEtNewPwd.requestFocus();
            return false;
        }

        // A mismatch clears only the confirmation field, so the new password stays in place for a
        // second try.
        if (!strSurePwd.equals(strNewPwd)) {
            toastMessage(R.mipmap.icon_toast_warning, "确认密码与新密码不一致");
            mEtSurePwd.setText("");
            return false;
        }
        return true;
    }

    /**
     * One handler serves all three fields. The button turns red only when none is blank after
     * trimming. It is never disabled, so a tap on the gray button still goes through
     * isInputValid().
     */
    @OnTextChanged(value = {R.id.et_old_password, R.id.et_new_password, R.id.et_sure_pssword},callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Every call re-reads all three fields instead of using charSequence, so the result is the
        // same whichever field changed.
        if(mEtOldPwd.getText().toString().trim().isEmpty()||mEtNewPwd.getText().toString().trim().isEmpty()||mEtSurePwd.getText().toString().trim().isEmpty()){
            btnSure.setBackgroundResource(R.mipmap.btn_grayshadow_296);
        }else{
            btnSure.setBackgroundResource(R.mipmap.btn_redshadow_296);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Replaces the line's layout params: 1dp high when focused and 0.5dp otherwise, with 45dp side
     * margins converted to pixels. The line's parent must accept LinearLayout.LayoutParams.
     */
    private void setEditLine(View lineview,boolean hasfocus){
        int height = MaDensityUtils.dp2px(lineview.getContext(),hasfocus?1f:0.5f);
        LinearLayout.LayoutParams line = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height);
        line.leftMargin = MaDensityUtils.dp2px(lineview.getContext(),45);
        line.rightMargin  = MaDensityUtils.dp2px(lineview.getContext(),45);
        lineview.setLayoutParams(line);
    }
}
