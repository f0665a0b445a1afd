/*
 * Shows a web page in a WebView and turns taps on links with the custom scheme "zenithscheme" into
 * native actions such as login, sharing and placing orders. initView reads the page URL, title and
 * share text from the launching Intent. onStart loads the page and installs the WebViewClient that
 * catches custom links and hands their "key=value" segments to chooseWhich. chooseWhich checks
 * login and passes the request to chooseWhichActivity, which calls one of three POST requests.
 * Each request's callback fills the shared order fields and payType_list, then opens an order
 * screen directly or through openUrlClick. ShareSDK results come back through UIHandler to
 * handleMessage, which closes the share dialog and shows a toast.
 */
package com.telvafen.ihuanxiao.activitys.news;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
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
import com.telvafen.ihuanxiao.activitys.MainActivity;
import com.telvafen.ihuanxiao.activitys.inputBlood.InputBloodActivity;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.activitys.order.Order;
import com.telvafen.ihuanxiao.activitys.order.OrderSureActivity;
import com.telvafen.ihuanxiao.activitys.order.ServerOrder;
import com.telvafen.ihuanxiao.activitys.service.RemoteMonitorActivity;
import com.telvafen.ihuanxiao.activitys.service.ServiceActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.ActivityMessage;
import com.telvafen.ihuanxiao.bean.MealDetailsBean;
import com.telvafen.ihuanxiao.bean.ServiceInfo;
import com.telvafen.ihuanxiao.bean.SetMealInfo;
import com.telvafen.ihuanxiao.bean.ShareBean;
import com.telvafen.ihuanxiao.bean.payTypeBean;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.ShareDailog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own ShareSDK listener and also the Handler.Callback that receives those
 * results once UIHandler reposts them.
 */
public class NewsActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {

    @BindView(R.id.tv_title)
	TextView mTvTitle;
    @BindView(R.id.btn_add)
	ImageView btn_add;
    @BindView(R.id.wb_news)
    WebView mWbNews;
    @BindView(R.id.bar_progress)
    ImageView mProgress;
    @BindView(R.id.tv_news_progress)
    TextView mTvNewsProgress;

    private AnimationDrawable animationDrawable;

    /**
     * The share fields (imageUrl, shareTitle, shareContent, shareUrl) and resultUrl come from
     * Intent extras. The remaining strings are overwritten by whichever server response arrived
     * last, and openUrlClick reads them afterwards, so a request's callback must finish before its
     * navigation step runs.
     */
    String imageUrl,shareTitle,shareContent,shareUrl,resultUrl,titleName,houdong_Id,option_Id,houdong_url,shareUrl2,balanceAmount,
            option_select,name,price,centerPrice,marketPrice,priceRemark,fullAppPhoto,subHead,doServeFirstTime,doServeLastDays,
            content,code,minPrice;
    private ArrayList<ActivityMessage.Options> options;
    boolean offerInvoice,canOfflinePay,canBook;
    /**
     * Minimum quantity sent to the order screens. It is taken from the first option when the
     * response has options, and from the entity otherwise.
     */
    int entity_minCount;
    double entity_maxCount;
    /**
     * Price per order used as the amount payable. It holds the member price (min_price or
     * minOptionPrice) when the user's entity reports a bought product, and minCountPrice
     * otherwise.
     */
    double entity_minCountPrice;
    /**
     * Starts at 0 and changes only in getActivityManageInfo, so an order started through getInfo
     * sends whatever value an earlier activity request left, or 0.
     */
    long activityPriceManageId = 0;
    /**
     * Holds the single share dialog. It is replaced on every open and dismissed by onStart, by the
     * click listener and by handleMessage.
     */
    private ShareDailog dailog;
    /**
     * Pay methods handed to the order screen and shared by all three request callbacks. getInfo
     * and getMealInfo clear and refill it only when the response lists at least one pay type, so
     * an empty list keeps the previous entries. getActivityManageInfo always clears it.
     */
    ArrayList<payTypeBean> payType_list = new ArrayList<payTypeBean>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    public void initView() {

        // The default is true, so the share button is hidden only when the extra is present and
        // false.
        if (!getIntent().getBooleanExtra("extras:share_news_icon", true)){
            btn_add.setVisibility(View.GONE);
        }
        Intent it = getIntent();
        // Mode "1" copies the share fields from the ShareBean but not its title, so titleName
        // stays null. Mode "2" takes only a URL and a title and hides the share button, so the
        // share fields stay null. Any other value, including a missing extra, copies the whole
        // bean and expects the "extras:share_news_bean" extra to be present.
        if("1".equals(getIntent().getStringExtra("mallLuoBo"))){
            ShareBean share =(ShareBean) getIntent().getExtras().get("extras:share_news_bean");
            imageUrl = share.getImageUrl();
            resultUrl = share.getResultUrl();
            shareTitle = share.getShareTitle();
            shareContent = share.getShareContent();
            shareUrl = share.getShareUrl();
        }else if("2".equals(getIntent().getStringExtra("mallLuoBo"))){
            //商城轮播图只做跳转并不分享
            resultUrl = it.getStringExtra("popupURL");
            titleName = it.getStringExtra("title");
            btn_add.setVisibility(View.GONE);
        }else {
            ShareBean share =(ShareBean) getIntent().getExtras().get("extras:share_news_bean");
            imageUrl = share.getImageUrl();
            resultUrl = share.getResultUrl();
            titleName = share.getTitleName();
            shareTitle = share.getShareTitle();
            shareContent = share.getShareContent();
            shareUrl = share.getShareUrl();
        }
        // The frame animation runs until onPageFinished stops it, and onPageStarted restarts it
        // only when it is not already running.
        mProgress.setBackgroundResource(R.drawable.lqj_custom_progress_bar);
        animationDrawable = (AnimationDrawable)mProgress.getBackground();
        animationDrawable.start();


        mWbNews.getSettings().setAllowFileAccess(true);  //允许访问本地文件
        mWbNews.getSettings().setDomStorageEnabled(true);// 启用DOM存储
        mWbNews.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
        mWbNews.getSettings().setBlockNetworkImage(false);//允许加载网络图片
        // JavaScript has to be on because onPageFinished passes the login token by loading a
        // "javascript:memberLogin(...)" URL.
        mWbNews.getSettings().setJavaScriptEnabled(true);// 支持js
        mWbNews.getSettings().setAppCacheEnabled(true);//设置应用可以缓存
        mWbNews.getSettings().setDisplayZoomControls(true);

        // The object exposed to page scripts as "injectedObject" offers only toString, which
        // returns "injectedObject".
        class jsObject {
            @Override
            @JavascriptInterface
            public String toString() { return "injectedObject"; }
        }
        mWbNews.addJavascriptInterface(new jsObject(), "injectedObject");

        Order.etState = 1;
    }

