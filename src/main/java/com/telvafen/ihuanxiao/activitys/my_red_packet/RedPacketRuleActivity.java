/*
 * Shows the red packet rules as a web page whose address comes from the server. initView starts
 * the loading animation, initData then posts to the rule endpoint, and a successful reply's
 * message field is taken as the page URL and passed to webViewLoadata. That method creates the
 * WebView on first use and reuses it afterwards; its client stops the animation when a page
 * finishes. Back key presses walk the WebView history before the screen closes, and onDestroy
 * releases the WebView.
 */
package com.telvafen.ihuanxiao.activitys.my_red_packet;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketRuleActivity extends BaseActivity {


    /**
     * Null until the first successful rule reply; the other methods check for null because the
     * screen can be left or saved before that happens.
     */
    private WebView wbv;
    ImageView myProgress;
    LinearLayout news_activity_webview_container;
    TextView tvTitle;
    TextView news_progress_tv;

    private void webViewLoadata(String url) {
        if (wbv == null) {
            // Built with the application context and added to the container in code, so it is not
            // part of the layout; the null check above ensures it is attached only once.
            wbv = new WebView(getApplicationContext());
            WebSettings webSettings = wbv.getSettings();
            webSettings.setDefaultTextEncodingName("utf-8");
            wbv.getSettings().setBlockNetworkImage(false);
            wbv.getSettings().setJavaScriptEnabled(true);
            wbv.getSettings().setDisplayZoomControls(true);//设置支持加倍按钮
            // Serves cached copies whenever present, even expired ones, and goes to the network
            // only when nothing is cached.
            wbv.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//缓存模式

            news_activity_webview_container.addView(wbv, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            wbv.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // This is the same animation started in initView, so the spinner covers both
                    // the rule request and the page load.
                    animationDrawable.stop();
                    myProgress.setVisibility(View.GONE);
                    news_progress_tv.setVisibility(View.GONE);
                    if (!wbv.isShown()) {
                        wbv.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // The guard keeps a page that starts while the animation is already running,
                    // such as a redirect, from restarting it.
                    if (!animationDrawable.isRunning()) {
                        myProgress.setVisibility(View.VISIBLE);
                        news_progress_tv.setVisibility(View.VISIBLE);
                        animationDrawable.start();
                    }
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link is loaded back into this same WebView and true is returned, so
                    // navigation stays in this screen and builds the history that onKeyDown walks.
                    view.loadUrl(url);
                    return true;
                }

            });
        }

        wbv.loadUrl(url);
    }

    @Override
    public void back(View v) {
        super.back(v);
        if (wbv != null) {
            // Halts any page load still in progress when the back control is used.
            wbv.stopLoading();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (wbv != null) {
            // Stores the WebView's navigation history in the same bundle as the activity state.
            wbv.saveState(outState);
        }
    }
    /**
     * Back steps through the WebView history first and finishes only when there is none. Other
     * keys go to default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听到按下了返回键

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (wbv != null && wbv.canGoBack()) {//判断webview是否可以返回

                wbv.goBack();
            } else {

                if (wbv != null) {
                    wbv.stopLoading();
                }
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wbv != null) {
            // Child views are removed first, then the WebView is destroyed so its resources are
            // released with the screen.
            wbv.removeAllViews();
            wbv.destroy();
        }
    }

    private AnimationDrawable animationDrawable;//播放loaing动画的
    @Override
    public int getLayoutId() {
        return R.layout.activity_hongbao_rule;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.red_packet_rule));
        // The drawable is set as the background first, so getBackground returns it as the
        // AnimationDrawable; starting it here keeps it running during the rule request.
        myProgress.setBackgroundResource(R.drawable.myloading_drawable);
        animationDrawable = (AnimationDrawable) myProgress.getBackground();
        animationDrawable.start();

    }

    @Override
    public void initData() {
        loadData();
    }

    private void loadData() {
        // The request carries no parameters.
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/ihuanxiao/v53/redPacket/rule")
                .tag(this)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return string;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the animation is stopped and both progress views hidden,
                        // leaving the screen empty apart from the busy toast.
                        showToast(R.string.server_busy);
                        animationDrawable.stop();
                        myProgress.setVisibility(View.GONE);
                        news_progress_tv.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        try {
                            JSONObject object = new JSONObject((String) response);
                            boolean success = object.getBoolean("success");
                            if (!success){
                                showToast(R.string.server_busy);
                                animationDrawable.stop();
                                myProgress.setVisibility(View.GONE);
                                news_progress_tv.setVisibility(View.GONE);
                            }else {
                                // The message field carries the page address, which is loaded
                                // rather than shown as text.
                                String url = object.getString("message");
                                webViewLoadata(url);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
