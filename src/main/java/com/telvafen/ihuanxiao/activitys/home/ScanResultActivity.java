/*
 * Shows the text from a scanned code. The text is read from the "extras:scan_result" intent extra
 * in onBeforeSetContentLayout. initData then shows one of two views: when
 * StringUtils.getCompleteUrl accepts the text, it loads it in a JavaScript-enabled web view;
 * otherwise it shows it as plain text. Only one of the two views is visible at a time.
 */
package com.telvafen.ihuanxiao.activitys.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.StringUtils;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.widgets.ProgressWebView;

import butterknife.BindView;
/**
 * 显示扫描结果
 */

public class ScanResultActivity extends BaseActivity {

    @BindView(R.id.tv_scan_result)
    TextView mTvScanResult;
    @BindView(R.id.wv_scan_result)
    ProgressWebView mWvScanResult;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Scanned text; set in onBeforeSetContentLayout and read in initData.
     */
    private String result;


    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mTvTitle.setText("扫描结果");
        // The two branches swap visibility, so only the web view or the text view is shown.
        if (StringUtils.getCompleteUrl(result)) {
            mWvScanResult.setVisibility(View.VISIBLE);
            mTvScanResult.setVisibility(View.GONE);
            WebSettings webSettings = mWvScanResult.getSettings();
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setBlockNetworkImage(false);
            webSettings.setJavaScriptEnabled(true);
            mWvScanResult.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    // Downloads are handed to another app through ACTION_VIEW, and only for http
                    // or https URLs; any other scheme is ignored.
                    if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }
            });
            mWvScanResult.loadUrl(result);
        } else {
            mTvScanResult.setVisibility(View.VISIBLE);
            mWvScanResult.setVisibility(View.GONE);
            mTvScanResult.setText(result);
        }
    }


    @Override
    protected void onBeforeSetContentLayout() {
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry this key as a String; the cast fails for any other type.
        result = (String) bundle.get("extras:scan_result");
    }
}
