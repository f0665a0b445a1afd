/*
 * Renders a profile screen that shows either a logged-in header with name, avatar and membership
 * level or a login prompt, chosen by PgyApplication.userInfo.isState(). onStart renders from the
 * cached user entity and then requests member info. A successful reply writes into that shared
 * entity and re-renders the membership badge. Click handlers open the matching activities, most of
 * them only when logged in and otherwise sending the user to SignInActivity. A friend-invite
 * request builds share data and opens it in NewsActivity.
 */
package com.telvafen.ihuanxiao.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsatec.library.utils.MaDensityUtils;
import com.torsatec.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.activitys.login.SignUpActivity;
import com.telvafen.ihuanxiao.activitys.my_red_packet.MyRedPacketsActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.address.AddressActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.followmy.FollowMyListActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.membership.MemberShipActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.myattentionmen.MyAttentionPeopleActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.CarePeopleActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.orders.OrderActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.personal_data.PersonalDetailsActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.set.AboutActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.set.SettingActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.setmeal.SetMealActivity;
import com.telvafen.ihuanxiao.activitys.news.NewsActivity;
import com.telvafen.ihuanxiao.app.BaseFragment;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.FriendInvitation;
import com.telvafen.ihuanxiao.bean.MemberInfo;
import com.telvafen.ihuanxiao.bean.ShareBean;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyCircleImageView;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