    @Override
    public void initData() {
        // In launch mode "1" titleName is still null at this point, so the title is set with null.
        mTvTitle.setText(titleName);
    }

    @Override
    protected void onBeforeSetContentLayout() {

    }
    /**
     * The Back key always closes the activity instead of stepping back through web history, and
     * returns false once it has done so. When the previous screen was InputBloodActivity,
     * MainActivity is opened first. Unlike the back button, this path leaves
     * PgyApplication.fromActivity as it is.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (PgyApplication.fromActivity == InputBloodActivity.class){
                ActivityUtil.toAnotherActivity(NewsActivity.this, MainActivity.class);
                mWbNews.stopLoading();
                finish();
            }else {
                mWbNews.goBack();
                mWbNews.destroy();
                mWbNews.stopLoading();
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Click handler for the back and share buttons. The back button clears
     * PgyApplication.fromActivity before routing to MainActivity, so a later close does not take
     * the same route.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (PgyApplication.fromActivity == InputBloodActivity.class){
                    PgyApplication.fromActivity = null;
                    ActivityUtil.toAnotherActivity(NewsActivity.this, MainActivity.class);
                    mWbNews.stopLoading();
                    finish();
                }else {
                    mWbNews.stopLoading();
                    finish();
                }
                break;
            case R.id.btn_add:
                // The same listener serves the share dialog opened by custom links in chooseWhich
                // and openUrlClick.
                dailog = new ShareDailog(NewsActivity.this, listener);
                dailog.show();
                break;
        }
    }

    /**
     * onStart runs every time the activity comes back to the front, for example after the login
     * screen opened by a custom link closes. Each time it dismisses any leftover share dialog and
     * reloads resultUrl from the start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (dailog != null) {
            if (dailog.isShowing()){
                dailog.dismiss();
            }
        }

        mWbNews.loadUrl(resultUrl);

        mWbNews.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Cancelling the handler stops the load of any page whose certificate check fails,
                // and no page content is shown for it.
                handler.cancel(); // 拒绝加载

            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                //页面加载完成，调用js,并传值过去
                try{
                    // The progress UI is hidden before the token step, so an exception in that
                    // step, which the catch block below swallows, still leaves the page visible.
                    animationDrawable.stop();
                    mProgress.setVisibility(View.GONE);
                    mTvNewsProgress.setVisibility(View.GONE);
                    if (!mWbNews.isShown()){
                        mWbNews.setVisibility(View.VISIBLE);
                    }

                    // The token is passed only to pages whose origin matches resultUrl. It is
                    // inserted between single quotes as the argument of the page function
                    // memberLogin.
                    if (isSameOrigin(url)) {
                        mWbNews.loadUrl("javascript:memberLogin('" +
                                PgyApplication.userInfo.getToken() + "')");
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!animationDrawable.isRunning()){
                    mProgress.setVisibility(View.VISIBLE);
                    mTvNewsProgress.setVisibility(View.VISIBLE);
                    animationDrawable.start();
                }
                super.onPageStarted(view, url, favicon);
            }

            /**
             *   拦截 zenithscheme 链接并按参数处理，其他链接在当前页面加载
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url_dianji) {
                    LogUtil.d("lyz","网页点击接收到参数"+url_dianji);
                    String[] url_arr = url_dianji.split(":");
                    if (url_arr[0].equals("zenithscheme")) {
                        String[] url_arr3 = url_arr[1].substring(2, url_arr[1].length()).split("&");
                        chooseWhich(url_arr3);
                    }else{
                        // Other links are loaded into the same WebView by hand. Returning true
                        // stops the WebView from navigating a second time.
                        view.loadUrl(url_dianji);
                    }

                return true;
            }

        });
    }

    /**
     * Two URLs count as the same origin only when host and scheme match, ignoring case, and the
     * ports are equal. A URL without an explicit port reports -1 on both sides, so https on the
     * same host matches while http on that host does not. Either URL being null gives false.
     */
    private boolean isSameOrigin(String url) {
        if (url == null || resultUrl == null) return false;
        Uri base = Uri.parse(resultUrl);
        Uri page = Uri.parse(url);
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getPort() == page.getPort();
    }

