/*
 * Lets the user change their nickname. initView fills the field from the username on
 * PgyApplication.userInfo's entity. Each text change turns the title-bar save button on or off. A
 * save click checks the first character and the length, then posts the token and name. On success
 * the new name is written back to the shared userInfo entity and returned to the calling screen in
 * the result intent. The progress dialog opened by setNickname is closed in both the error
 * callback and the response callback.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.personal_data;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsatec.library.utils.StringUtils;
import com.telvafen.ihuanxiao.R;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.Utils.RegexUtils;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class SetNickNameActivity extends BaseActivity{

    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    @BindView(R.id.app_title_tv2)
    TextView mTvRight;
    @BindView(R.id.iv_back)
    TextView mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_nickname;
    }

    @Override
    public void initView() {
        // Removing the compound drawables and setting the cancel string turns the back control
        // into a plain text button. The 24 is a left padding in pixels.
        mBtnBack.setCompoundDrawables(null, null, null, null);
        mBtnBack.setText(R.string.cancel);
        mBtnBack.setPadding(24,0,0,0);
        mBtnBack.setTextColor(getResources().getColor(R.color.text454545));
        mTvTitle.setText(R.string.set_nickname);
        mTvRight.setText(R.string.save);
        mTvRight.setEnabled(false);
        mTvRight.setTextColor(getResources().getColor(R.color.huise));
        mTvRight.setVisibility(View.VISIBLE);
        // Only a non-empty stored name is copied into the field.
        if (PgyApplication.userInfo.getEntity().getUsername() != null && !TextUtils.isEmpty(PgyApplication.userInfo.getEntity().getUsername())){
            mEtNickname.setText(PgyApplication.userInfo.getEntity().getUsername());
        }
        // Places the cursor at the trimmed length. That value never exceeds the text length, so
        // the index is always valid even if the stored name ends in spaces.
        mEtNickname.setSelection(mEtNickname.getText().toString().trim().length());

    }
    @Override
    public void initData() {

    }

    @OnTextChanged(R.id.et_nickname)
    public void onNicknameTextChanged(CharSequence s) {
        // Save is enabled only when four things hold: the trimmed text is non-empty,
        // calculateLength of the untrimmed text is at most 16, the text differs from the current
        // username, and it differs from the masked phone. For example, a stored "Tom" leaves "Tom"
        // disabled, while "Tom2" enables it.
        String nickname = mEtNickname.getText().toString().trim();
        // Concatenating with "" turns a null username into the string "null", so the comparison
        // below never fails on null.
        String username = "" + PgyApplication.userInfo.getEntity().getUsername();
        String phone = StringUtils.maskPhone("" + PgyApplication.userInfo.getEntity().getMobilePhone());
        if (nickname.length() > 0 &&
                com.telvafen.ihuanxiao.Utils.StringUtils.calculateLength(s.toString()) <= 16 &&
                !nickname.equals(username) && !nickname.equals(phone)){
            mTvRight.setEnabled(true);
            mTvRight.setTextColor(getResources().getColor(R.color.fenhong));
        }else {
            mTvRight.setEnabled(false);
            mTvRight.setTextColor(getResources().getColor(R.color.huise));
        }
    }

    @OnClick(R.id.app_title_tv2)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.app_title_tv2://保存
                String nickname = mEtNickname.getText().toString().trim();
                // Save can only be clicked while the trimmed text is non-empty, so taking the
                // first character cannot fail here.
                String  str=nickname.substring(0,1);
                // The checks run in order. A first character rejected by isHFSR2, or not accepted
                // by isHFSR, stops the save. A single character accepted by isHFSR3 gets a space
                // appended, which makes it length 2 and skips the 2-16 check. Any other name must
                // be 2 to 16 String.length units long, which is a different measure from the
                // calculateLength used to enable the button.
                if (RegexUtils.isHFSR2(str) || !RegexUtils.isHFSR(str)) {
                    showToast("格式不正确，请重新输入！");
                    return;
                } else if (RegexUtils.isHFSR3(str) && nickname.length() == 1) {
                    nickname = nickname + " ";
                } else if (nickname.length() < 2 || nickname.length() > 16) {
                    showToast("请输入2-16个字符");
                    return;
                }
                // With no network the HttpDialog is shown and no request is sent.
                if (HttpJudGe.isNetworkConnected(SetNickNameActivity.this)) {
                    setNickname(nickname);
                } else {
                    new HttpDialog().show(SetNickNameActivity.this);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Sends the possibly space-padded name together with the session token. The request is tagged
     * with this activity.
     */
    private void setNickname(final String nickname) {
        startMyProgressDialog(SetNickNameActivity.this);
        OkHttpUtils.post().url(" https://server.example:8446/app/ihuanxiao/v53/member/modifyName?")
                .tag(this)
                .addParams("token",PgyApplication.userInfo.getToken())
                .addParams("name", nickname)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String jsonStr = response.body().string();
                        return new Gson().fromJson(jsonStr, Result.class);
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request logs and shows a toast. The user stays on the
                        // screen.
                        stopMyProgressDialog();
                        LogUtil.e(getApplicationContext().getClass().getName().toString(),""+e.getMessage());
                        showToast("服务器忙，请稍候重试!");
                    }
                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        if (response.isSuccess() ){
                            // The shared in-memory user info is updated before finishing, so later
                            // readers of PgyApplication.userInfo see the new name, including any
                            // appended space.
                            PgyApplication.userInfo.getEntity().setUsername(nickname);
                            Intent intent = new Intent();
                            intent.putExtra("extras:set_nickname", nickname);
                            // The caller reads the new name from "extras:set_nickname".
                            setResult(RESULT_OK, intent);
                            finish();
                            showToast(response.getMessage());
                        } else {
                            // A response whose isSuccess() is false shows a generic busy toast
                            // rather than the server's message, and the screen stays open.
                            showToast("服务器忙，请稍候重试!");
                        }
                    }
                });

    }
}
