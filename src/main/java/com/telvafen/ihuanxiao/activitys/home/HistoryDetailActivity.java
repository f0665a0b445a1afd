/*
 * Shows one month of history data in a WebView. The user id and month string come from the Intent,
 * and the month number from that string becomes the title. A POST with healthUserId and months
 * returns JSON, which Gson parses. The page URL is then either loaded or replaced by a no-data
 * layout, and the response's share fields build a ShareUtils. The share icon opens a ShareDailog
 * with this activity as its listener, so the dialog's buttons reach onClick, which dismisses it
 * and calls the matching share channel.
 */
package com.telvafen.ihuanxiao.activitys.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.bean.HistoryData;
import com.telvafen.ihuanxiao.common.ShareUtils;
import com.telvafen.ihuanxiao.widgets.MyDialog.ShareDailog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

//历史数据详情
public class HistoryDetailActivity extends BaseActivity implements View.OnClickListener {


    private WebView webView;
    private RelativeLayout layout_no_data;
    private String url;
    private String userid;
    private String time;
    /**
     * Assigned by the view binding and used at the start of initView, so binding must happen
     * before initView.
     */
    ImageView mIvRight;

    //分享
    private ShareUtils share;
    private ShareDailog dialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_historydetail;
    }

    @Override
    public void initView() {
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.navicon_share);
        webView = (WebView) findViewById(R.id.web_monthdata);
        layout_no_data = (RelativeLayout) findViewById(R.id.layout_no_data);
        TextView app_title_tv1 = (TextView) findViewById(R.id.tv_title);
        setWebStyle();
        Intent intent = getIntent();
        userid = intent.getExtras().getString("id");
        time = intent.getExtras().getString("time");
        // Reads the characters at indices 5 and 6. If they are "03", Integer.valueOf gives 3 and
        // drops the leading zero. time must be at least 7 characters long with digits there, or
        // this throws.
        app_title_tv1.setText("历史数据_" + Integer.valueOf(time.substring(5, 7)) + "月");
    }

    @Override
    public void initData() {
        addData();
    }

    private void addData() {
        // Both onError and onResponse stop this dialog, so every outcome closes it.
        startMyProgressDialog(this);
        // tag(this) lets the request be cancelled by this activity as the tag.
        OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/member/monthlyData")
                .tag(this)
                .addParams("healthUserId", userid)
                .addParams("months", time)
                .build().execute(new Callback<HistoryData>() {
            @Override
            public HistoryData parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                HistoryData data = new Gson().fromJson(string, HistoryData.class);
                return data;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                stopMyProgressDialog();
                Toast.makeText(HistoryDetailActivity.this, R.string.result_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(HistoryData response, int id) {
                stopMyProgressDialog();
                // On a non-success response nothing changes and share stays null, so share buttons
                // do nothing.
                if (response.isSuccess()) {
                    if (!TextUtils.isEmpty(response.getMonthDetailUrl())) {
                        url = response.getMonthDetailUrl();
                        layout_no_data.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        webView.loadUrl(url);
                    } else {
                        layout_no_data.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                    }
                    // This is built on any success response, even when there is no detail URL and
                    // the no-data layout is showing.
                    share = new ShareUtils(HistoryDetailActivity.this.getApplicationContext(),
                            response.getTitle(),
                            response.getShareContent(),
                            response.getIconUrl(),
                            response.getShareUrl());
                }
            }
        });
    }

    /**
     * Needs webView to be found first, which is why it runs after findViewById in initView. Wide
     * viewport with overview mode fits the page to the screen width, and zoom is disabled.
     */
    private void setWebStyle() {
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.requestFocus();
        webView.setWebChromeClient(new WebChromeClient());
    }


    /**
     * Reached through the binding's click listener on iv_right_btn. Passing this as the listener
     * sends the dialog's button clicks to onClick.
     */
    public void onClickView(View mView) {
        switch (mView.getId()) {
            case R.id.iv_right_btn:
                dialog = new ShareDailog(this, this);
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog closes on any click. The return below then skips sharing if the request has
        // not yet succeeded.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (share == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_weibo:
                share.shareWeibo();
                break;
            case R.id.tv_qq_haoyou:
                share.shareTencentFriend();
                break;
            case R.id.tv_qq_znone:
                share.shareTencentZone();
                break;
            case R.id.tv_wechat_haoyou:
                share.shareWeChat();
                break;
            case R.id.tv_wechat_quanquan:
                share.shareWeChatCircle();
                break;
            case R.id.tv_short_message:
                share.shareMessage();
                break;
            case R.id.tv_copy_lianjie:
                share.onCopy();
                break;
        }
    }
}
