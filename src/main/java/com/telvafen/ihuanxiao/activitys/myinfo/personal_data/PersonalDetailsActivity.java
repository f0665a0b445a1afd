/*
 * Shows the signed-in member's profile and sends taps on its rows to the matching edit screens.
 * initData reads the shared user info and fills in the nickname, a masked phone number and, when
 * an avatar address is present, the avatar image. Tapping the nickname row opens the nickname
 * editor and waits for its result; onActivityResult then copies the returned name into the label
 * without reloading the profile. The phone row hands the current number to the change-phone
 * screen, and the password and security-question rows just open their screens.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.personal_data;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.activitys.myinfo.set.ModifyPwdActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.set.SafeIssueActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.MemberBean;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.widgets.MyCircleImageView;
import com.torsatec.library.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 个人资料: 头像、昵称、手机号，以及修改密码和安全问题的入口
 */
public class PersonalDetailsActivity extends BaseActivity {
    /**
     * Request code that links the nickname editor's result back to onActivityResult; no other
     * request code is used on this screen.
     */
    private static final int REQUEST_NICKNAME = 1;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_head)
    MyCircleImageView mIvHead;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_details;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.personal_details);
    }

    @Override
    public void initData() {
        // Reads straight from the shared user info, so the screen shows whatever that object holds
        // when the screen opens.
        MemberBean entity = PgyApplication.userInfo.getEntity();
        mTvNickname.setText(entity.getUsername());
        mTvPhone.setText(StringUtils.maskPhone(entity.getMobilePhone()));
        // With no avatar address nothing is loaded, and the head view keeps whatever image the
        // layout gives it.
        if (!TextUtils.isEmpty(entity.getAvatar())) {
            ImageLoader.getInstance().displayImage(entity.getAvatar(), mIvHead, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.img_defaultavatar));
        }
    }

    @OnClick({R.id.rlyt_nickname, R.id.rlyt_phone, R.id.tv_modify_pwd, R.id.tv_safe_issue})
    public void onClickView(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rlyt_nickname:
                ActivityUtil.jumpToAnotherActivityForResult(this, new Intent(this, SetNickNameActivity.class), REQUEST_NICKNAME);
                break;
            case R.id.rlyt_phone:
                intent = new Intent(this, ChangePhoneNumberActivity.class);
                // The change-phone screen gets the full number under "phoneNo", not the masked
                // text shown on this screen.
                intent.putExtra("phoneNo", PgyApplication.userInfo.getEntity().getMobilePhone());
                ActivityUtil.jumpToAnotherActivity(this, intent);
                break;
            case R.id.tv_modify_pwd:
                ActivityUtil.jumpToAnotherActivity(this, ModifyPwdActivity.class);
                break;
            case R.id.tv_safe_issue:
                ActivityUtil.jumpToAnotherActivity(this, SafeIssueActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the nickname request changes the label, taken from the
        // "extras:set_nickname" extra, so a cancelled edit keeps the old name.
        if (requestCode == REQUEST_NICKNAME && resultCode == RESULT_OK) {
            mTvNickname.setText(data.getStringExtra("extras:set_nickname"));
        }
    }
}
