/*
 * Confirms a phone-number change by showing the new number passed as "phoneNoSuccess". The login
 * button signs the user out locally and opens the sign-in screen.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.personal_data;

import android.view.View;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.UserInfo;
import com.telvafen.ihuanxiao.sharepreferences.SharePreferencesUtil;
import com.torsatec.library.app.AppManager;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 更换手机号成功: 显示新号码，重新登录时清除当前登录状态并打开登录页
 */
public class PhoneNumberSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_number_success;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.change_phone_number);
        mTvPhoneNumber.setText(getIntent().getStringExtra("phoneNoSuccess"));
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.btn_login)
    public void onClickView(View view) {
        // The shared user info is replaced with an empty one and the stored password is cleared
        // before the activity stack is cut down to its bottom entry. The sign-in screen therefore
        // starts without the old session's token or saved password.
        PgyApplication.userInfo = new UserInfo();
        SharePreferencesUtil.clearPwd(getApplicationContext());
        AppManager.getAppManager().keepStackButtomActivity();
        ActivityUtil.toAnotherActivity(this, SignInActivity.class);
    }
}
