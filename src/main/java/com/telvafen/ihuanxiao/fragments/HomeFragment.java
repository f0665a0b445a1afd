/*
 * Drives the app's home screen. On start it loads the carousel, the unread-message flag, the
 * weekly measured-days count and the health report. A pull-to-refresh also reloads the home
 * service list, and judgeRefresh counts the four refresh callbacks before reporting success or
 * failure to the scroll view's handler. A successful home-default load starts a chain of popups:
 * configured activity dialogs one after another, then a voucher dialog, then a red-packet check,
 * each step started from the previous one's dismissal or failure. The static nested receiver
 * handles push broadcasts; for an opened notification it logs in with saved credentials when
 * needed, then opens message details.
 */
package com.telvafen.ihuanxiao.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.torsatec.library.utils.MaDensityUtils;
import com.torsatec.library.utils.UrlUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.GlideImageLoader;
import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.activitys.SelectAreaActivity;
import com.telvafen.ihuanxiao.activitys.home.HealthDocumentActivity;
import com.telvafen.ihuanxiao.activitys.home.HealthReportActivity;
import com.telvafen.ihuanxiao.activitys.home.HealthServiceActivity;
import com.telvafen.ihuanxiao.activitys.home.HealthSuggestActivity;
import com.telvafen.ihuanxiao.activitys.home.Message.GroupMsgReceive;
import com.telvafen.ihuanxiao.activitys.home.Message.MessageDetailActivity;
import com.telvafen.ihuanxiao.activitys.home.Message.MessageListActivity;
import com.telvafen.ihuanxiao.activitys.home.RedPackageStrategyActivity;
import com.telvafen.ihuanxiao.activitys.home.ScanResultActivity;
import com.telvafen.ihuanxiao.activitys.home.ServeSearchActivity;
import com.telvafen.ihuanxiao.activitys.inputBlood.InputBloodActivity;
import com.telvafen.ihuanxiao.activitys.news.NewsActivity;
import com.telvafen.ihuanxiao.activitys.order.MealOrderActivity;
import com.telvafen.ihuanxiao.activitys.order.ServerOrder;
import com.telvafen.ihuanxiao.activitys.service.RemoteMonitorActivity;
import com.telvafen.ihuanxiao.app.BaseFragment;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CommonAreaEntity;
import com.telvafen.ihuanxiao.bean.FriendInvitation;
import com.telvafen.ihuanxiao.bean.HealthReport;
import com.telvafen.ihuanxiao.bean.HomeDefault;
import com.telvafen.ihuanxiao.bean.HomePop;
import com.telvafen.ihuanxiao.bean.Jpush;
import com.telvafen.ihuanxiao.bean.MsgBean;
import com.telvafen.ihuanxiao.bean.Notice;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.bean.ShareBean;
import com.telvafen.ihuanxiao.bean.UserInfo;
import com.telvafen.ihuanxiao.broadcast.MessageIconReceiver;
import com.telvafen.ihuanxiao.common.CallPhone;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.common.rsa_aes.RSAUtil02;
import com.telvafen.ihuanxiao.database.DaoImpl;
import com.telvafen.ihuanxiao.database.MsgDBHelper;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.sharepreferences.SharePreferencesUtil;
import com.telvafen.ihuanxiao.widgets.ClickImageView;
import com.telvafen.ihuanxiao.widgets.ClickTextView;
import com.telvafen.ihuanxiao.widgets.Floatingbutton;
import com.telvafen.ihuanxiao.widgets.MyDialog.ActiveConfigFgmDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.ActivitysFgmDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.RedPacketFgmDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.VouchersFgmDialog;
import com.telvafen.ihuanxiao.widgets.MyScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements MyScrollView.OnScrollListener
        , MyScrollView.OnRefreshScrollViewListener, View.OnClickListener {
    MyScrollView mScrollView;
    RelativeLayout mTitleLay;
    LinearLayout mTvSearch;
    Banner banner;
    Floatingbutton mIvRpt;
    TextView tvLocation;
    MessageIconReceiver messageIconReceiver;
    /**
     * Static so the static MyReceiver can change the message icon without a fragment reference;
     * onDestroy sets it to null, and both users check for null before touching it.
     */
    static ClickImageView msgRelativeLayout;
    private TextView mTvTips;

    /**
     * Popup dialog currently held; while non-null, showActiveConfigDialog skips the configured
     * popups and goes straight to the voucher step.
     */
    ActiveConfigFgmDialog activeFgmDialog;

    /**
     * Exposed so other code can read or clear the popup dialog; clearing it lets
     * showActiveConfigDialog open popups again.
     */
    public ActiveConfigFgmDialog getActiveFgmDialog() {
        return activeFgmDialog;
    }

    public void setActiveFgmDialog(ActiveConfigFgmDialog activeFgmDialog) {
        this.activeFgmDialog = activeFgmDialog;
    }

    /**
     * Voucher dialog; non-null means one has been shown, so showVouchersDialog opens no second one
     * until its else branch clears the field.
     */
    VouchersFgmDialog fgmDialog;
    /**
     * Handler passed in by onRefresh, which judgeRefresh sends 1 or -1 to; null until the first
     * pull-to-refresh.
     */
    Handler mHandler;
    private ImageView mIvProgressBar;
    /**
     * 请求网络部分
     */
    private volatile boolean isContinue = true;
    /**
     * Cleared by any failing refresh request; judgeRefresh reads it once the fourth callback
     * arrives.
     */
    private boolean isSuccess = true;
    /**
     * Count of refresh callbacks received. Starting at 4 means callbacks from the startup loads
     * push it to 5, 6 and so on, so judgeRefresh never hits its count == 4 branch and never
     * touches the still-null mHandler; onRefresh resets it to 0.
     */
    private int count = 4;    //启动时的任务
    /**
     * True from refresh() until judgeRefresh sees the fourth callback; it blocks overlapping
     * refreshes.
     */
    private boolean isRefreshing = false;
    /**
     * Gate for getHomeDefault: false while a home-default request is outstanding, and set back to
     * true in both of its callbacks.
     */
    private boolean isLoading = true;
    private View mContentView;
    /**
     * Activity list from the last successful home-default response; onActivityResult uses it for
     * request 109.
     */
    List<HomeDefault.ActivitysList> activitysLists;
    private LinearLayout group;
    private TextView txv_icon;
    private LinearLayout mLlFilial;
    /**
     * Last successful health report. While it is null, the report button does nothing.
     */
    private HealthReport healthReport;
    View vStatusBar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Runs on every onStart. A logged-in user gets the measured-days request, which sets the
     * progress image and tip, and the home-default gate is reopened. Otherwise the tip is shown as
     * if two days were measured. The service list itself is loaded only on refresh.
     */
    @Override
    public void initData() {
        getCarousel();
        getNoReadMessage();
        if (PgyApplication.userInfo.isState()) {
            getMeasurementDays();
            isLoading = true;
        } else {
            if (mIvProgressBar != null) {
                mIvProgressBar.setImageResource(R.mipmap.home_jindutiao_2);
                setTextView(2);
            }
        }
    }

    /**
     * Loads the area flagged as current from the local database into PgyApplication.currentArea.
     * When none exists, a fixed default area is stored and read back, and the location label is
     * set only in the else branch. Finally the push SDK's tags are replaced by a one-element set
     * holding the area's project id.
     */
    public void setArea() {
        DaoImpl dao = new DaoImpl<CommonAreaEntity>(CommonAreaEntity.class);
        List<CommonAreaEntity> commonAreaEntityList = dao.query("is_current_area", true);
        if (commonAreaEntityList == null || commonAreaEntityList.size() <= 0) {
            CommonAreaEntity currentArea = new CommonAreaEntity();
            currentArea.setProvince("福建省");
            currentArea.setCity("厦门市");
            currentArea.setArea("思明区");
            currentArea.setProjectId("xiamen");
            currentArea.setProjectName("厦门");
            currentArea.setAreaPhone("900000");
            currentArea.setCurrentArea(true);

            dao.add(currentArea);
            // Re-querying after the insert makes currentArea the row as stored; get(0) assumes the
            // add succeeded.
            PgyApplication.currentArea = (CommonAreaEntity) dao.query("is_current_area", true).get(0);
        } else {
            PgyApplication.currentArea = commonAreaEntityList.get(0);
            tvLocation.setText(PgyApplication.currentArea.getArea());
        }
        Set<String> tags = new HashSet<>();
        tags.add(PgyApplication.currentArea.getProjectId());
        JPushInterface.setTags(getActivity(), tags, null);
    }

    @Override
    public void initView(View view) {
        // setArea must run first, because the carousel, home-default and popup requests read the
        // project id of PgyApplication.currentArea.
        setArea();
        // Marks the home tab as current; the voucher, red-packet and activities dialogs all check
        // this flag before showing.
        SharePreferencesUtil.setIsHome(getContext(), true);
        msgRelativeLayout = (ClickImageView) view.findViewById(R.id.msg_ll);
        // The content layout is inflated on its own and handed to the custom scroll view through
        // setupContainer below.
        mContentView = inflateView(R.layout.fragment_home_content_view);

        TextView mTvInput = (TextView) mContentView.findViewById(R.id.tv_bloodPressure);
        TextView mTvSreport = (TextView) mContentView.findViewById(R.id.tv_selectreport);
        txv_icon = (TextView) mContentView.findViewById(R.id.txv_icon);
        mLlFilial = (LinearLayout) mContentView.findViewById(R.id.ll_filialService);

        ImageView mIvHealthDoc = (ImageView) mContentView.findViewById(R.id.tv_health_document);
        ImageView mIvHealthService = (ImageView) mContentView.findViewById(R.id.tv_health_service);
        mIvProgressBar = (ImageView) mContentView.findViewById(R.id.iv_progress);
        mTvTips = (TextView) mContentView.findViewById(R.id.tv_tips);
        ClickTextView mIv12349 = (ClickTextView) mContentView.findViewById(R.id.iv_12349);
        banner = (Banner) mContentView.findViewById(R.id.banner);

        mTvInput.setOnClickListener(this);
        mTvSreport.setOnClickListener(this);
        mIvHealthDoc.setOnClickListener(this);
        mIvHealthService.setOnClickListener(this);
        mIv12349.setOnClickListener(this);
        mContentView.findViewById(R.id.tv_health_suggest).setOnClickListener(this);
        mScrollView.setOnScrollListener(this);
        // The title bar starts fully opaque, and onScroll adjusts the alpha from then on.
        mTitleLay.getBackground().setAlpha(255);
        mScrollView.setupContainer(mContentView);
        mScrollView.setOnRefreshScrollViewListener(this);

        // From API 19 the spacer view is shown and given the status bar's height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  //4.4
            vStatusBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = vStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            vStatusBar.setLayoutParams(params);
        }


    }

    /**
     * Handles clicks on the title-bar views; the location picker is started for result with
     * request code 119.
     */
    void onMainClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_location:
                intent = new Intent(getActivity(), SelectAreaActivity.class);
                ActivityUtil.toAnotherActivityForResult(getActivity(), intent, 119);
                break;
            case R.id.tv_search:
                ActivityUtil.jumpToAnotherActivity(getActivity(), ServeSearchActivity.class);
                break;
            case R.id.msg_ll:
                ActivityUtil.toAnotherActivity(this.getActivity(), MessageListActivity.class);
                break;
            case R.id.iv_rpt:
                // The floating button toggles. Tapping it while shown hides it and opens the
                // red-packet strategy page; tapping it while hidden only shows it again.
                if (mIvRpt.isShow()) {
                    mIvRpt.hide();
                    ActivityUtil.toAnotherActivity(getActivity(), RedPackageStrategyActivity.class);
                } else {
                    mIvRpt.show();
                }
                break;
        }
    }

    /**
     * The alpha factor is scrollY / 100 * 1.5, capped at 1. Example: scrollY 40 gives 0.6, so
     * alpha 153 of 255 over the scrolled background; scrollY 100 gives 1.5, capped to 255. At
     * scrollY 0 or less the plain title drawable is used at 0.7, which is alpha 178.
     */
    @Override
    public void onScroll(int scrollY) {
        float alaph = 1.5f;
        float alaph_scale = (float) scrollY / 100.0f;
        float alaph_f = alaph_scale * alaph;
        if (alaph_f > 0) {
            alaph_f = alaph_f > 1 ? 1 : alaph_f;
            mTitleLay.setBackgroundResource(R.mipmap.home_navbg2);
        } else {
            alaph_f = 0.7f;
            mTitleLay.setBackgroundResource(R.drawable.home_title);
        }
        mTitleLay.getBackground().setAlpha((int) (255 * alaph_f));
        mTitleLay.invalidate();
    }

    /**
     * Called by the scroll view's pull-to-refresh with the handler that receives the outcome. A
     * refresh already in progress is ignored. Otherwise the success flag and callback count are
     * reset before the connectivity check, and an offline device gets -1 at once with a toast.
     */
    @Override
    public void onRefresh(Handler handler) {
        mHandler = handler;
        if (isRefreshing) return;
        isSuccess = true;
        count = 0;
        if (!HttpJudGe.isNetworkConnected(getActivity())) {
            handler.sendEmptyMessage(-1);
            showToast("请检查您的网络");
            return;
        }
        refresh();
    }

    /**
     * 判断任务的完成情况
     */
    public void judgeRefresh() {
        // Each refresh request's callbacks call this. On the fourth call the handler gets 1 if
        // none failed, otherwise -1, and the refresh lock is released. Example: carousel, unread
        // and days succeed but home default fails, so count reaches 4 with isSuccess false and -1
        // is sent.
        count++;
        if (count == 4) {
            if (isSuccess) {
                mHandler.sendEmptyMessage(1);
            } else {
                mHandler.sendEmptyMessage(-1);
            }
            isRefreshing = false;
        }
    }

    /**
     * Fires the four requests that judgeRefresh counts. getHomeDefault reads the default health
     * record's id, so the global user must have a default health entry here.
     */
    private void refresh() {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        getCarousel();
        getNoReadMessage();
        getMeasurementDays();
        getHomeDefault(PgyApplication.userInfo.getToken(), PgyApplication.userInfo.getDefaulHealth().getId());
    }

    /**
     * Loads the home service list and activity list for the current area, with 60-second timeouts.
     * While an earlier call is still pending, the isLoading gate makes this return without
     * sending. On success the service strip is rebuilt, and the popup chain starts unless the
     * guide preference reads -1.
     */
    public void getHomeDefault(String token, String healthId) {
        if (isLoading) {
            isLoading = false;
        } else {
            return;
        }
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/v53/home/default")
                .tag("homeDefault")
                .addParams("token", token != null ? token : "")
                .addParams("healthId", healthId != null ? healthId : "")
                .addParams("areaProjectCode", (PgyApplication.currentArea != null && PgyApplication.currentArea.getProjectId() != null) ? PgyApplication.currentArea.getProjectId() : "")
                .build()
                .connTimeOut(60000)
                .readTimeOut(60000)
                .writeTimeOut(60000)
                .execute(new Callback<HomeDefault>() {
                    @Override
                    public HomeDefault parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        HomeDefault info = new Gson().fromJson(string, HomeDefault.class);
                        return info;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An error whose message is "500" still starts the popup chain, but with
                        // no home data, so the chain ends at the red-packet check instead of
                        // vouchers.
                        if (e != null && "500".equals(e.getMessage())) {
                            getPopConfig(null);
                        }
                        isSuccess = false;
                        judgeRefresh();
                        isLoading = true;
                        Log.e(getClass().getName(), "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(HomeDefault response, int id) {
                        // The callback is counted for the refresh and the gate reopened before the
                        // success check, so a response with success false still completes the
                        // refresh.
                        judgeRefresh();
                        isLoading = true;
                        if (response.isSuccess()) {
                            List<HomeDefault.ServiceBean> serviceLists = new ArrayList<>();
                            HomeDefault.ServiceBean tempBean01 = new HomeDefault().new ServiceBean();
                            HomeDefault.ServiceBean tempBean02 = new HomeDefault().new ServiceBean();
                            tempBean02.setServeType("xueyaji");
                            tempBean02.setFullIcon("drawable://" + R.mipmap.monitor_icon);
                            tempBean01.setServeType("huiyuanka");
                            tempBean01.setFullIcon("drawable://" + R.mipmap.membershipcard_icon);

                            serviceLists.add(0, tempBean01);
                            serviceLists.add(1, tempBean02);
                            serviceLists.addAll(response.getServeList());
                            initServicePage(serviceLists);
                            activitysLists = response.getHuodongList();

                            // Popups, and through them vouchers and red packets, are skipped only
                            // when the guide preference is exactly -1.
                            if (SharePreferencesUtil.getGuidedApp(getActivity()) != -1) {
                                getPopConfig(response);
                            }
                        }
                    }
                });
    }

    /**
     * Requests the invitation data, and with it the activities dialog, only when the home flag is
     * set and the show-activities preference allows it.
     */
    private void showActivitysDialog(List<HomeDefault.ActivitysList> huodongList) {
        if (SharePreferencesUtil.getIsHome(getContext()) && SharePreferencesUtil.getIsShowActivitysDialog(getContext())) {
            getFriendInvitation(huodongList);
        }
    }

    /**
     * Binds the carousel to the lunbo list with a 3-second delay and autoplay. The listener
     * captures response, so clicks index the list that was current when this ran.
     */
    private void initViewPage(Notice response) {
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // Click positions arrive one higher than the list index, so position 1 maps to
                // index 0. Each tap opens NewsActivity with a share bean built from that entry.
                position -= 1;
                Intent intent;
                String activityShareUrl = response.getLunboList().get(position).getAttributes().getActivityShareUrl();
                String newsUrl = response.getNewsDetailUrl() + response.getLunboList().get(position).getId();
                String title = response.getLunboList().get(position).getTitle();
                String shareTitle = response.getLunboList().get(position).getAttributes().getShareTitle();
                String content = response.getLunboList().get(position).getSummary();
                String imgUrl = response.getLunboList().get(position).getFullPhotoUrl();
                String keywords = response.getLunboList().get(position).getKeywords();
                ShareBean shareBean;
                // Keywords "1" shares under the configured share title and uses the summary twice;
                // any other value uses the item title twice.
                if (keywords != null && keywords.equals("1")) {
                    shareBean = new ShareBean(imgUrl, newsUrl, shareTitle, content, content, activityShareUrl);
                } else {
                    shareBean = new ShareBean(imgUrl, newsUrl, title, title, content, activityShareUrl);
                }
                intent = new Intent(getContext(), NewsActivity.class);
                intent.putExtra("mallLuoBo", "1");
                intent.putExtra("extras:share_news_bean", shareBean);
                startActivity(intent);
            }
        });
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(response.getLunboList());
        banner.setDelayTime(3000);
        banner.start();
        banner.startAutoPlay();
    }

    /**
     * Rebuilds the service strip with one ImageView per entry. More than three entries get fixed
     * 100x60 dp tiles with 10 dp gaps. Exactly three share the screen width, each (width - 4 x 12
     * dp) / 3: on a 1080 px screen where 12 dp is 36 px, (1080 - 144) / 3 = 312 px. Two or fewer
     * each get half of (width - 40 dp), the first indented 16 dp and the second 12 dp.
     */
    private void initServicePage(List<HomeDefault.ServiceBean> serviceLists) {
        mLlFilial.removeAllViews();
        for (int i = 0; i < serviceLists.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MaDensityUtils.dp2px(getActivity(), 100), MaDensityUtils.dp2px(getActivity(), 60));
            if (serviceLists.size() > 3) {
                lp.width = MaDensityUtils.dp2px(getActivity(), 100);
                lp.height = MaDensityUtils.dp2px(getActivity(), 60);
                lp.leftMargin = MaDensityUtils.dp2px(getActivity(), 10);
            } else if (serviceLists.size() == 3) {
                int space = 24;
                lp.width = (getDefaultDisplay().getWidth() - (MaDensityUtils.dp2px(getActivity(), space / 2) * 4)) / 3;
                lp.height = MaDensityUtils.dp2px(getActivity(), 62);
                lp.leftMargin = MaDensityUtils.dp2px(getActivity(), space / 2);
            } else if (serviceLists.size() <= 2) {
                lp.width = (getDefaultDisplay().getWidth() - MaDensityUtils.dp2px(getActivity(), 40)) / 2;
                lp.height = MaDensityUtils.dp2px(getActivity(), 96);
                if (i == 1)
                    lp.leftMargin = MaDensityUtils.dp2px(getActivity(), 12);
                else
                    lp.leftMargin = MaDensityUtils.dp2px(getActivity(), 16);
            }
            HomeDefault.ServiceBean item = serviceLists.get(i);
            ImageView img = new ImageView(getActivity());
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            img.setLayoutParams(lp);
            ImageLoader.getInstance().displayImage(item.getFullIcon(), img, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.default_img_19_15));
            mLlFilial.addView(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked at tap time, and offline shows the network dialog.
                    // Type serve opens the order page, with price extras stripped of the U+FFE5
                    // full-width currency sign. The two local types open RemoteMonitorActivity
                    // with state 114 or 113, and any other type opens the meal order page.
                    if (HttpJudGe.isNetworkConnected(getActivity())) {
                        if (item.getServeType().equals("serve")) {
                            Intent it = new Intent(getActivity(), ServerOrder.class);
                            it.putExtra("serve_id", item.getId());
                            it.putExtra("into", "homefragment");
                            it.putExtra("mincount", item.getMinCount());
                            it.putExtra("marketprice", item.getMarketPrice().replace("\uffe5", ""));
                            it.putExtra("minprice", item.getMin_price().replace("\uffe5", ""));
                            it.putExtra("mincountprice", item.getMinCountPrice().replace("\uffe5", ""));
                            getActivity().startActivity(it);
                        } else if (item.getServeType().equals("xueyaji")) {
                            Intent it = new Intent(getActivity(), RemoteMonitorActivity.class);
                            it.putExtra("state", 114);
                            it.putExtra("service_fragment", "shouye");
                            ActivityUtil.jumpToAnotherActivity(getActivity(), it);
                        } else if (item.getServeType().equals("huiyuanka")) {
                            Intent it = new Intent(getActivity(), RemoteMonitorActivity.class);
                            it.putExtra("state", 113);
                            it.putExtra("service_fragment", "shouye");
                            ActivityUtil.jumpToAnotherActivity(getActivity(), it);
                        } else {
                            Intent it = new Intent(getActivity(), MealOrderActivity.class);
                            it.putExtra("serve_id", item.getId());
                            getActivity().startActivity(it);
                        }
                    } else {
                        HttpDialog httpDailog = new HttpDialog();
                        httpDailog.show(getActivity());
                    }
                }
            });
        }
    }

    /**
     * Stops the carousel timer, then clears the static icon reference so push broadcasts that
     * arrive after destruction skip the icon update.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        banner.stopAutoPlay();
        msgRelativeLayout = null;
        if (messageIconReceiver != null) {
            getActivity().unregisterReceiver(messageIconReceiver);
        }
    }

    /**
     * Handles clicks on the content-view buttons registered in initView.
     */
    @Override
    public void onClick(View v) {
        Intent it = new Intent();
        switch (v.getId()) {
            case R.id.tv_bloodPressure:

                ActivityUtil.jumpToAnotherActivity(getActivity(), InputBloodActivity.class);

                break;
            case R.id.tv_selectreport:
                Intent intentReport = new Intent();
                // Report ready: hide the new badge and open the report page, which takes the
                // default health id as an int, and Integer.parseInt throws on a non-numeric id.
                // Report loaded but not ready: open the weekly-details page with a share bean. No
                // report loaded: nothing happens.
                if (healthReport != null && healthReport.isStatus()) {
                    txv_icon.setVisibility(View.GONE);
                    intentReport.setClass(getActivity(), HealthReportActivity.class);
                    intentReport.putExtra("healthUserId", Integer.parseInt(PgyApplication.userInfo.getDefaulHealth().getId()));

                    intentReport.putExtra("state", "history_into");
                    startActivity(intentReport);
                } else if (healthReport != null) {
                    ShareBean shareBean = new ShareBean(healthReport.getShareEntiy().getIconUrl(), healthReport.getServeUrl(), getResources().getString(R.string.weekly_details), healthReport.getShareEntiy().getTitle(), healthReport.getShareEntiy().getContent(), healthReport.getShareEntiy().getShareUrl());
                    intentReport.setClass(getActivity(), NewsActivity.class);
                    intentReport.putExtra("mallLuoBo", "1");
                    intentReport.putExtra("extras:share_news_icon", true);
                    intentReport.putExtra("extras:share_news_bean", shareBean);
                    startActivity(intentReport);
                }
                break;
            case R.id.tv_health_document:
                ActivityUtil.jumpToAnotherActivity(getActivity(), HealthDocumentActivity.class);
                break;
            case R.id.tv_health_service:

                it.setClass(getActivity(), HealthServiceActivity.class);
                startActivity(it);
                break;
            case R.id.tv_health_suggest:
                ActivityUtil.toAnotherActivity(this.getActivity(), HealthSuggestActivity.class);
                break;
            case R.id.iv_12349:
                // Without an area phone there is nothing to dial.
                if (PgyApplication.currentArea.getAreaPhone() == null) {
                    return;
                }
                // From API 23, CALL_PHONE must be granted at runtime. If it isn't, the request
                // uses code 123, and onRequestPermissionsResult shows the dialer prompt once it is
                // granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 123);
                        return;
                    }
                    CallPhone callPhone = new CallPhone();
                    callPhone.showCallPhone(getContext(), PgyApplication.currentArea.getAreaPhone());
                } else {
                    CallPhone callPhone = new CallPhone();
                    callPhone.showCallPhone(getContext(), PgyApplication.currentArea.getAreaPhone());
                }
        }
    }

    /**
     * Only RESULT_OK is handled. Request 1 forwards the scan result string to ScanResultActivity;
     * request 109 shows the activities dialog when the last home response had activities.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String scanResult = (String) data.getExtras().get("extras:scan_result");

                    Intent intent = new Intent(getContext(), ScanResultActivity.class);
                    intent.putExtra("extras:scan_result", scanResult);
                    startActivity(intent);
                    break;
                case 109:
                    if (activitysLists != null && !activitysLists.isEmpty())
                        showActivitysDialog(activitysLists);
                    break;
            }
        }
    }

    //获取未读消息
    private void getNoReadMessage() {
        // The Result's success flag ends up meaning there is something unread. It holds the
        // server's flag, forced to true while parsing if any locally stored message has read equal
        // to "false". The callback then sets the nav icon, and skips that once the static view has
        // been cleared.
        String token = PgyApplication.userInfo.getToken();
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/v53/member/isReadMessage")
                .tag(this)
                .addParams("token", token != null ? token : "")
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        Result info = new Gson().fromJson(string, Result.class);
                        ArrayList<MsgBean> mMsgbean;
                        MsgDBHelper mDBHelper;
                        mDBHelper = new MsgDBHelper(getActivity());
                        mMsgbean = mDBHelper.queryAll();
                        for (int i = 0; i < mMsgbean.size(); i++) {
                            if (mMsgbean.get(i).read.equals("false")) {
                                info.setSuccess(true);
                                break;
                            }
                        }
                        return info;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        isSuccess = false;
                        judgeRefresh();
                        LogUtil.e(getClass().getName(), "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        judgeRefresh();
                        if (msgRelativeLayout == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            msgRelativeLayout.setImageResource(R.mipmap.navicon_message);
                        } else {
                            msgRelativeLayout.setImageResource(R.mipmap.navicon_message);
                        }
                    }
                });
    }

    /**
     * Fetches how many days this week the default health user has measured. The count indexes an
     * array of eight progress images, so only 0 to 7 map to an image, and it also picks the
     * matching tip. A response with success false shows the two-day image and tip, and JSON errors
     * are caught and only printed.
     */
    private void getMeasurementDays() {
        String token = PgyApplication.userInfo.getToken();
        String healthUserId = PgyApplication.userInfo.getDefaulHealth().getId();
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/v53/home/testDays")
                .tag(this)
                .addParams("token", token != null ? token : "")
                .addParams("healthUserId", healthUserId != null ? healthUserId : "")
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        String str = response.body().string();
                        return str;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        isSuccess = false;
                        judgeRefresh();
                        LogUtil.e(getClass().getName(), "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        judgeRefresh();
                        int res[] = new int[]{R.mipmap.home_jindutiao_0, R.mipmap.home_jindutiao_1,
                                R.mipmap.home_jindutiao_2, R.mipmap.home_jindutiao_3,
                                R.mipmap.home_jindutiao_4, R.mipmap.home_jindutiao_5,
                                R.mipmap.home_jindutiao_6, R.mipmap.home_jindutiao_7};
                        try {
                            JSONObject js = new JSONObject(response);
                            boolean success = js.optBoolean("success");
                            if (success) {
                                int days = js.getInt("days");
                                mIvProgressBar.setImageResource(res[days]);
                                setTextView(days);
                            } else {
                                mIvProgressBar.setImageResource(R.mipmap.home_jindutiao_2);
                                setTextView(2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Three or more days shows the report-ready tip. Fewer days builds the remaining-days sentence
     * and enlarges (1.7x) and reddens exactly one character, the one right after text1 and text2,
     * which is the digit 3 - days. Example: days 1 highlights the digit 2.
     */
    private void setTextView(int days) {
        if (days >= 3) {
            String text = "您的数据已足够生成报告，更多的数据报告越准确~";
            mTvTips.setText(text);
        } else {
            String text1 = "一周测量3天即可生成专属健康周报";
            String text2 = "\t\t您还差\t\t";
            String text3 = "\t\t天";
            SpannableString styledText = new SpannableString(text1 + text2 + (3 - days) + text3);
            styledText.setSpan(new RelativeSizeSpan(1.7f), text1.length() + text2.length(), text1.length() + text2.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lqj_red)), text1.length() + text2.length(), text1.length() + text2.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTips.setText(styledText);
        }
    }

    /**
     * Needs a connection, otherwise it shows the network dialog. On success the show-activities
     * preference is updated, and the dialog tagged activitysDialog is reused if the fragment
     * manager still holds it. Otherwise a new dialog shows the first activity's title and photo,
     * so huodongList must not be empty.
     */
    private void getFriendInvitation(List<HomeDefault.ActivitysList> huodongList) {
        if (HttpJudGe.isNetworkConnected(getContext())) {
            String token = PgyApplication.userInfo.getToken();
            OkHttpUtils
                    .post()
                    .url(" https://api.example:8446/app/v53/share/friends")
                    .tag(this)
                    .addParams("token", token != null ? token : "")
                    .build()
                    .execute(new Callback<FriendInvitation>() {
                        @Override
                        public FriendInvitation parseNetworkResponse(Response response, int id) throws Exception {
                            String string = response.body().string();
                            FriendInvitation info = new Gson().fromJson(string, FriendInvitation.class);
                            return info;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.e(this.getClass().getName().toString(), "onError" + e.getMessage());
                        }

                        @Override
                        public void onResponse(FriendInvitation response, int id) {
                            if (response.isSuccess()) {
                                SharePreferencesUtil.setIsShowActivitysDialog(getContext());
                                FragmentTransaction ft = getFragmentManager().beginTransaction();
                                Fragment fragment = getFragmentManager().findFragmentByTag("activitysDialog");
                                if (fragment != null) {
                                    ft.show(fragment);
                                    ft.commit();
                                } else {
                                    ActivitysFgmDialog fgmDialog = ActivitysFgmDialog.newInstance(huodongList.get(0).getTitle(), huodongList.get(0).getFullPhotoUrl(), new ActivitysFgmDialog.DialogClickListener() {
                                        @Override
                                        public void doPositiveClick(Dialog dialog) {
                                            // The invite share page opens only for a logged-in
                                            // user; anyone else gets the login toast, and the
                                            // dialog stays open.
                                            if (PgyApplication.userInfo.isState()) {
                                                ShareBean shareBean = new ShareBean(response.getSharePhoto(),
                                                        response.getShowUrl(), "邀请好友", response.getShareTitle(), response.getShareMessage(), response.getShareUrl());
                                                Intent intent = new Intent(getContext(), NewsActivity.class);
                                                intent.putExtra("extras:share_news_bean", shareBean);
                                                startActivity(intent);
                                                dialog.dismiss();

                                            } else {
                                                showToast(R.string.login_tip);
                                            }
                                        }
                                    });
                                    fgmDialog.show(ft, "activitysDialog");
                                }
                            }
                        }
                    });
        } else {
            HttpDialog com_dialog = new HttpDialog();
            com_dialog.show(getActivity());
        }
    }

    /**
     * Runs each time the fragment starts: refreshes the health-report badge, then the startup
     * loads in initData.
     */
    @Override
    public void onStart() {
        super.onStart();
        getHealthReport(PgyApplication.userInfo.getDefaulHealth().getId());
        initData();
    }

    /**
     * Last step of the popup chain. When the home flag is set and existRedPacket is true, it shows
     * the red-packet dialog with the returned photos and message, reusing a fragment tagged
     * redpacket if one exists. Its callbacks also feed judgeRefresh.
     */
    private void getMessageRedPacket() {
        String token = PgyApplication.userInfo.getToken();
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/v53/member/existRedpacket")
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
                        judgeRefresh();
                        LogUtil.e(this.getClass().getName().toString(), "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        judgeRefresh();
                        try {
                            JSONObject js = new JSONObject(response);
                            boolean existRedPacket = js.optBoolean("existRedPacket");
                            String FootPhotoUrl = js.optString("FootPhotoUrl");
                            String HeadPhotoUrl = js.optString("HeadPhotoUrl");
                            String message = js.optString("message");
                            if (SharePreferencesUtil.getIsHome(getContext()) && existRedPacket) {
                                FragmentTransaction ft = getFragmentManager().beginTransaction();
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

    /**
     * Stores the report only when success is true. The new badge shows when the report is both
     * ready and new, and is hidden otherwise. Failures are only logged and leave the previous
     * report in place.
     */
    private void getHealthReport(String healthUserId) {
        String token = PgyApplication.userInfo.getToken();
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/v53/index/healthReport")
                .tag(this)
                .addParams("token", token)
                .addParams("healthUserId", healthUserId)
                .build()
                .execute(new Callback<HealthReport>() {
                    @Override
                    public HealthReport parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        return new Gson().fromJson(result, HealthReport.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(getClass().getName(), "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(HealthReport response, int id) {
                        if (response.isSuccess()) {
                            healthReport = response;
                            if (response.isStatus() && response.isNew_report()) {
                                txv_icon.setVisibility(View.VISIBLE);
                            } else {
                                txv_icon.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Logs in from a push broadcast. The mobile number and password are URL-encoded into a form
     * string, RSA-encrypted with the embedded public key and sent as parameter x. If parsing the
     * key throws, the exception is printed and the null key is passed on. On success the user is
     * marked logged in and stored globally, the push alias is set to the phone number, and the
     * details open. A network error also opens the details.
     */
    private static void postInfo(String userString, String passString, Jpush info, Context context) {

        PublicKey publicKey = null;
        try {
            publicKey = RSAUtil02.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDSOfYlUCXhkP+oFzmWUq2saEMpTjD3ZoFiv/z4K7xDBb3yZlZ0monY3RsdlsBVXUDJh6yj5lHH4I5fml+7YFn4GMLdA8tx2493zv1AoGNtKqUTAlKBL/puELJCYlHakmxR882vJY2OFx4BRXkse4uCaPgANyQwuIBfn2WbzJ1zYwIDAQAB");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        String us = "mobilePhone="
                + UrlUtil.urlEncode_address(userString != null ? userString : "") + "&password="
                + UrlUtil.urlEncode_address(passString != null ? passString : "");

        OkHttpUtils.post()
                .url(" https://api.example:8446/app/v53/member/login")
                .addParams("x", RSAUtil02.encrypt(us, publicKey))
                .addParams("android", "1")
                .build()
                .execute(new Callback<UserInfo>() {

                    @Override
                    public UserInfo parseNetworkResponse(Response response, int id)
                            throws Exception {
                        String string = response.body().string();
                        UserInfo info = new Gson().fromJson(string, UserInfo.class);
                        return info;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        openDetails(info, context);
                        Log.e(this.getClass().getName().toString(), "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(UserInfo response, int id) {
                        if (response.isSuccess()) {
                            response.setState(true);
                            // A non-empty default health id marks the user as having a care
                            // target.
                            if (!response.getDefaulHealth().getId().isEmpty()) {
                                response.setHasCare(true);
                            }
                            PgyApplication.userInfo = response;
                            JPushInterface.setAliasAndTags(context,
                                    PgyApplication.userInfo.getEntity().getMobilePhone(), null, null);
                            openDetails(info, context);
                        }
                    }
                });
    }

    /**
     * Opens MessageDetailActivity for a tapped push. A push with push_all 0 and no entity id saves
     * its type code in the wdxx_code preferences and leaves ddxxSecond true. Any other push saves
     * its code and name in messageSecond_sp and sets ddxxSecond false. A null info only sets
     * ddxxSecond.
     */
    private static void openDetails(Jpush info, Context context) {
        PgyApplication.ddxxSecond = true;
        if (info != null) {
            if (info.getPush_all() == 0 && info.getEntity_id() == null) {
                PgyApplication.ddxxSecond = true;
                SharedPreferences sp = context.getSharedPreferences("wdxx_code", context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("wdxx_code", info.getType_code());
                edit.commit();
                Intent itent = new Intent();
                itent.setClass(context, MessageDetailActivity.class);
                // NEW_TASK is needed because context may be a receiver's context rather than an
                // activity.
                itent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(itent);
            } else {
                PgyApplication.ddxxSecond = false;
                SharedPreferences sp = context.getSharedPreferences("messageSecond_sp", context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("code_messageSecond", info.getType_code());
                edit.putString("name_messageSecond", info.getType_name());
                edit.commit();
                Intent it = new Intent(context, MessageDetailActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(it);
            }
        }
    }

    /**
     * Static nested, so it holds no fragment reference and reaches the UI only through the static
     * msgRelativeLayout. info is parsed from the push's extra JSON when present and is read by the
     * notification branches.
     */
    public static class MyReceiver extends BroadcastReceiver {
        Jpush info;

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String str = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (str != null) {
                Gson gson = new Gson();
                info = gson.fromJson(str, Jpush.class);
            }
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);

            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

                // A received notification switches the message icon while the home view exists.
                // For a push carrying an entity id, it also builds a GroupMsgReceive for that id.
                if (msgRelativeLayout != null) {
                    msgRelativeLayout.setImageResource(R.mipmap.navicon_message);
                }
                if (info != null) {
                    if (info.getEntity_id() != null) {
                        GroupMsgReceive groupMsgReceive = new GroupMsgReceive(context, info.getEntity_id());
                    }
                }
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                // For a tapped notification, a logged-out user is first logged in with the stored
                // credentials, and postInfo opens the details afterwards.
                if (!PgyApplication.userInfo.isState()) {
                    String userString = SharePreferencesUtil.getKeyUsername(context);
                    String passString = SharePreferencesUtil.getKeyPassword(context);
                    postInfo(userString, passString, info, context);
                } else {
                    openDetails(info, context);
                }
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {

            }
        }
    }

    /**
     * Voucher step of the popup chain; a guide preference below zero ends the chain here. When
     * logged in, on home and with a voucher available, the voucher dialog is shown once, and
     * dismissing it moves on to the red-packet check. Otherwise the field is cleared and the
     * red-packet check runs directly.
     */
    private void showVouchersDialog(HomeDefault response) {
        if (SharePreferencesUtil.getGuidedApp(getContext()) < 0) return;
        if (PgyApplication.userInfo.isState() && SharePreferencesUtil.getIsHome(getContext()) && response.isExistsvoucher()) {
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
            fgmDialog = null;
            getMessageRedPacket();
        }
    }

    /**
     * Shows configured popups one at a time from a copy of item. Each dismissal removes the head;
     * if more remain, the field is cleared and the method recurses with the rest. Three items give
     * three dialogs in order, then the voucher step, or the red-packet check when homeDefault is
     * null. A held activeFgmDialog skips the popups, and the field keeps the last dialog, so later
     * chains skip them unless setActiveFgmDialog clears it.
     */
    private void showActiveConfigDialog(List<HomePop.Item> item, HomeDefault homeDefault) {
        List<HomePop.Item> temp = new ArrayList<>();
        temp.addAll(item);
        if (activeFgmDialog == null) {
            activeFgmDialog = ActiveConfigFgmDialog.newInstance(getActivity(), temp.get(0), new ActiveConfigFgmDialog.DialogClickListener() {
                @Override
                public void doNegativeClick() {

                }

                @Override
                public void onDismiss() {
                    temp.remove(0);
                    if (!temp.isEmpty()) {
                        activeFgmDialog = null;
                        showActiveConfigDialog(temp, homeDefault);
                    } else {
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

    /**
     * Requests carousel items for the current area's project id, or an empty string when it is
     * unknown. The callbacks count toward the refresh, and a successful response rebuilds the
     * banner.
     */
    private void getCarousel() {
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/v53/huodong/lunbo")
                .tag(this)
                .addParams("areaProjectCode", (PgyApplication.currentArea != null && PgyApplication.currentArea.getProjectId() != null) ? PgyApplication.currentArea.getProjectId() : "")
                .build()
                .execute(new Callback<Notice>() {
                    @Override
                    public Notice parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        Notice info = new Gson().fromJson(string, Notice.class);
                        return info;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        isSuccess = false;
                        judgeRefresh();
                        LogUtil.e(getClass().getName(), "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Notice response, int id) {
                        judgeRefresh();
                        if (response.isSuccess()) {
                            initViewPage(response);
                        }
                    }
                });
    }

    /**
     * Head of the popup chain. homeDefault is null when this runs after a home-default error, and
     * then every fallback goes to the red-packet check instead of vouchers. A response with
     * success false ends the chain.
     */
    public void getPopConfig(HomeDefault homeDefault) {
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/v53/home/popup")
                .tag(this)
                .addParams("areaProjectCode", (PgyApplication.currentArea != null && PgyApplication.currentArea.getProjectId() != null) ? PgyApplication.currentArea.getProjectId() : "")
                .build()
                .execute(new Callback<HomePop>() {
                    @Override
                    public HomePop parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        HomePop info = new Gson().fromJson(string, HomePop.class);
                        return info;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(getClass().getName(), "onError" + e.getMessage());
                        if (homeDefault != null) {
                            showVouchersDialog(homeDefault);
                        } else {
                            getMessageRedPacket();
                        }
                    }

                    @Override
                    public void onResponse(HomePop response, int id) {
                        if (response.isSuccess()) {
                            if (!response.getListHomePopup().isEmpty()) {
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

    /**
     * Same as for the popup dialog: setting this to null lets showVouchersDialog show the voucher
     * dialog again.
     */
    public VouchersFgmDialog getFgmDialog() {
        return fgmDialog;
    }

    public void setFgmDialog(VouchersFgmDialog fgmDialog) {
        this.fgmDialog = fgmDialog;
    }
    /**
     * Code 123 comes from the call button. The dialer prompt appears only if the first result is
     * granted, and a denial does nothing; other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        switch (requestCode){
            case 123:
                if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    CallPhone callPhone = new CallPhone();
                    callPhone.showCallPhone(getContext(), PgyApplication.currentArea.getAreaPhone());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
