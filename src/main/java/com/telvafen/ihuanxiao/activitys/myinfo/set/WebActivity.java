/*
 * Shows a web page inside the app. initView sets the title from the intent and turns on JavaScript
 * and DOM storage, and initData loads the given address. Back steps through the page history
 * before leaving the screen, and onDestroy releases the WebView before the activity itself is torn
 * down.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.set;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;

import butterknife.BindView;

/**
 * 网页：显示调用方给出的标题（extras:to_web_title）和地址（extras:to_web_url）
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        tvTitle.setText(getIntent().getStringExtra("extras:to_web_title"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("extras:to_web_url");
        if (url != null) {
            // Surrounding spaces are trimmed before loading. With no address extra nothing is
            // loaded and the page stays blank.
            webView.loadUrl(url.trim());
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