public class MyselfFragment extends BaseFragment {
    /**
     * Red dot, label and text of the red packet entry; a click on layout_myhongbao hides the dot
     * and label and recolors the text.
     */
    @BindView(R.id.iv_hongdian)
    ImageView ivHongDian;
    @BindView(R.id.tv_hongbao)
    TextView tvHongbao;
    @BindView(R.id.tv_new_hongbao)
    TextView tvNewHongbao;
    @BindView(R.id.iv_wode_level)
    ImageView mIvLevel;
    @BindView(R.id.tv_member)
    TextView tvMemberType;
    @BindView(R.id.updata_img)
    ImageView mIvUpdate;
    @BindView(R.id.wode_head)
    MyCircleImageView mIvHead;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    /**
     * mLogged and mNotLog are the two alternative headers, and initData makes exactly one of them
     * visible.
     */
    @BindView(R.id.wode_center_layout)
    View mLogged;
    @BindView(R.id.layout_no_login)
    View mNotLog;
    @BindView(R.id.v_statusbar)
    View mVstatusBar;
    @BindView(R.id.iv_care_people_red_point)
    ImageView iv_care_people_red;
    @BindView(R.id.iv_attention_red_point)
    ImageView iv_attention_red;
    @BindView(R.id.iv_order_red_point)
    ImageView ivOrderRed;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_myself;
    }

    @Override
    public void initData() {
        // Does nothing while either header view is null, so calls made without bound views are
        // skipped.
        if(mLogged!=null&&mNotLog!=null) {
            if (PgyApplication.userInfo.isState()) {
                mLogged.setVisibility(View.VISIBLE);
                mNotLog.setVisibility(View.GONE);

                // The displayed name falls back in order: username if non-empty, else the masked
                // mobile phone, else an empty string.
                if (PgyApplication.userInfo.getEntity().getUsername() != null && !TextUtils.isEmpty
                        (PgyApplication.userInfo.getEntity().getUsername())) {
                    mTvUsername.setText(PgyApplication.userInfo.getEntity().getUsername());
                } else {
                    mTvUsername.setText(PgyApplication.userInfo.getEntity().getMobilePhone() != null ? StringUtils.maskPhone(PgyApplication.userInfo.getEntity().getMobilePhone
                            ()) : "");
                }
                // Uses the level name and boughtProduct already cached on the entity;
                // getMemberInfo may refresh them moments later.
                setMemberInfo();

                // The avatar is loaded only when it is non-null and getCompleteUrl accepts it,
                // otherwise mIvHead keeps its current image; img_defaultavatar goes into the
                // loader's display options.
                if (PgyApplication.userInfo.getEntity().getAvatar() != null && com.telvafen.ihuanxiao.Utils.StringUtils.getCompleteUrl(PgyApplication.userInfo.getEntity().getAvatar())) {
                    ImageLoader.getInstance().displayImage(PgyApplication.userInfo.getEntity().getAvatar(), mIvHead, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.img_defaultavatar));
                }
            } else {
                mLogged.setVisibility(View.GONE);
                mNotLog.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initView(View view) {
        mIvHead.setHaveFrame(true);
        mIvHead.setBorderWidth(2);
        // The border is light grey at alpha 80 of 255, roughly 31 percent opaque.
        mIvHead.setBorderColor(Color.argb(80, 211, 211, 211));
        // Both branches give the headers a height of 115 dp; on KitKat and later the status bar
        // spacer is also shown at the status bar height, and below KitKat it is hidden.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            //获取手机状态栏高度
            ViewGroup.LayoutParams params = mLogged.getLayoutParams();
            params.height = MaDensityUtils.dp2px(getContext(), 115);
            mLogged.setLayoutParams(params);
            // The same LayoutParams object is set on both headers, so they share one height value.
            mNotLog.setLayoutParams(params);
            mVstatusBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params1 = mVstatusBar.getLayoutParams();
            params1.height = getStatusBarHeight();
            mVstatusBar.setLayoutParams(params1);

        }else {
            //设置view高度
            ViewGroup.LayoutParams params = mLogged.getLayoutParams();
            params.height = MaDensityUtils.dp2px(getContext(), 115);
            mLogged.setLayoutParams(params);
            mNotLog.setLayoutParams(params);
            mVstatusBar.setVisibility(View.GONE);
        }

        setRedPoint();
    }

    @OnClick({R.id.iv_head, R.id.rlyt_order, R.id.rlyt_attention, R.id.rlyt_attention_to_me,
            R.id.rlyt_care_people, R.id.rlyt_setting, R.id.wode_head_loged, R.id.tv_membership, R.id
            .tv_addr, R.id.tv_about,
            R.id.tv_login, R.id.tv_regist, R.id.layout_myhongbao, R.id.tv_setMeal})
    public void onClickView(View v) {
        // Settings, about, login and register open without a login check. The other targets open
        // only when logged in and otherwise lead to SignInActivity, several with the
        // in_from_down/out_to_up transition.
        switch (v.getId()) {
            // Both head views share this case, and a tap while logged out does nothing.
            case R.id.iv_head://登录头像
            case R.id.wode_head_loged://个人信息汇集地点
                if (PgyApplication.userInfo.isState()) {
                    Intent intent = new Intent(getActivity(), PersonalDetailsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.layout_myhongbao:// 我的红包
                if (PgyApplication.userInfo.isState()) {
                    // Clears the new red packet marks before leaving: the text is recolored, and
                    // the dot and label are hidden but still take up space (INVISIBLE).
                    tvHongbao.setTextColor(getResources().getColor(R.color.yuanlai));
                    ivHongDian.setVisibility(View.INVISIBLE);
                    tvNewHongbao.setVisibility(View.INVISIBLE);
                    ActivityUtil.jumpToAnotherActivity(getActivity(), MyRedPacketsActivity
                            .class);
                } else {
                    ActivityUtil.toAnotherActivity(getActivity(), SignInActivity.class);
                    getActivity().overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
                }
                break;
            case R.id.rlyt_order: //我的订单
                if (PgyApplication.userInfo.isState()) {
                    ActivityUtil.toAnotherActivity(getActivity(), OrderActivity.class);
                } else {
                    ActivityUtil.toAnotherActivity(getActivity(), SignInActivity.class);
                }
                break;
            case R.id.rlyt_attention:// 我的关注
                if (PgyApplication.userInfo.isState()) {
                    ActivityUtil.toAnotherActivity(getActivity(), MyAttentionPeopleActivity.class);
                } else {
                    ActivityUtil.toAnotherActivity(getActivity(), SignInActivity.class);
                }
                break;
            case R.id.rlyt_attention_to_me:// 关注我的
                if (PgyApplication.userInfo.isState()) {
                    ActivityUtil.toAnotherActivity(getActivity(), FollowMyListActivity.class);
                } else {
                    ActivityUtil.toAnotherActivity(getActivity(), SignInActivity.class);
                }
                break;
            case R.id.rlyt_care_people:// 我的关心人
                if (PgyApplication.userInfo.isState()) {
                    ActivityUtil.jumpToAnotherActivity(getActivity(), CarePeopleActivity
                            .class);
                } else {
                    ActivityUtil.toAnotherActivity(getActivity(), SignInActivity.class);
                    getActivity().overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
                }
                break;
            case R.id.rlyt_setting:// 设置
                ActivityUtil.jumpToAnotherActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.tv_membership:
                if (PgyApplication.userInfo.isState()) {
                    ActivityUtil.toAnotherActivity(getActivity(), MemberShipActivity.class);
                } else {
                    ActivityUtil.toAnotherActivity(getActivity(), SignInActivity.class);
                }
                break;
            case R.id.tv_addr:// 收货地址
                // The address page also needs a network: offline, only the HttpDialog shows,
                // whatever the login state.
                if (HttpJudGe.isNetworkConnected(getActivity())) {
                    if (PgyApplication.userInfo.isState()) {
                        ActivityUtil.toAnotherActivity(getActivity(), AddressActivity
                                .class);
                    } else {
                        ActivityUtil.toAnotherActivity(getActivity(), SignInActivity.class);
                        getActivity().overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
                    }
                } else {
                    //设置提示对话框
                    new HttpDialog().show(getActivity());
                }
                break;
            case R.id.tv_about:// 关于
                ActivityUtil.toAnotherActivity(getActivity(), AboutActivity.class);
                break;
            case R.id.tv_login: // 登录
                ActivityUtil.toAnotherActivity(getActivity(), SignInActivity.class);
                break;
            case R.id.tv_regist: // 注册
                ActivityUtil.toAnotherActivity(getActivity(), SignUpActivity.class);
                break;
            case R.id.tv_setMeal:
                if (PgyApplication.userInfo.isState()) {
                    ActivityUtil.toAnotherActivity(getActivity(), SetMealActivity.class);
                } else {
                    ActivityUtil.toAnotherActivity(getActivity(), SignInActivity.class);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        // Both calls run on every start, so coming back from login or another page re-renders;
        // initData shows cached data first, then the member request may update the badge.
        super.onStart();
        initData();
        getMemberInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fetches invite share data with the login token and, on success, opens NewsActivity with it
     * and "mallLuoBo" "1"; failures are only logged.
     */
    private void shareFriendsRequest() {
        OkHttpUtils.post()
                .url(" https://api.example:8446/app/v53/share/friends")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback<FriendInvitation>() {

                    @Override
                    public FriendInvitation parseNetworkResponse(Response response, int id) throws Exception {
                        return new Gson().fromJson(response.body().string(), FriendInvitation.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(getActivity().getClass().getName().toString(), e.getMessage() + "");
                    }

                    @Override
                    public void onResponse(FriendInvitation response, int id) {
                        if (response.isSuccess()) {
                            // The share bean takes the photo, the show URL, a fixed page title,
                            // and the share title, message and URL.
                            ShareBean info = new ShareBean(response.getSharePhoto(), response
                                    .getShowUrl(), "邀请好友", response.getShareTitle(),
                                    response.getShareMessage(), response.getShareUrl());
                            Intent intent = new Intent(getContext(), NewsActivity.class);
                            intent.putExtra("mallLuoBo", "1");
                            intent.putExtra("extras:share_news_bean", info);
                            startActivity(intent);
                        }
                    }
                });
    }

    public void setRedPoint(){
    }

    private void getMemberInfo() {
        // When logged out there is no token to send, so no request is made.
        if (!PgyApplication.userInfo.isState()) {
            return;
        }
        OkHttpUtils.post()
                .url(" https://api.example:8446/app/v53/member/info")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback<MemberInfo>() {
                    @Override
                    public MemberInfo parseNetworkResponse(Response response, int id) throws Exception {
                        MemberInfo userInfo = new Gson().fromJson(response.body().string(), MemberInfo.class);
                        return userInfo;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // getActivity() is null once the fragment is detached, so the log tag then
                        // falls back to this class name.
                        LogUtil.e(getActivity() != null ? getActivity().getClass().getName() : MyselfFragment.class.getName(), e.getMessage() + "");
                    }

                    @Override
                    public void onResponse(MemberInfo response, int id) {
                        if (response.isSuccess()) {
                            // Only a successful reply writes into the shared user entity, and
                            // later renders, including initData on the next start, use these
                            // values.
                            PgyApplication.userInfo.getEntity().setBoughtProduct(response.isBoughtProduct());
                            PgyApplication.userInfo.getEntity().getLevel().setName(response.getLevelName());
                            setMemberInfo();
                        }
                    }
                });
    }

    /**
     * 设置会员信息
     */
    private void setMemberInfo() {
        // Shows the level name, then picks icon and text color by boughtProduct: the 365 icon with
        // personal_details_color_1 when bought, and the normal icon with BBBBBB grey otherwise.
        tvMemberType.setText(PgyApplication.userInfo.getEntity().getLevel().getName());
        if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
            mIvLevel.setImageResource(R.mipmap.wode_rankicon_365);
            tvMemberType.setTextColor(getResources().getColor(R.color.personal_details_color_1));
        } else {
            mIvLevel.setImageResource(R.mipmap.wode_rankicon_normal);
            tvMemberType.setTextColor(getResources().getColor(R.color.viewBBBBBB));
        }
    }
}