    /**
     *  1->重新加载页面，登录后按参数跳转
     *  2->登录后按参数跳转
     *  3->分享
     *  4->跳登录activity
     *  5->跳服务列表后进入服务下单界面
     */
    private void chooseWhich(String[] strings) {

        // The first segment must have the form "parameter=N". A value that is not a number makes
        // parseInt throw, and a segment without "=" fails when split[1] is read. Codes outside 0
        // to 5 are ignored.
        if (strings[0] == null) return;
        String[] split = strings[0].split("=");
        if (split[0] == null) return;
        if(split[0].equals("parameter")) {
            int p = Integer.parseInt(split[1]);
            switch (p) {
                case 0:
                    break;
                // Codes 1 and 2 must pass the login check, and the same number decides the final
                // screen again in openUrlClick: 1 leads to order confirmation, 2 to ServerOrder.
                // Code 1 also reloads resultUrl and steps back in history, so the page resets
                // while the request runs.
                case 1:
                    mWbNews.loadUrl(resultUrl);
                    if(PgyApplication.userInfo.isState()) {
                        chooseWhichActivity(strings);
                    } else {
                        Toast.makeText(getApplicationContext(),"请先登录哦",Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getApplicationContext(), SignInActivity.class));
                    }
                    mWbNews.goBack();
                    break;
                case 2:
                    if(PgyApplication.userInfo.isState()) {
                        chooseWhichActivity(strings);
                    } else {
                        Toast.makeText(getApplicationContext(),"请先登录哦",Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getApplicationContext(), SignInActivity.class));
                    }
                    break;
                // Codes 3 and 4 are handled here directly without any request, so on this path
                // openUrlClick receives only codes 1 and 2.
                case 3:
                    mWbNews.loadUrl(resultUrl);
                    dailog = new ShareDailog(NewsActivity.this, listener);
                    dailog.show();
                    mWbNews.goBack();
                    break;
                case 4:
                    startActivity(new Intent(getApplicationContext(), SignInActivity.class));
                    mWbNews.goBack();
                    break;
                // The raw segment array is passed on as "service_info", with "news" as the service
                // id.
                case 5:
                    if(PgyApplication.userInfo.isState()) {
                        Intent it = new Intent();
                        it.setClass(getApplicationContext(), ServiceActivity.class);
                        it.putExtra("service_id", "news");
                        it.putExtra("service_title", "");
                        it.putExtra("service_info", strings);
                        ActivityUtil.jumpToAnotherActivity(NewsActivity.this, it);
                    } else {
                        Toast.makeText(getApplicationContext(),"请先登录哦",Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getApplicationContext(), SignInActivity.class));
                    }
                    break;
            }
        }
    }

    /**
     * 根据参数跳转
     * serve->服务
     * taocan->套餐
     * activityManageId->活动
     */
    private void chooseWhichActivity(String[] strings) {
        // The key of the second segment picks the endpoint. Without a second segment the request
        // goes to getInfo with only the token. Example: ["parameter=1", "taocan=7"] calls
        // getMealInfo("taocan=7"), which posts taocan=7. An unknown key falls back to getInfo.
        if (strings.length < 2 || strings[1] == null) {
            getInfo(PgyApplication.userInfo.getToken(),strings);
            return;
        }
        String[] split = strings[1].split("=");
        if (split[0] == null) return;
        switch (split[0]){
            case "serve":
                getInfo(PgyApplication.userInfo.getToken(),strings);
                break;
            case "activityManageId":
                getActivityManageInfo(PgyApplication.userInfo.getToken(),strings);
                break;
            case  "taocan":
                getMealInfo(strings[1]);
                break;
            default:
                getInfo(PgyApplication.userInfo.getToken(),strings);
                break;
        }
    }

    /**
     * The dialog is dismissed before any platform work, so a missing client leaves only the toast.
     * Weibo, WeChat and QQ share only after an installed-client check, while SMS and copy-link
     * skip it. The SMS share registers no listener, so handleMessage never reports its result.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dailog.dismiss();
            switch (v.getId()) {
                case R.id.tv_weibo:
                    if (!isInstallWeibo()) return;
                    Platform.ShareParams weibo = new Platform.ShareParams();
                    // Weibo gets plain text with the link appended after a space. The SMS branch
                    // below joins content and link with no separator.
                    weibo.setText(shareContent + " " + shareUrl);
                    weibo.setImageUrl(imageUrl);

                    Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                    sina.setPlatformActionListener(NewsActivity.this); // 设置分享事件回调
                    // 执行图文分享
                    sina.share(weibo);
                    break;
                // WeChat Moments is checked with the Wechat platform's client, because both
                // platforms share one app.
                case R.id.tv_wechat_quanquan:
                    if (!isInstallWeiChat()) return;
                    Platform.ShareParams wcitem = new Platform.ShareParams();
                    wcitem.setTitle(shareTitle);
                    wcitem.setText(shareContent);
                    wcitem.setImageUrl(imageUrl);
                    wcitem.setUrl(shareUrl);
                    wcitem.setShareType(Platform.SHARE_WEBPAGE);
                    Platform wcitems = ShareSDK.getPlatform(WechatMoments.NAME);
                    wcitems.setPlatformActionListener(NewsActivity.this);
                    wcitems.share(wcitem);
                    break;
                case R.id.tv_wechat_haoyou:
                    if (!isInstallWeiChat()) return;
                    Platform.ShareParams wc = new Platform.ShareParams();
                    wc.setTitle(shareTitle);
                    wc.setText(shareContent);
                    wc.setImageUrl(imageUrl);
                    wc.setUrl(shareUrl);
                    wc.setShareType(Platform.SHARE_WEBPAGE);
                    Platform wcs = ShareSDK.getPlatform(Wechat.NAME);
                    wcs.setPlatformActionListener(NewsActivity.this);
                    wcs.share(wc);
                    break;
                // QQ and QZone take the link as the title URL instead of a web-page share type,
                // and QZone also repeats the title and link as the site name and URL.
                case R.id.tv_qq_haoyou:
                    if (!isInstallQQ()) return;
                    Platform.ShareParams qq = new Platform.ShareParams();
                    qq.setTitle(shareTitle);
                    qq.setTitleUrl(shareUrl);
                    qq.setText(shareContent);
                    qq.setImageUrl(imageUrl);
                    Platform qqPlatform = ShareSDK.getPlatform(QQ.NAME);
                    qqPlatform.setPlatformActionListener(NewsActivity.this);
                    qqPlatform.share(qq);
                    break;
                case R.id.tv_qq_znone:
                    if (!isInstallQQ()) return;
                    Platform.ShareParams qzone = new Platform.ShareParams();
                    qzone.setTitle(shareTitle);
                    qzone.setTitleUrl(shareUrl);
                    qzone.setText(shareContent);
                    qzone.setImageUrl(imageUrl);
                    qzone.setSite(shareTitle);
                    qzone.setSiteUrl(shareUrl);
                    Platform qzone1 = ShareSDK.getPlatform(QZone.NAME);
                    qzone1.setPlatformActionListener(NewsActivity.this);
                    qzone1.share(qzone);
                    break;
                case R.id.tv_short_message:
                    Platform.ShareParams message = new Platform.ShareParams();
                    message.setAddress("");
                    message.setText(shareContent+shareUrl);
                    message.setImageUrl("");
                    message.setTitle(shareTitle);
                    Platform platform = ShareSDK.getPlatform(ShortMessage.NAME);
                    platform.share(message);
                    break;
                case R.id.tv_copy_lianjie:
                    ClipboardManager myClipboard;
                    myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    LogUtil.e("chj", shareUrl);
                    ClipData myClip;
                    myClip = ClipData.newPlainText("text", shareUrl);
                    myClipboard.setPrimaryClip(myClip);
                    Toast.makeText(NewsActivity.this, "成功复制链接", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * arg1 tells which outcome onComplete, onError or onCancel posted: 1 success, 2 failure, 3
     * cancel. arg2 and obj are filled in but not read here. Returning false reports the message as
     * not handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        int arg1 = msg.arg1;
        switch (arg1) {
            case 1: {
                if (this.dailog.isShowing()) {
                    this.dailog.dismiss();
                }
                showToast("分享成功!");
            }
            break;
            case 2: {
                if (this.dailog.isShowing()){
                    this.dailog.dismiss();
                }
                showToast("分享失败!");
            }
            break;
            case 3: {
                if (dailog.isShowing()){
                    dailog.dismiss();
                }
                showToast("取消分享！");
            }
        }
        return false;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // UIHandler delivers the result to handleMessage with this activity as the callback, so
        // the dialog and toast are touched through that handler and not inside the ShareSDK
        // callback.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();
        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = i;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * When isClientValid is false, the check shows a toast and returns false so the caller stops
     * the share.
     */
    private boolean isInstallWeibo(){
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (!weibo.isClientValid()) {
            showToast("没安装微博客户端，请先安装，谢谢！");
            return false;
        }
        return true;
    }

    private boolean isInstallWeiChat(){
        Platform weiChat = ShareSDK.getPlatform(Wechat.NAME);
        if (!weiChat.isClientValid()) {
            showToast("没安装微信客户端，请先安装，谢谢！");
            return false;
        }
        return true;
    }

    private boolean isInstallQQ(){
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (!qq.isClientValid()) {
            showToast("没安装QQ客户端，请先安装，谢谢！");
            return false;
        }
        return true;
    }

    /**
     * 获取活动详情后按参数跳转
     */
    private void getInfo(String token, final String[] urlString) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", token != null? token :"");
        if (urlString.length>1){
            String[] split = urlString[1].split("=");
            map.put(split[0], split[1]);
        }
        startMyProgressDialog(NewsActivity.this);
        OkHttpUtils.post()
                .url(" https://api.app.example:8446/app/client/v53/activity/message").tag(NewsActivity.this)
                .params(map)
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                stopMyProgressDialog();
                showToast(R.string.result_error);
            }

            @Override
            public void onResponse(Object response, int id) {
                stopMyProgressDialog();
                if (response.toString()!=null){
                    // A body starting with "<html>" is ignored without a message, and nothing
                    // opens.
                    if (response.toString().startsWith("<html>")) return;
                }else return;
                try {
                    // optString fields default to an empty string. getJSONObject, getInt,
                    // getDouble and getJSONArray throw when a key is missing, and the catch block
                    // below then drops the whole step, including the navigation.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    houdong_url = jsonObject.optString("Url");
                    shareUrl2 = jsonObject.optString("shareUrl");
                    balanceAmount = jsonObject.optString("balanceAmount");
                    JSONObject entity = jsonObject.getJSONObject("entity");
                    houdong_Id = entity.optString("Id");
                    name = entity.optString("name");
                    content = entity.optString("content");
                    code = entity.optString("code");
                    fullAppPhoto = entity.optString("fullAppPhoto");
                    doServeFirstTime = entity.optString("doServeFirstTime");
                    doServeLastDays = entity.optString("doServeLastDays");
                    subHead = entity.optString("subHead");
                    price = entity.optString("price");
                    centerPrice = entity.optString("centerPrice");
                    marketPrice = entity.optString("marketPrice");
                    priceRemark = entity.optString("priceRemark");
                    minPrice = entity.optString("min_price");
                    offerInvoice = entity.optBoolean("offerInvoice");
                    canOfflinePay = entity.optBoolean("canOfflinePay");
                    entity_minCount = entity.getInt("minCount");
                    // Users with a bought product are charged min_price and everyone else
                    // minCountPrice. The options loop below overwrites the price, minimum count
                    // and market price whenever options are present.
                    if (PgyApplication.userInfo.getEntity().getBoughtProduct()){
                        entity_minCountPrice = entity.getDouble("min_price");
                    }else {
                        entity_minCountPrice = entity.getDouble("minCountPrice");
                    }

                    entity_maxCount = entity.getDouble("maxCount");
                    canBook = entity.optBoolean("canBook");
                    JSONArray options = entity.getJSONArray("options");
                    for (int i = 0; i < options.length(); i++) {
                        JSONObject o = options.getJSONObject(0);
                        option_select = o.optString("name");
                        option_Id = o.optString("Id");
                        marketPrice = o.optString("marketPrice");
                        if (PgyApplication.userInfo.getEntity().getBoughtProduct()){
                            entity_minCountPrice = o.getDouble("minOptionPrice");
                        }else {
                            entity_minCountPrice = o.getDouble("minCountPrice");
                        }
                        entity_minCount = o.getInt("minCount");
                    }
                    JSONArray payType = jsonObject.getJSONArray("payType");
                    if (payType.length()>0){
                        payType_list.clear();
                        for (int i = 0; i < payType.length(); i++) {
                            JSONObject s = payType.getJSONObject(i);
                            String payType_name = s.optString("name");
                            String payType_code = s.optString("code");
                            String payType_Id = s.optString("Id");
                            payTypeBean ptbean = new payTypeBean(payType_name,payType_code,payType_Id);
                            payType_list.add(ptbean);
                        }
                    }
                    // Navigation runs only after every field and the pay list are filled, so
                    // openUrlClick reads this response's values.
                    openUrlClick(urlString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 按参数跳转下单、分享或登录
     */
    private void openUrlClick(String[] strings) {
        // Reads the same "parameter=N" code that chooseWhich already checked. Any first key other
        // than "parameter" does nothing.
        if (strings[0] == null) return;
        String[] split = strings[0].split("=");
        switch (split[0]){
            case "parameter":
                //跳转
                int p = Integer.parseInt(split[1]);
                switch (p) {
                    case 0:
                        break;
                    case 1:
                        // Blood-pressure device activities ("xueyaji") skip ordering and open
                        // remote monitoring with state 114.
                        if ("xueyaji".equals(code)) {
                            Intent it = new Intent(this, RemoteMonitorActivity.class);
                            it.putExtra("state", 114);
                            it.putExtra("service_fragment", "other");
                            ActivityUtil.jumpToAnotherActivity(NewsActivity.this, it);
                        } else {
                            // The total, payable and discounted amounts all carry the same
                            // per-order price as text, and the count is the minimum quantity.
                            // Example: 99.0 and 2 give "99.0" for all three amounts and "2" for
                            // the count.
                            Intent intent = new Intent(this, OrderSureActivity.class);
                            intent.putExtra("state", "service");
                            intent.putExtra("totleMoney", "" + entity_minCountPrice);
                            intent.putExtra("yingfu", "" + entity_minCountPrice);
                            intent.putExtra("shuliang", "" + entity_minCount);
                            intent.putExtra("youhuijia", "" + entity_minCountPrice);
                            intent.putExtra("canBook", canBook);
                            intent.putExtra("offerInvoice", offerInvoice);
                            intent.putExtra("canOfflinePay", canOfflinePay);
                            intent.putExtra("fuwuming", name);
                            intent.putExtra("shichangjia", marketPrice);
                            intent.putExtra("option_select", option_select);
                            intent.putExtra("Id", houdong_Id);
                            intent.putExtra("option_Id", option_Id);
                            intent.putExtra("payType_list", payType_list);
                            intent.putExtra("doServeFirstTime", doServeFirstTime);
                            intent.putExtra("doServeLastDays", doServeLastDays);
                            intent.putExtra("balanceAmount", balanceAmount);
                            intent.putExtra("activityPriceManageId", activityPriceManageId);
                            intent.putExtra("minCount", entity_minCount);
                            // Three device codes mark the order as a device service through
                            // "serve_state". Any other code leaves that extra unset.
                            if ("zhinengyaohe".equals(code) || "zhinengwanbiao".equals(code) || "xueyaji".equals(code)) {
                                intent.putExtra("serve_state", true);
                            }
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        // Without an activity id no order screen opens. The "￥" sign is removed
                        // from the prices, so "￥120" becomes "120". This branch reads strings[1],
                        // so the link must have a second segment.
                        if (houdong_Id!=null) {
                            Intent intent = new Intent(this, ServerOrder.class);
                            intent.putExtra("serve_id", houdong_Id);
                            intent.putExtra("into", "news");
                            intent.putExtra("mincount", entity_minCount);
                            intent.putExtra("marketprice", marketPrice.replace("￥",""));
                            intent.putExtra("minprice", minPrice.replace("￥",""));
                            intent.putExtra("mincountprice", (entity_minCountPrice + "").replace("￥",""));
                            intent.putExtra("extras:news_to_order_details_option", strings[1].split("="));
                            startActivity(intent);
                            mWbNews.goBack();
                        }
                        break;
                    case 3:
                        // Reloads the start page, opens the share dialog and steps back in
                        // history.
                        mWbNews.loadUrl(resultUrl);
                        dailog = new ShareDailog(NewsActivity.this, listener);
                        dailog.show();
                        mWbNews.goBack();
                        break;
                    case 4:
                        mWbNews.loadUrl(resultUrl);
                        startActivity(new Intent(getApplicationContext(), SignInActivity.class));
                        mWbNews.goBack();
                        break;
                }
                break;

        }
    }
    /**
     * Accepts one "key=value" segment such as "taocan=7" and sends it as a form field next to the
     * token, so a segment without "=" throws before the request is sent. Without a network
     * connection, only HttpDialog is shown. Unlike the other requests, no progress dialog is used
     * here.
     */
    public void getMealInfo(String s) {

        if(!HttpJudGe.isNetworkConnected(NewsActivity.this)) {

            HttpDialog httpDialog = new HttpDialog();
            httpDialog.show(NewsActivity.this);
        }else {

            OkHttpUtils
                    .post()
                    .url(" https://api.app.example:8446/app/client/v53/taocan/actvityMessage")
                    .tag(NewsActivity.this)
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .addParams(s.split("=")[0], s.split("=")[1])
                    .build()
                    .execute(new Callback<SetMealInfo>() {
                        @Override
                        public SetMealInfo parseNetworkResponse(Response response, int id) throws Exception {
                            String string = response.body().string();
                            Gson gson = new Gson();
                            SetMealInfo setMealInfo = gson.fromJson(string, SetMealInfo.class);
                            return setMealInfo;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showToast(R.string.result_error);
                        }

                        @Override
                        public void onResponse(SetMealInfo response, int okId) {


                            // A failed response shows the server message when there is one, and
                            // otherwise nothing happens.
                            if (response.isSuccess()) {

                                double delprice = 0;
                                ArrayList<MealDetailsBean> meallist = new ArrayList<>();
                                if (response.getTaocanContent().size()> 0) {
                                    for (int j = 0; j < response.getTaocanContent().size(); j++) {
                                        // For users with a bought product, delprice becomes the
                                        // last positive jkzxPrice among the items. Example: items
                                        // priced 30, 0 and 20 give a delprice of 20. Other users
                                        // get a delprice of 0.
                                        if(PgyApplication.userInfo.getEntity().getBoughtProduct()){
                                            if(response.getTaocanContent().get(j).getJkzxPrice()>0){
                                                delprice = response.getTaocanContent().get(j).getJkzxPrice();
                                            }
                                        }
                                        MealDetailsBean mealDetailsBean = new MealDetailsBean(
                                                response.getTaocanContent().get(j).getServeName(),
                                                response.getTaocanContent().get(j).getOptionName(),
                                                response.getTaocanContent().get(j).getAmount(),
                                                response.getTaocanContent().get(j).getTaocanType(), response.getTaocanContent().get(j).getTaocanText(),
                                                response.getTaocanContent().get(j).getTaocanTextCode(),
                                                "" + response.getTaocanContent().get(j).getJkzxPrice()
                                        );
                                        meallist.add(mealDetailsBean);
                                    }
                                }
                                if (response.getPayType().size() > 0) {
                                    payType_list.clear();
                                    for (int i = 0; i < response.getPayType().size(); i++) {
                                        payTypeBean ptbean = new payTypeBean(response.getPayType().get(i).getName(),
                                                response.getPayType().get(i).getCode(), response.getPayType().get(i).getId() + "");
                                        payType_list.add(ptbean);
                                    }
                                }
                                // Payable equals package price minus delprice minus the voucher,
                                // and never goes below zero. Example: 100 − 20 − 30 gives "50.0",
                                // while 100 − 20 − 90 is −10 and gives "0.0".
                                double payAmount = response.getEntity().getTaocanPrice() - delprice -  response.getVoucherPrice();
                                Intent intent = new Intent(NewsActivity.this.getApplicationContext(),
                                        OrderSureActivity.class);
                                intent.putExtra("Id", response.getEntity().getId());
                                intent.putExtra("state", "meal");
                                intent.putExtra("payType_list", payType_list);

                                intent.putExtra("meallist", meallist);
                                intent.putExtra("doServeFirstTime", response.getEntity().getUnEffectiveTime());
                                // offerInvoice is not in this response, so the order screen
                                // receives the value left by an earlier request, or false.
                                intent.putExtra("offerInvoice", offerInvoice);
                                intent.putExtra("Isdeliver", response.getEntity().isDeliver());
                                intent.putExtra("fuwuming", response.getEntity().getSubtitle());
                                intent.putExtra("yingfu", (payAmount < 0 ? 0 : payAmount) + "");
                                intent.putExtra("taocanNumber", response.getEntity().getTaocanNumber());
                                intent.putExtra("totalAmount", response.getTotalAmount());
                                ActivityUtil.jumpToAnotherActivity(NewsActivity.this, intent);
                            } else {
                                if (response.getMessage() != null) {
                                    showToast(response.getMessage());
                                }
                            }
                        }
                    });
        }
    }
    /**
     *  获取活动详情后按参数跳转
     */
    private void getActivityManageInfo(String token, final String[] strings) {
        // Fetches the activity and its price options, then continues to openUrlClick with the same
        // segments. Request parameters are built the same way as in getInfo.
        String url = " https://api.app.example:8446/app/client/v53/new/activityMessage";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", token != null? token :"");
        if (strings.length>1){
            String[] split = strings[1].split("=");
            map.put(split[0], split[1]);
        }
        startMyProgressDialog(NewsActivity.this);
        OkHttpUtils.post()
                .url(url).tag(NewsActivity.this)
                .params(map)
                .build().execute(new Callback<ActivityMessage>() {
            @Override
            public ActivityMessage parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                ActivityMessage serverOrderInfo = gson.fromJson(string, ActivityMessage.class);
                return serverOrderInfo;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                stopMyProgressDialog();
                showToast(R.string.result_error);
            }

            @Override
            public void onResponse(ActivityMessage response, int id) {

                stopMyProgressDialog();
                // A response that is not successful ends the step without a message, apart from
                // closing the progress dialog.
                if (response.isSuccess()) {
                    minPrice = response.getEntity().getMin_price() + "";
                    options = (ArrayList<ActivityMessage.Options>) response.getEntity().getOptions();
                    activityPriceManageId = response.getEntity().getActivityPriceManageId();
                    // When options exist, the first one sets the price-manage id, minimum count
                    // and option id. When there are none, the entity's values are used and
                    // option_Id keeps its previous value.
                    if (!response.getEntity().getOptions().isEmpty()) {
                        activityPriceManageId = response.getEntity().getOptions().get(0).getActivityPriceManageId();
                        entity_minCount = response.getEntity().getOptions().get(0).getMinCount();
                        option_Id = response.getEntity().getOptions().get(0).getId();
                    } else {
                        entity_minCount = response.getEntity().getMinCount();
                    }
                    // The price choice works as in getInfo: the member price (min_price, or
                    // minOptionPrice when there are options) for users with a bought product, and
                    // minCountPrice otherwise. The first option wins when the list is not empty.
                    if (PgyApplication.userInfo.getEntity().getBoughtProduct()){
                        if (response.getEntity().getOptions().isEmpty()){
                            entity_minCountPrice = response.getEntity().getMin_price();
                        }else {
                            entity_minCountPrice = response.getEntity().getOptions().get(0).getMinOptionPrice();
                        }
                    }else {
                        if (response.getEntity().getOptions().isEmpty()){
                            entity_minCountPrice = response.getEntity().getMinCountPrice();
                        }else {
                            entity_minCountPrice = response.getEntity().getOptions().get(0).getMinCountPrice();
                        }
                    }
                    code = response.getEntity().getCode();
                    canBook = response.getEntity().isCanBook();
                    offerInvoice = response.getEntity().isOfferInvoice();
                    canOfflinePay = response.getEntity().isCanOfflinePay();
                    name = response.getEntity().getName();
                    if (response.getEntity().getOptions().isEmpty()) {
                        marketPrice = response.getEntity().getMarketPrice();
                    } else {
                        marketPrice = response.getEntity().getOptions().get(0).getMarketPrice();
                    }
                    option_select = response.getEntity().getOptions().isEmpty() ? "" : response.getEntity().getOptions().get(0).getName();
                    houdong_Id = response.getEntity().getId();
                    // Unlike the other two requests, the pay list is cleared even when the
                    // response lists no pay types.
                    payType_list.clear();
                    for (int i = 0; i < response.getPayType().size(); i++) {
                        String payType_name = response.getPayType().get(i).getName();
                        String payType_code = response.getPayType().get(i).getCode();
                        String payType_Id = response.getPayType().get(i).getId() + "";
                        payTypeBean ptbean = new payTypeBean(payType_name, payType_code, payType_Id);
                        payType_list.add(ptbean);
                    }
                    doServeFirstTime = response.getEntity().getDoServeFirstTime();
                    doServeLastDays = response.getEntity().getDoServeLastDays();
                    balanceAmount = response.getBalanceAmount();
                    openUrlClick(strings);
                }
            }
        });
    }

    /**
     * 获取 service list信息
     */
    private void getServiceList(String token, final String[] strings) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", token != null? token :"");
        if (strings.length>1){
            String[] split = strings[1].split("=");
            map.put(split[0], split[1]);
        }
        startMyProgressDialog(NewsActivity.this);
        OkHttpUtils.post()
                .url(" https://api.app.example:8446/app/client/v53/activity/serveList").tag(NewsActivity.this)
                .params(map)
                .build().execute(new Callback<ServiceInfo>() {
            @Override
            public ServiceInfo parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                ServiceInfo serverOrderInfo = gson.fromJson(string, ServiceInfo.class);
                return serverOrderInfo;
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(ServiceInfo response, int id) {

                stopMyProgressDialog();
                if (response.isSuccess()) {
                    Intent it = new Intent();
                    it.setClass(getApplicationContext(), ServiceActivity.class);
                    it.putExtra("service_id", 10);
                    it.putExtra("service_title", response.getEntity().getName());
                    it.putExtra("service_info", response);
                    ActivityUtil.jumpToAnotherActivity(NewsActivity.this, it);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, and the null check covers the case
        // where the view was never bound.
        if (null != mWbNews){
            mWbNews.destroy();
        }
        super.onDestroy();
    }
}
