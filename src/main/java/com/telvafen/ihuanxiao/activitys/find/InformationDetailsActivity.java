/*
 * Shows a news article in a WebView and lets the reader collect it on the server or share it
 * through ShareSDK platforms. initView reads the page URL, the news id and a ShareBean from the
 * launching Intent, sets up the WebView and starts loading; initData hides the collect star when
 * searchShare starts with "@". For a logged-in user, onResume asks the server for the collect
 * state, and Collection or NoCollection flip it, so isFirstCollect and the star image follow the
 * last successful reply. A tip image drops in with a bounce and a one-second Timer hides it after
 * about ten ticks; the persisted "isCollect" flag keeps it to one showing. Share results come back
 * through the PlatformActionListener methods and are passed to handleMessage on the UI thread,
 * which shows a toast.
 */
package com.telvafen.ihuanxiao.activitys.find;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.mob.tools.utils.UIHandler;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.Utils.SharedPreferencesUtil;
import com.telvafen.ihuanxiao.Utils.StringUtils;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.MallLuoBoBean;
import com.telvafen.ihuanxiao.bean.ShareBean;
import com.telvafen.ihuanxiao.bean.collectStatusBean;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.ShareDailog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 惠生活详情页面
 */

public class InformationDetailsActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener, Handler.Callback {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_collection)
    ImageView img_collection;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progressbar)
    ImageView mProgress;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.tv_news_progress)
    TextView mTvNewsProgress;
    /**
     * Tip image that points at the collect star; onResume or CollectStatus make it visible, and
     * HintTime hides it again.
     */
    @BindView(R.id.tip_discovery_detail)
    ImageView tip_discovery_detail;
    /**
     * Frame animation taken from mProgress's background in initView; it runs only while a page is
     * loading.
     */
    private AnimationDrawable animationDrawable;
    /**
     * initView fills the share fields from the ShareBean extra; the share dialog's listener and
     * the clipboard copy use them.
     */
    String webUrl, title, shareTitle, shareContent, shareUrl, imageUrl, titleName, resultUrl;
    /**
     * Sent as a string with every collect request; it is 0 when the Intent has no "newsId" extra.
     */
    int newsId;
    Timer mTimer;
    TimerTask mMTimerTask;
    /**
     * Counts HintTime ticks; the tip is hidden once it reaches 10.
     */
    int mtime = 0;
    /**
     * Holds the "searchShare" extra, or this default when the extra is empty, so substring(0, 1)
     * has a first character to read. A value starting with "@" hides the collect star and keeps
     * the tip from showing.
     */
    String searchShare = "searchShare";
    /**
     * True while the server reports this news as collected; onClick uses it to pick between
     * Collection and NoCollection. Only a successful server reply changes it.
     */
    boolean isFirstCollect;
    boolean isShow = false;
    /**
     * Last collect state read by CollectStatus; it is used only to choose the star image and the
     * tip behaviour.
     */
    boolean collection;

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_details;
    }

    /**
     * Runs on every return to the screen, so the star is checked against the server again after,
     * for example, coming back from SignInActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A logged-in user gets the server state; CollectStatus may then show the tip itself when
        // the news is not collected.
        if (PgyApplication.userInfo.isState()) {
            CollectStatus();
        } else if (!SharedPreferencesUtil.getInstance().getBoolean("isCollect", false)
                && !searchShare.substring(0, 1).equals("@")) {
            // A logged-out user sees the tip once: the flag is set to true straight after showing
            // it, so later visits skip this branch.
            tip_discovery_detail.setVisibility(View.VISIBLE);
            getAnimation();
            HintTime();
            SharedPreferencesUtil.getInstance().setBoolean("isCollect", true);
        }
    }

    /**
     * Must finish before the page loads: the share fields and webUrl come from the Intent, and the
     * WebViewClient needs animationDrawable, which exists only after the background is set.
     */
    @Override
    public void initView() {

        Intent intent = getIntent();
        if (intent != null) {
            if (!StringUtils.isEmpty(intent.getStringExtra("searchShare"))) {
                searchShare = intent.getStringExtra("searchShare");
            } else {
                searchShare = "searchShare";
            }
            webUrl = intent.getStringExtra("webUrl");
            newsId = intent.getIntExtra("newsId", 0);
            // The ShareBean is read from the extras bundle; both the WebView and the share dialog
            // take their data from it.
            ShareBean share = (ShareBean) getIntent().getExtras().get("extras:share_news_bean");
            imageUrl = share.getImageUrl();
            resultUrl = share.getResultUrl();
            titleName = share.getTitleName();
            shareTitle = share.getShareTitle();
            shareContent = share.getShareContent();
            shareUrl = share.getShareUrl();
        }
        //动画的使用
        mProgress.setBackgroundResource(R.drawable.lqj_custom_progress_bar);
        // Only valid after setBackgroundResource above, because the AnimationDrawable is the
        // view's current background.
        animationDrawable = (AnimationDrawable) mProgress.getBackground();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新的窗口
        webSettings.setAppCacheEnabled(true);//启用缓存
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy when one exists, even a stale one, and goes
        // to the network only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置webview启用缓存
        webSettings.setSupportZoom(true);//支持网页缩放
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//使webview以单列显示网页
        webSettings.setDisplayZoomControls(true);//设置用户使用缩放功能(在使用者设置支持的情况下)
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    animationDrawable.stop();
                    mProgress.setVisibility(View.GONE);
                    mTvNewsProgress.setVisibility(View.GONE);
                    if (!mWebView.isShown())
                        mWebView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    //动画安全保护
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgress.setVisibility(View.VISIBLE);
                mTvNewsProgress.setVisibility(View.VISIBLE);
                animationDrawable.start();
                super.onPageStarted(view, url, favicon);
            }
        });
        mWebView.loadUrl(webUrl);
        img_back.setOnClickListener(this);
        img_collection.setOnClickListener(this);
        img_share.setOnClickListener(this);

    }

    /**
     * 数据加载
     */
    @Override
    public void initData() {

        // Reads searchShare's first character; for example, "@abc" hides the star and the tip,
        // while the default "searchShare" shows the star.
        if (searchShare.substring(0, 1).equals("@")) {
            img_collection.setVisibility(View.GONE);
            tip_discovery_detail.setVisibility(View.GONE);
        } else {
            img_collection.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_collection:
                // Logged-out users are sent to SignInActivity; onResume then refreshes the collect
                // state when they return.
                if (PgyApplication.userInfo.isState()) {
                    if (!isFirstCollect) {
                        Collection();
                    } else {
                        NoCollection();
                    }
                } else {
                    ActivityUtil.toAnotherActivity(this, SignInActivity.class);
                }
                break;
            case R.id.img_share:
                dailog = new ShareDailog(this, listener);
                dailog.show();
                break;
        }
    }

    /**
     * 收藏
     */
    public void Collection() {
        if (HttpJudGe.isNetworkConnected(InformationDetailsActivity.this)) {
            OkHttpUtils
                    .post()
                    .url(" https://api.example:8446/app/ihuanxiao/v53/collect/news")
                    .tag(this)
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .addParams("newsId", newsId + "")
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.Callback<MallLuoBoBean>() {
                        @Override
                        public MallLuoBoBean parseNetworkResponse(Response response, int id) throws Exception {
                            String string = response.body().string();
                            // Gson turns the raw body into MallLuoBoBean here, so onResponse gets
                            // a typed object.
                            MallLuoBoBean orgInfoBeans = new Gson().fromJson(string, MallLuoBoBean.class);
                            return orgInfoBeans;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(InformationDetailsActivity.this, "失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(MallLuoBoBean response, int id) {
                            if (response.isSuccess()) {
                                img_collection.setBackground(getResources().getDrawable(R.mipmap.fuwupingjia_fullstar));
                                isFirstCollect = true;
                                toastMessage(R.mipmap.icon_toast_success, "收藏成功");
                            }
                        }
                    });
        } else {
            // Without a network connection no request is sent and HttpDialog is shown.
            new HttpDialog().show(InformationDetailsActivity.this);
        }
    }

    /**
     * 取消收藏
     */
    public void NoCollection() {
        if (HttpJudGe.isNetworkConnected(InformationDetailsActivity.this)) {
            OkHttpUtils
                    .post()
                    .url(" https://api.example:8446/app/ihuanxiao/v53/cacelCollect/news")
                    .tag(this)
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .addParams("newsId", newsId + "")
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.Callback<MallLuoBoBean>() {
                        @Override
                        public MallLuoBoBean parseNetworkResponse(Response response, int id) throws Exception {
                            String string = response.body().string();
                            MallLuoBoBean orgInfoBeans = new Gson().fromJson(string, MallLuoBoBean.class);
                            return orgInfoBeans;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(InformationDetailsActivity.this, "失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(MallLuoBoBean response, int id) {
                            if (response.isSuccess()) {
                                img_collection.setBackground(getResources().getDrawable(R.mipmap.navicon_collection_n));
                                isFirstCollect = false;
                                toastMessage(R.mipmap.icon_toast_success, "取消收藏成功");
                            }
                        }
                    });
        } else {
            new HttpDialog().show(InformationDetailsActivity.this);
        }
    }

    /**
     * 状态
     */
    public void CollectStatus() {
        if (HttpJudGe.isNetworkConnected(InformationDetailsActivity.this)) {
            OkHttpUtils
                    .post()
                    .url(" https://api.example:8446/app/ihuanxiao/v53/news/collectStatus")
                    .tag(this)
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .addParams("newsId", newsId + "")
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.Callback<collectStatusBean>() {
                        @Override
                        public collectStatusBean parseNetworkResponse(Response response, int id) throws Exception {
                            String string = response.body().string();
                            collectStatusBean orgInfoBeans = new Gson().fromJson(string, collectStatusBean.class);
                            return orgInfoBeans;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(InformationDetailsActivity.this, "失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(collectStatusBean response, int id) {
                            if (response.isSuccess()) {
                                collection = response.isCollection();
                                if (collection) {
                                    img_collection.setBackground(getResources().getDrawable(R.mipmap.fuwupingjia_fullstar));
                                    isFirstCollect = true;
                                    tip_discovery_detail.setVisibility(View.GONE);
                                } else {
                                    img_collection.setBackground(getResources().getDrawable(R.mipmap.navicon_collection_n));
                                    isFirstCollect = false;
                                    // The same one-time tip check as in onResume's logged-out
                                    // branch, so a logged-in user who has not collected this news
                                    // also sees the tip once.
                                    if (!SharedPreferencesUtil.getInstance().getBoolean("isCollect", false)
                                            && !searchShare.substring(0, 1).equals("@")) {
                                        tip_discovery_detail.setVisibility(View.VISIBLE);
                                        getAnimation();
                                        HintTime();
                                        SharedPreferencesUtil.getInstance().setBoolean("isCollect", true);
                                    }
                                }
                            }
                        }
                    });
        } else {
            new HttpDialog().show(InformationDetailsActivity.this);
        }
    }


    /**
     * Created on each share click; handleMessage reads it to dismiss the dialog when a share
     * result arrives.
     */
    private ShareDailog dailog;
    /**
     * Handles the share dialog's buttons. The dialog is closed first, then each platform case
     * checks that its client is installed before building ShareParams from the fields set in
     * initView.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dailog.dismiss();
            switch (v.getId()) {
                case R.id.tv_wechat_haoyou:
                    if (!isInstallWeiChat()) {
                        return;
                    }
                    Platform.ShareParams wechat = new Platform.ShareParams();
                    wechat.setTitle(shareTitle);
                    wechat.setText(shareContent);
                    wechat.setImageUrl(imageUrl);
                    wechat.setUrl(shareUrl);
                    // SHARE_WEBPAGE sends title, text, image and link as one web-page card.
                    wechat.setShareType(Platform.SHARE_WEBPAGE);
                    Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                    weixin.setPlatformActionListener(InformationDetailsActivity.this); // 设置分享事件回调
                    weixin.share(wechat);
                    break;
                case R.id.tv_wechat_quanquan:
                    if (!isInstallWeiChat()) {
                        return;
                    }
                    Platform.ShareParams wechatMoments = new Platform.ShareParams();
                    wechatMoments.setTitle(shareTitle);
                    wechatMoments.setText(shareContent);
                    wechatMoments.setImageUrl(imageUrl);
                    wechatMoments.setUrl(shareUrl);
                    wechatMoments.setShareType(Platform.SHARE_WEBPAGE);
                    Platform weixin2 = ShareSDK.getPlatform(WechatMoments.NAME);
                    weixin2.setPlatformActionListener(InformationDetailsActivity.this); // 设置分享事件回调
                    weixin2.share(wechatMoments);
                    break;

                case R.id.tv_weibo:
                    if (!isInstallWeibo()) {
                        return;
                    }
                    Platform.ShareParams sp3 = new Platform.ShareParams();
                    // This case sets no separate URL, so the link is appended to the text after a
                    // space.
                    sp3.setText(shareContent + " " + shareUrl);
                    sp3.setImageUrl(imageUrl);
                    Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                    weibo.setPlatformActionListener(InformationDetailsActivity.this); // 设置分享事件回调
                    weibo.share(sp3);
                    break;
                case R.id.tv_qq_haoyou:
                    if (!isInstallQQ()) {
                        return;
                    }
                    Platform.ShareParams sp2 = new Platform.ShareParams();
                    sp2.setTitle(shareTitle);
                    // Makes the shared title a link to shareUrl.
                    sp2.setTitleUrl(shareUrl); // 标题的超链接
                    sp2.setText(shareContent);
                    sp2.setImageUrl(imageUrl);
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    qq.setPlatformActionListener(InformationDetailsActivity.this); // 设置分享事件回调
                    qq.share(sp2);
                    break;
                case R.id.tv_qq_znone:
                    if (!isInstallQQ()) {
                        return;
                    }
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setTitle(shareTitle);
                    sp.setTitleUrl(shareUrl); // 标题的超链接
                    sp.setText(shareContent);
                    sp.setImageUrl(imageUrl);
                    sp.setSite(shareTitle);
                    sp.setSiteUrl(shareUrl);
                    Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                    qzone.setPlatformActionListener(InformationDetailsActivity.this); // 设置分享事件回调
                    // 执行图文分享
                    qzone.share(sp);
                    break;
                // Copies only shareUrl to the system clipboard as plain text labelled "text".
                case R.id.tv_copy_lianjie:
                    ClipboardManager myClipboard;
                    myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    LogUtil.e("chj",shareUrl);
                    ClipData myClip;
                    String text = shareUrl;
                    myClip = ClipData.newPlainText("text", text);
                    myClipboard.setPrimaryClip(myClip);
                    Toast.makeText(InformationDetailsActivity.this, "成功复制链接", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.tv_short_message:
                    Platform.ShareParams sp6 = new Platform.ShareParams();
                    sp6.setAddress("");
                    // Content and URL are joined with no separator, and the address and image are
                    // set to empty strings. This case sets no action listener, so handleMessage
                    // shows no toast for it.
                    sp6.setText(shareContent + shareUrl);
                    sp6.setImageUrl("");
                    sp6.setTitle(shareTitle);
                    Platform message = ShareSDK.getPlatform(ShortMessage.NAME);
                    //执行图文分享
                    message.share(sp6);
                    break;
            }
        }
    };

    /**
     * The three install checks work the same way: ask ShareSDK whether the platform's client is
     * valid, and show a toast and return false when it is not.
     */
    private boolean isInstallWeibo() {
        Platform sina_weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (!sina_weibo.isClientValid()) {
            showToast("没安装微博客户端，请先安装，谢谢！");
            return false;
        }
        return true;
    }

    private boolean isInstallWeiChat() {
        Platform weiChat = ShareSDK.getPlatform(Wechat.NAME);
        if (!weiChat.isClientValid()) {
            showToast("没安装微信客户端，请先安装，谢谢！");
            return false;
        }
        return true;
    }

    private boolean isInstallQQ() {
        Platform tencent = ShareSDK.getPlatform(QQ.NAME);
        if (!tencent.isClientValid()) {
            showToast("没安装QQ客户端，请先安装，谢谢！");
            return false;
        }
        return true;
    }

    /**
     * 需要动画执行一次
     */
    public void getAnimation() {
        // The translate runs by itself: the AnimationSet built on the line above is never given it
        // or started.
        final AnimationSet animationSet = new AnimationSet(true);
        // Moves the tip from 200 px above its layout position down to it; the bounce interpolator
        // makes it land with bounces over 1.5 s.
        TranslateAnimation translateAnimation = new TranslateAnimation(0,
                0, -200, 0);
        translateAnimation.setInterpolator(new BounceInterpolator());
        translateAnimation.setDuration(1500);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int left = tip_discovery_detail.getLeft();
                int top = tip_discovery_detail.getTop();
                int width = tip_discovery_detail.getWidth();
                int height = tip_discovery_detail.getHeight();
                tip_discovery_detail.layout(left, top, left + width, top + height);
                tip_discovery_detail.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tip_discovery_detail.startAnimation(translateAnimation);
    }

    /**
     * Ticks every 1000 ms from time 0 on the Timer thread and hops to the UI thread before
     * touching mtime or views. Worked example: ticks at 0 s through 9 s raise mtime from 0 to 10,
     * and the tick at 10 s cancels the timer and hides the tip. mtime is never reset.
     */
    public void HintTime() {
        mTimer = new Timer();
        mMTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (mtime == 10) {
                            mTimer.cancel();
                            tip_discovery_detail.setVisibility(View.GONE);
                        } else {
                            mtime++;
                        }
                    }
                });
            }
        };
        mTimer.schedule(mMTimerTask, 0, 1000);
    }

    /**
     * 分享回调
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The same hand-off as onComplete with arg1 2; obj carries the Throwable instead of the
        // platform.
        throwable.printStackTrace();
        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = i;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // The same hand-off with arg1 3, marking a cancelled share.
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.arg1;
        switch (what) {
            case 1:
                if (dailog.isShowing()) {
                    dailog.dismiss();
                }
                this.showToast("分享成功!");
                break;
            case 2:
                if (dailog.isShowing()) {
                    dailog.dismiss();
                }
                this.showToast("分享失败!");
                break;
            case 3:
                if (dailog.isShowing()) {
                    dailog.dismiss();
                }
                this.showToast("取消分享！");
                break;
            default:
                break;
        }
        return false;
    }


    @Override
    public void finish() {
        super.finish();
        if (mTimer != null) {
            mTimer.cancel();
        }
        mWebView.removeAllViews();
        mWebView.destroy();
    }

}
