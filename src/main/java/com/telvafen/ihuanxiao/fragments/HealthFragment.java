package com.telvafen.ihuanxiao.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsatec.library.utils.MaDensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zbar.lib.CaptureActivity;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.activitys.MainActivity;
import com.telvafen.ihuanxiao.activitys.home.EditHealthTurnActivity;
import com.telvafen.ihuanxiao.activitys.home.Message.MessageListActivity;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.adapters.MyViewPagerAdapter;
import com.telvafen.ihuanxiao.app.BaseFragment;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.HomeDefault;
import com.telvafen.ihuanxiao.bean.HomePop;
import com.telvafen.ihuanxiao.bean.MessageNotReadTotal;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.sharepreferences.SharePreferencesUtil;
import com.telvafen.ihuanxiao.widgets.ClickTextView;
import com.telvafen.ihuanxiao.widgets.MyCircleImageView;
import com.telvafen.ihuanxiao.widgets.MyDialog.ActiveConfigFgmDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.RedPacketFgmDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.VouchersFgmDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.shape.RectLightShape;

/**
 * 健康关注
 */

public class HealthFragment extends BaseFragment implements ViewPager.OnPageChangeListener, Runnable {
    public static int INTOEDITSORT = 0x1FF;
    @BindView(R.id.iv_head_portrait)
    MyCircleImageView ivHeadPortrait;
    @BindView(R.id.tv_appellation)
    TextView tvAppellation;
    @BindView(R.id.iv_care_people_red)
    ImageView ivCarePeopleRed;
    @BindView(R.id.iv_set_sort)
    ImageView ivSetSort;
    @BindView(R.id.tv_page1)
    TextView tvPage1;
    @BindView(R.id.tv_page2)
    TextView tvPage2;
    @BindView(R.id.tv_page3)
    TextView tvPage3;
    @BindView(R.id.v_line1)
    View vLine1;
    @BindView(R.id.v_line2)
    View vLine2;
    @BindView(R.id.v_line3)
    View vLine3;
    @BindView(R.id.vp_health)
    public ViewPager vpHealth;
    @BindView(R.id.tv_total_number)
    TextView tvTotalNumber;
    @BindView(R.id.ll_no_login)
    LinearLayout llNoLogin;
    @BindView(R.id.tv_login)
    ClickTextView tvLogin;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    BloodFragment bloodFragment;
    SafeLocationFragment safeLocationFragment;
    PharmacyRemindFragment pharmacyRemindFragment;
    private ArrayList<Fragment> pages = null;
    int item = 0;
    MyViewPagerAdapter adapter;
    String[] turn;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Initial order comes from the user entity. onResume replaces it with the default health
        // record's order before pages are shown again.
        turn = PgyApplication.userInfo.getEntity().getHealthModel().split(",");

        pages = new ArrayList<>();
        bloodFragment = new BloodFragment();
        safeLocationFragment = new SafeLocationFragment();
        pharmacyRemindFragment = new PharmacyRemindFragment();

