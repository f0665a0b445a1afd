/*
 * Shows a health care service web page for the current care recipient, with a header that reflects
 * login state. Each onResume refreshes the header and the login button mode from the shared
 * PgyApplication.userInfo, then calls addData. addData posts the token, care recipient id and area
 * project code, and loads the returned serveUrl into the WebView. The WebView client shows a
 * progress dialog while each page loads. It blocks navigation for every link and turns
 * custom-scheme links into a ServerOrder screen carrying the service id. The header button opens
 * sign-in or add-care-person depending on the mode set in onResume.
 */
package com.telvafen.ihuanxiao.activitys.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.caremen.AddCareManActivity;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.activitys.order.ServerOrder;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyCircleImageView;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：  健康关怀服务
 */
public class HealthServiceActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.head_img)
    MyCircleImageView head_img;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.txv_prompt)
    TextView txv_prompt;
    @BindView(R.id.tv_line)
    TextView tvLine;

    /**
     * Written only by onResume and read by the header button's click handler; the
     * logged-in-with-care branch leaves it unchanged because the button is hidden then.
     */
    private int Tvstate = 1;// state 1 为登录 ，state 2 为添加关心的人
    /**
     * Service page address from the latest successful response.
     */
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_healthservices;
    }

    @Override
    public void initView() {

        setWebStyle();

    }

    @Override
    public void initData() {
        addListener();

    }

    /***
     * 设置WebView属性
     */
    private void setWebStyle() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);//支持插件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(false);// 不显示缩放按钮
        webSettings.setJavaScriptEnabled(true);// 支持js
        webSettings.setSupportZoom(false);//不支持缩放
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.requestFocus();//触摸焦点起作用
        // A plain WebChromeClient lets the WebView show its default JavaScript dialogs.
        webView.setWebChromeClient(new WebChromeClient());
    }



    /*** 添加数据 */
    private void addData() {
        // When offline, no request is made and HttpDialog is shown instead, so the progress dialog
        // is never started on this path.
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            // Token and care recipient id come from the shared PgyApplication.userInfo, whose
            // default health record must be present here.
            String token = PgyApplication.userInfo.getToken();
            String healthUserId = PgyApplication.userInfo.getDefaulHealth().getId();

            // The request is tagged with this activity so OkHttpUtils can cancel it by tag.
            OkHttpUtils.post().url(" https://health.example:8446/app/api/v53/health/service").tag(this).addParams("token", token).addParams("healthUserId", healthUserId).addParams("areaProjectCode", PgyApplication.currentArea.getProjectId()).build().execute(new Callback() {

                @Override
                public Object parseNetworkResponse(Response response, int arg1) throws Exception {
                    // Runs off the main thread and returns the raw body text, which onResponse
                    // receives on the main thread.
                    String string = response.body().string();
                    return string;
                }

                @Override
                public void onError(Call call, Exception e, int arg2) {
                    stopMyProgressDialog();
                }

                @Override
                public void onResponse(Object response, int arg1) {
                    try {
                        String results = response.toString();
                        // Parsing comes before the HTML check, so an HTML error page throws
                        // JSONException and reaches the catch block, which shows the same error
                        // toast.
                        JSONObject object = new JSONObject(response.toString());

                        if (!results.startsWith("<html>") && results != null) {

                            stopMyProgressDialog();
                            // A missing serveUrl key throws into the catch block; an empty value
                            // just closes the dialog and loads nothing.
                            if (!TextUtils.isEmpty(object.getString("serveUrl"))) {
                                url = object.getString("serveUrl");
                                webView.loadUrl(url);

                                // isData decides whether the divider line is shown; a missing key
                                // also lands in the catch block.
                                if(object.getBoolean("isData")){
                                    tvLine.setVisibility(View.VISIBLE);
                                }else{
                                    tvLine.setVisibility(View.GONE);
                                }

                                // addData runs on each resume, so each successful response reloads
                                // the page and installs a fresh client in place of the previous
                                // one.
                                webView.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public void onPageFinished(WebView arg0, String arg1) {
                                        super.onPageFinished(arg0, arg1);
                                        stopMyProgressDialog();
                                    }
                                    @Override
                                    public void onPageStarted(WebView arg0, String arg1, Bitmap arg2) {

                                        // Each page start reopens the progress dialog, and
                                        // onPageFinished closes it again.
                                        startMyProgressDialog(HealthServiceActivity.this);

                                        super.onPageStarted(arg0, arg1, arg2);
                                    }

                                    // 最主要的方法,　　监听拦截
                                    @Override
                                    public boolean shouldOverrideUrlLoading(WebView view,
                                                                            String url_dianji) {

                                        if (url_dianji.split(":")[0].equals("zenithscheme")) {
                                            String[] url_arr2 = url_dianji.split("//");
                                            Intent it = new Intent(HealthServiceActivity.this, ServerOrder.class);
                                            it.putExtra("serve_id", url_arr2[1]);
                                            it.putExtra("into", "healthservice");
                                            startActivity(it);
                                            // The WebView steps back to the previous page after
                                            // opening the order screen.
                                            webView.goBack();
                                        }

                                        // Returning true for every URL stops the WebView from
                                        // following any link itself, so links without the custom
                                        // scheme do nothing.
                                        return true;
                                    }
                                });
                            } else {
                                stopMyProgressDialog();

                            }

                        } else {
                            stopMyProgressDialog();
                            Toast.makeText(HealthServiceActivity.this, getString(R.string.result_error), Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        stopMyProgressDialog();
                        Toast.makeText(HealthServiceActivity.this, getString(R.string.result_error), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            HttpDialog httpDialog = new HttpDialog();
            httpDialog.show(this);
        }

    }
    /** 控制按钮标志事件 */
    private void addListener() {
        // 登录
        tv_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mode 1 opens sign-in with a slide animation; any other value opens the
                // add-care-person screen.
                if (Tvstate == 1) {

                    startActivity(new Intent(HealthServiceActivity.this, SignInActivity.class));
                    overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
                } else {
                    startActivity(new Intent(HealthServiceActivity.this, AddCareManActivity.class));
                    PgyApplication.fromActivity = HealthServiceActivity.class;
                }

            }
        });

    }

    @Override
    public void onResume() {
        // Runs on every resume, so coming back from sign-in or add-care-person refreshes the
        // header and fetches the service page again.
        if (PgyApplication.userInfo.isState()) {// 已登录
            if (!PgyApplication.userInfo.isHasCare()) {
                // 添加关心的人(显示)
                Tvstate = 2;
                tv_login.setVisibility(View.VISIBLE);
                tv_login.setText(R.string.add_tip);
                txv_prompt.setText(R.string.health_not_added);
            } else {
                // 关心的人-称呼
                ImageLoader.getInstance().displayImage(PgyApplication.userInfo.getDefaulHealth().getAvatar(), head_img, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.img_defaultavatar));
                txv_prompt.setText("关心的人-" + PgyApplication.userInfo.getDefaulHealth().getAppellation());
                tv_login.setVisibility(View.GONE);
            }
        } else {
            // 登录
            Tvstate = 1;
            tv_login.setVisibility(View.VISIBLE);
            tv_login.setText(R.string.login);
            txv_prompt.setText(R.string.no_login);

        }

        // The request is started before super.onResume, on every resume.
        addData();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy; the null check covers a destroy that happens
        // without a bound WebView.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }

}