        // The adapter keeps this list instance, and getListPages later refills it in place.
        adapter = new MyViewPagerAdapter(getChildFragmentManager(), getListPages());
        vpHealth.setAdapter(adapter);
        vpHealth.setOffscreenPageLimit(0);
        vpHealth.addOnPageChangeListener(this);
    }

    // 初始化头布标题
    public void initViewPager(String title1, String title2, String title3, int page) {
        tvPage1.setText(title1);
        tvPage2.setText(title2);
        tvPage3.setText(title3);
        getListPages();
        adapter.notifyDataSetChanged();
        // setCurrentItem does not report a page that is already current, so the data for the
        // chosen page is posted directly on the next line.
        vpHealth.setCurrentItem(page);
        setData(page);
    }

    @Override
    public void initData() {
        // Fake bold is used so the tab titles look bold without a bold typeface.
        tvPage1.getPaint().setFakeBoldText(true);
        tvPage2.getPaint().setFakeBoldText(true);
        tvPage3.getPaint().setFakeBoldText(true);
    }

    @OnClick({R.id.iv_message, R.id.iv_phone, R.id.iv_add, R.id.tv_login, R.id.ll_page1, R.id.ll_page2, R.id.ll_page3, R.id.ll_menu, R.id.iv_set_sort})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_message:
                ActivityUtil.jumpToAnotherActivity(getActivity(), MessageListActivity.class);
                break;
            case R.id.ll_menu:
                // Only a logged-in user opens the drawer, and visitors get a warning toast.
                // getContext must be a MainActivity.
                if (PgyApplication.userInfo.isState()) {
                    ((MainActivity) getContext()).startDrawerLayout();
                } else {
                    toastMessage(R.mipmap.icon_toast_warning, "虚拟角色无法操作");
                }
                break;
            case R.id.iv_set_sort:
                Intent intent = new Intent(getActivity(), EditHealthTurnActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_page1:
                vpHealth.setCurrentItem(0);
                break;
            case R.id.ll_page2:
                vpHealth.setCurrentItem(1);
                break;
            case R.id.ll_page3:
                vpHealth.setCurrentItem(2);
                break;
            case R.id.iv_phone:
                // From API 23 CALL_PHONE is a runtime permission. Request code 123 must match
                // onRequestPermissionsResult, where the call resumes only if the permission is
                // granted.
                if (Build.VERSION.SDK_INT >= 23) {
                    int permission = ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CALL_PHONE);
                    if (permission != PackageManager.PERMISSION_GRANTED) {// 没有权限
                        // 申请权限
                        requestPermissions(
                                new String[]{Manifest.permission.CALL_PHONE},
                                123);
                        return;
                    } else {// 有权限
                        callPhone();
                    }
                } else {
                    callPhone();
                }
                break;
            case R.id.iv_add:
                Intent firstIntent = new Intent(getActivity(), CaptureActivity.class);
                // The id is sent as an Integer extra, so it must parse as a decimal integer.
                firstIntent.putExtra("extras:health_care_id", Integer.valueOf(PgyApplication.userInfo.getDefaulHealth().getId()));
                firstIntent.putExtra("extras:health_care_name", PgyApplication.userInfo.getDefaulHealth().getAppellation());
                firstIntent.putExtra("extras:health_care_icon", PgyApplication.userInfo.getDefaulHealth().getAvatar());
                startActivity(firstIntent);
                break;
            case R.id.tv_login:
                Intent args2 = new Intent(getActivity(), SignInActivity.class);
                // Passes the current tab to the sign-in screen.
                args2.putExtra("currentPage", vpHealth.getCurrentItem());
                ActivityUtil.toAnotherActivity(getActivity(), args2);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Header colours, underline and item change only through this listener. Positions past 2 are
     * ignored.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                setViewPage1();
                break;
            case 1:
                setViewPage2();
                break;
            case 2:
                setViewPage3();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // 设置消息数量
        getMessageNotReadTotal();
        // 设置病例主页显示内容
        this.turn = PgyApplication.userInfo.getDefaulHealth().getHealthModel().split(",");
        // turn must split into at least three names. item keeps the last selected tab, so coming
        // back to this screen reopens that tab with the new order.
        initViewPager(turn[0], turn[1], turn[2], item);
        // 设置用户头像及昵称
        setCareMenInfo();

        onGuide();
    }

    private String phoneNumber;

    public void setCareMenInfo() {

        // When logged out, the screen shows placeholder name and avatar in visitor mode, and hides
        // the add, phone and sort icons.
        if (PgyApplication.userInfo.isState()) {// 增加判断角色是否登录，未登录显示妈妈的相关信息
            // Phone number used later by callPhone. It is refreshed on every resume through
            // setCareMenInfo.
            phoneNumber = PgyApplication.userInfo.getDefaulHealth().getPhone();
            ivSetSort.setVisibility(View.VISIBLE);

            if (PgyApplication.userInfo.getDefaulHealth().isUserUpdate()) {// 有更新
                ivCarePeopleRed.setVisibility(View.VISIBLE);
            } else {
                ivCarePeopleRed.setVisibility(View.GONE);
            }

            tvAppellation.setText(PgyApplication.userInfo.getDefaulHealth().getAppellation());
            ImageLoader.getInstance().displayImage(
                    PgyApplication.userInfo.getDefaulHealth().getAvatar(),
                    ivHeadPortrait,
                    ImageLoaderUtils.getDisplayImageOptions(R.mipmap.img_defaultavatar));

            // 增加判断如果无电话号码，隐藏图标
            if (MaStringUtil.isEmpty(phoneNumber) || "null".equals(phoneNumber)) {
                ivPhone.setVisibility(View.GONE);
            } else {
                ivPhone.setVisibility(View.VISIBLE);
            }

            ivAdd.setVisibility(View.VISIBLE);

        } else {// 游客模式
            ivAdd.setVisibility(View.GONE);
            ivPhone.setVisibility(View.GONE);
            ivSetSort.setVisibility(View.GONE);
            tvAppellation.setText("妈妈");
            ivHeadPortrait.setImageDrawable(getResources().getDrawable(R.mipmap.defaultavatar_mama_60));
        }
    }

    public void setViewPage1() {
        tvPage1.setTextColor(getResources().getColor(R.color.text49546B));
        tvPage2.setTextColor(getResources().getColor(R.color.about_text_b2b6c0));
        tvPage3.setTextColor(getResources().getColor(R.color.about_text_b2b6c0));
        vLine1.setVisibility(View.VISIBLE);
        vLine2.setVisibility(View.INVISIBLE);
        vLine3.setVisibility(View.INVISIBLE);
        // item is remembered so onResume can restore this tab.
        item = 0;
        setData(item);
    }

    public void setViewPage2() {
        tvPage2.setTextColor(getResources().getColor(R.color.text49546B));
        tvPage1.setTextColor(getResources().getColor(R.color.about_text_b2b6c0));
        tvPage3.setTextColor(getResources().getColor(R.color.about_text_b2b6c0));
        vLine2.setVisibility(View.VISIBLE);
        vLine1.setVisibility(View.INVISIBLE);
        vLine3.setVisibility(View.INVISIBLE);
        item = 1;
        setData(item);
    }

    public void setViewPage3() {
        tvPage3.setTextColor(getResources().getColor(R.color.text49546B));
        tvPage2.setTextColor(getResources().getColor(R.color.about_text_b2b6c0));
        tvPage1.setTextColor(getResources().getColor(R.color.about_text_b2b6c0));
        vLine3.setVisibility(View.VISIBLE);
        vLine2.setVisibility(View.INVISIBLE);
        vLine1.setVisibility(View.INVISIBLE);
        item = 2;
        setData(item);
    }

    /**
     * Rebuilds the shared page list from the three names in turn, which must hold at least three
     * entries. This is the same list the adapter was given in initView, so clearing and refilling
     * it here is what changes the adapter's pages. Any name other than the first two checked falls
     * through to pharmacyRemindFragment. The same three instances are always reused, so a repeated
     * name puts one fragment in two slots.
     */
    public ArrayList getListPages() {
        pages.clear();
        if (turn[0].equals("血压管理")) {
            pages.add(bloodFragment);
        } else if (turn[0].equals("安全定位")) {
            pages.add(safeLocationFragment);
        } else {
            pages.add(pharmacyRemindFragment);
        }

        if (turn[1].equals("血压管理")) {
            pages.add(bloodFragment);
        } else if (turn[1].equals("安全定位")) {
            pages.add(safeLocationFragment);
        } else {
            pages.add(pharmacyRemindFragment);
        }

        if (turn[2].equals("血压管理")) {
            pages.add(bloodFragment);
        } else if (turn[2].equals("安全定位")) {
            pages.add(safeLocationFragment);
        } else {
            pages.add(pharmacyRemindFragment);
        }
        return pages;
    }

    /**
     * Only the entry at index item acts, and an out-of-range item does nothing. The page type is
     * found by class-name substring. The blood page sets the not-logged-in bar here, while the
     * other two pages are handed the bar, prompt and login views to set themselves.
     */
    public void setData(int item) {
        for (int i = 0; i < pages.size(); i++) {
            if (i == item) {
                if (pages.get(item).getClass().getName().contains("BloodFragment")) {
                        bloodFragment.postFragmentData();
                        llNoLogin.setVisibility(PgyApplication.userInfo.isState() ? View.GONE : View.VISIBLE);
                } else if (pages.get(item).getClass().getName().contains("SafeLocationFragment")) {
                        safeLocationFragment.postFragmentData(llNoLogin, tvPrompt, tvLogin);
                } else if (pages.get(item).getClass().getName().contains("PharmacyRemindFragment")) {
                        pharmacyRemindFragment.postFragmentData(llNoLogin, tvPrompt, tvLogin);
                }
            }
        }
    }

    /**
     * A count of zero or less hides the badge. From 1 to 9 it is 12dp wide, from 10 to 99 it is
     * 16dp, and from 100 up it is 20dp wide and reads "99+". For example, 150 shows "99+", and 7
     * shows "7" with an 11dp right margin. The parent must give MarginLayoutParams for the cast.
     */
    private void setTotalNumberTextView(TextView textView, int messageNotReadTotal) {

        if (messageNotReadTotal <= 0) {
            textView.setVisibility(View.GONE);
            return;

        } else {
            textView.setVisibility(View.VISIBLE);
        }

        String totalMessageNumber = messageNotReadTotal + "";

        ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();

        if (messageNotReadTotal >= 100) {
            linearParams.width = MaDensityUtils.dp2px(getActivity(), 20);
            linearParams.height = MaDensityUtils.dp2px(getActivity(), 12);
            linearParams.setMargins(0, MaDensityUtils.dp2px(getActivity(), 6), MaDensityUtils.dp2px(getActivity(), 7), 0);
            totalMessageNumber = "99+";
        } else if (messageNotReadTotal >= 10) {
            linearParams.width = MaDensityUtils.dp2px(getActivity(), 16);
            linearParams.height = MaDensityUtils.dp2px(getActivity(), 12);
            linearParams.setMargins(0, MaDensityUtils.dp2px(getActivity(), 6), MaDensityUtils.dp2px(getActivity(), 9), 0);
        } else {
            linearParams.width = MaDensityUtils.dp2px(getActivity(), 12);
            linearParams.height = MaDensityUtils.dp2px(getActivity(), 12);
            linearParams.setMargins(0, MaDensityUtils.dp2px(getActivity(), 6), MaDensityUtils.dp2px(getActivity(), 11), 0);
        }
        textView.setLayoutParams(linearParams);

        textView.setText(totalMessageNumber);

    }

    /**
     * A guided flag below 1 means the guide has not been finished, so it starts one second later
     * through run(). Otherwise the home popup chain starts now. When the guide runs, the chain
     * starts only from guide2's remove callback.
     */
    private void onGuide() {
        if (SharePreferencesUtil.getGuidedApp(getActivity()) < 1) {
            handler.postDelayed(this, 1000);
        } else {
            // 获取首页占位广告
            getHomeDefault(PgyApplication.userInfo.getToken(), PgyApplication.userInfo.getDefaulHealth().getId());
        }
    }


    private Handler handler = new Handler();

    /**
     * This is the first step of the chain: home default, then popups, then active dialogs one by
     * one, then the voucher dialog, then the red packet check. A null token or id is sent as an
     * empty string.
     */
    public void getHomeDefault(String token, String healthId) {
        OkHttpUtils
                .post()
                .url(" https://api.care-app.example:8446/app/service/v53/home/default")
                .tag("homeDefault")
                .addParams("token", token != null ? token : "")
                .addParams("healthId", healthId != null ? healthId : "")
                .addParams("areaProjectCode", PgyApplication.currentArea != null && PgyApplication.currentArea.getProjectId() != null ? PgyApplication.currentArea.getProjectId() : "")
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
                .execute(new Callback<HomeDefault>() {
                    @Override
                    public HomeDefault parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        HomeDefault productIntroduction = new Gson().fromJson(string, HomeDefault.class);
                        return productIntroduction;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (e != null) {
                            // Only an error whose message is "500" still queries popups, and with
                            // null, so the voucher step is skipped and the chain ends at the red
                            // packet check. Any other error ends the chain.
                            if (e.getMessage().equals("500")) {
                                getPopConfig(null);
                            }
                        }
                        Log.e(getClass().getName(), "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(HomeDefault response, int id) {
                        // When the response is not a success, nothing further is requested.
                        if (response.isSuccess()) {
                            getPopConfig(response);
                        }
                    }
                });
    }

    public void getPopConfig(final HomeDefault homeDefault) {
        OkHttpUtils
                .post()
                .url(" https://api.care-app.example:8446/app/service/v53/home/popup")
                .tag(this)
                .addParams("areaProjectCode", PgyApplication.currentArea != null && PgyApplication.currentArea.getProjectId() != null ? PgyApplication.currentArea.getProjectId() : "")
                .build()
                .execute(new Callback<HomePop>() {
                    @Override
                    public HomePop parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        HomePop productIntroduction = new Gson().fromJson(string, HomePop.class);
                        return productIntroduction;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(getClass().getName(), "onError" + e.getMessage());
                        // A failed popup query skips straight to the voucher or red packet step.
                        if (homeDefault != null) {
                            showVouchersDialog(homeDefault);
                        } else {
                            getMessageRedPacket();
                        }
                    }

                    @Override
                    public void onResponse(HomePop response, int id) {

                        // A response that is not a success ends the chain with no dialog.
                        if (response.isSuccess()) {// 成功
                            if (!response.getListHomePopup().isEmpty()) {// 有弹窗
                                showActiveConfigDialog(response.getListHomePopup(), homeDefault);
                            } else {
                                if (homeDefault != null) {
                                    showVouchersDialog(homeDefault);
                                } else {
                                    getMessageRedPacket();
                                }
                            }
                        }
                    }
                });
    }

    VouchersFgmDialog fgmDialog;// 医院代金券弹窗
    ActiveConfigFgmDialog activeFgmDialog;// 活动弹窗

    // 显示代金券弹窗，否则查询红包
    private void showVouchersDialog(HomeDefault homeDefault) {
        // With a negative guided flag nothing happens here and the chain stops.
        if (SharePreferencesUtil.getGuidedApp(getContext()) >= 0) {
            if (PgyApplication.userInfo.isState() && SharePreferencesUtil.getIsHome(getContext())) {// 显示弹窗
                boolean isVoucher = homeDefault.isExistsvoucher();
                if (isVoucher) {// 显示代金券弹窗
                    // While fgmDialog is held, no second voucher dialog is created and no red
                    // packet check follows from this call. The red packet check runs only after
                    // the voucher dialog is dismissed.
                    if (fgmDialog == null) {
                        fgmDialog = VouchersFgmDialog.newInstance();
                        fgmDialog.show(getFragmentManager(), "voucherDialog");
                        fgmDialog.setOnDismissListener(new VouchersFgmDialog.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                getMessageRedPacket();
                            }
                        });
                    }
                } else {
                    // Clearing the field lets a later call show the voucher dialog again.
                    fgmDialog = null;
                    getMessageRedPacket();
                }
            } else {
                fgmDialog = null;
                getMessageRedPacket();
            }
        }
    }

    private void getMessageRedPacket() {
        String token = PgyApplication.userInfo.getToken();
        OkHttpUtils
                .post()
                .url(" https://api.care-app.example:8446/app/service/v53/member/existRedpacket")
                .tag(this)
                .addParams("token", token != null ? token : "")
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(getClass().getName().toString(), "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            JSONObject js = new JSONObject(response);
                            boolean existRedPacket = js.optBoolean("existRedPacket");
                            String FootPhotoUrl = js.optString("FootPhotoUrl");
                            String HeadPhotoUrl = js.optString("HeadPhotoUrl");
                            String message = js.optString("message");
                            // The red packet dialog appears only on the home screen and when the
                            // flag is present. optBoolean gives false for a missing key.
                            if (SharePreferencesUtil.getIsHome(getContext()) && existRedPacket){
                                FragmentTransaction ft = getFragmentManager().beginTransaction();
                                // An existing fragment tagged "redpacket" stops a second dialog
                                // from being created.
                                Fragment fragment = getFragmentManager().findFragmentByTag("redpacket");
                                if (fragment != null) {
                                    ft.show(fragment);
                                    ft.commit();
                                } else {
                                    RedPacketFgmDialog fgmDialog = RedPacketFgmDialog.newInstance(FootPhotoUrl, HeadPhotoUrl, message, null);
                                    fgmDialog.show(ft, "redpacket");
                                    fgmDialog.setOnDismissListener(new VouchersFgmDialog.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {

                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 显示活动弹窗
    private void showActiveConfigDialog(List<HomePop.Item> datas, final HomeDefault homeDefault) {
        // Works on a copy so removing the shown head never changes the caller's list. For example,
        // three items give three dialogs in order, then the voucher step.
        final List<HomePop.Item> temp = new ArrayList<>();
        temp.addAll(datas);
        if (activeFgmDialog == null) {
            activeFgmDialog = ActiveConfigFgmDialog.newInstance(getActivity(), temp.get(0), new ActiveConfigFgmDialog.DialogClickListener() {
                @Override
                public void doNegativeClick() {

                }

                @Override
                public void onDismiss() {
                    temp.remove(0);
                    if (!temp.isEmpty()) {// 还有数据
                        // Clearing the field lets the recursive call pass its null check and show
                        // the next item.
                        activeFgmDialog = null;
                        showActiveConfigDialog(temp, homeDefault);
                    } else {// 无数据
                        if (homeDefault != null) {
                            showVouchersDialog(homeDefault);
                        } else {
                            getMessageRedPacket();
                        }
                    }
                }
            });
            activeFgmDialog.show(getFragmentManager(), "activeDialog");
        } else {
            if (homeDefault != null) {
                showVouchersDialog(homeDefault);
            } else {
                getMessageRedPacket();
            }
        }
    }


    public void setMessageTotal(int item) {
        setTotalNumberTextView(tvTotalNumber, item);
    }

    /**
     *  消息获取未读信息总数---
     */
    private void getMessageNotReadTotal() {
        OkHttpUtils
                .post()
                .url(" https://api.care-app.example:8446/app/service/v53/messagenotRead/total")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken() != null ? PgyApplication.userInfo.getToken() : "")
                .build()
                .execute(new Callback<MessageNotReadTotal>() {
                    @Override
                    public MessageNotReadTotal parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        MessageNotReadTotal messageNotReadTotal = new Gson().fromJson(string, MessageNotReadTotal.class);
                        return messageNotReadTotal;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request hides the badge.
                        setMessageTotal(0);
                    }

                    @Override
                    public void onResponse(MessageNotReadTotal response, int id) {
                        if (response.isSuccess()) {
                            // Keeps the global unread count in step with the badge.
                            PgyApplication.messageNotRead = response.getTotalnotRead();
                            setMessageTotal(response.getTotalnotRead());
                        } else {
                            PgyApplication.messageNotRead = 0;
                            setMessageTotal(0);
                        }

                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Drops a pending guide post so the overlay never opens over a hidden tab. Showing the
            // tab again re-runs onGuide.
            handler.removeCallbacks(this);
        } else {
            onGuide();
        }
    }

    private HighLight mHightLight;

    /**
     * The null check keeps repeated posts from onResume and onHiddenChanged from building a second
     * overlay. guide2 replaces the field, so it stays non-null and the first guide shows at most
     * once per fragment instance.
     */
    @Override
    public void run() {
        if (mHightLight == null) {
            mHightLight = new HighLight(getActivity())
                    .addHighLight(R.id.ll_menu, R.layout.guide_health, new HighLight.OnPosCallback() {
                        @Override
                        public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                            //以下属性很重要
                            marginInfo.leftMargin = rectF.left + rectF.width();
                            marginInfo.topMargin = rectF.top + rectF.height() / 2;
                        }
                    }, new RectLightShape())
                    .autoRemove(false)
                    .maskColor(getResources().getColor(R.color.qishitransparent));

            mHightLight.show();
            TextView knownView = (TextView) mHightLight.getHightLightView().findViewById(R.id.tv_know);
            knownView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHightLight.remove();
                    guide2();
                }
            });
        }
    }

    private void guide2() {
        mHightLight = new HighLight(getActivity())
                .addHighLight(R.id.ll_vpage, R.layout.guide_health_2, new HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        //以下属性很重要
                        marginInfo.topMargin = rectF.top + rectF.height();
                        marginInfo.leftMargin = MaDensityUtils.dp2px(getActivity(), 60);
                    }
                }, new RectLightShape())
                .autoRemove(false)
                .maskColor(getResources().getColor(R.color.qishitransparent))
                .setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
                    @Override
                    public void onRemove() {
                        // 获取首页占位广告
                        getHomeDefault(PgyApplication.userInfo.getToken(), PgyApplication.userInfo.getDefaulHealth().getId());
                    }
                });
        mHightLight.show();
        TextView knownView = (TextView) mHightLight.getHightLightView().findViewById(R.id.tv_know);
        knownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before remove, so by the time the remove callback starts the
                // popup chain, the next onGuide skips the guide.
                SharePreferencesUtil.setGuidedApp(getActivity(), 1);
                mHightLight.remove();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123:
                // Empty results mean the request was interrupted, which is handled like a denial.
                // A denial does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void callPhone() {
        // Asks for confirmation first, because ACTION_CALL dials immediately and needs CALL_PHONE.
        new AlertDialog(getActivity()).builder().setMsg("是否确认拨打关心的人-" + PgyApplication.userInfo.getDefaulHealth().getAppellation() + "的亲情号码" + phoneNumber)
                .setCancelable(false).setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setAction(Intent.ACTION_CALL);
                it.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(it);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }
}
