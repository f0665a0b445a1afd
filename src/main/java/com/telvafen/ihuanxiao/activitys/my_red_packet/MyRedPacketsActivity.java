/*
 * Shows the signed-in member's red packet total and links to the rule, strategy and detail
 * screens. Every onStart posts the member token to the myRedPacket endpoint, so the total is
 * fetched again each time the screen becomes visible, including on return from any screen it
 * opens. The reply's totalMoney string is kept in money and written to tvShuzi.
 * shareFriendsRequest follows the same post-and-parse pattern for the share endpoint and passes
 * its result to NewsActivity.
 */
package com.telvafen.ihuanxiao.activitys.my_red_packet;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import butterknife.BindView;
import butterknife.OnClick;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.activitys.home.Message.MyRedPacketDetailActivity;
import com.telvafen.ihuanxiao.activitys.home.RedPackageStrategyActivity;
import com.telvafen.ihuanxiao.activitys.news.NewsActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.ShareBean;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRedPacketsActivity extends BaseActivity {


    @BindView(R.id.tv_shuzi)
    TextView tvShuzi;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    ImageView ivHelp;
    private  String money;

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching here rather than in initData means the total refreshes after any screen opened
        // from this one is closed.
        loadData();
    }

    private void loadData() {
        // The dialog is closed in parseNetworkResponse when a reply arrives and in onError when
        // the request fails.
        startMyProgressDialog(this);
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/ihuanxiao/v53/member/myRedPacket")
                .tag(this)
                .addParams("token",PgyApplication.userInfo.getToken())
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The dialog is stopped before the body is read, so it is already gone if
                        // onResponse later fails to parse the JSON.
                        stopMyProgressDialog();
                        // The raw body is returned unchanged; onResponse receives this same String
                        // and casts it back.
                        String string = response.body().string();
                        LogUtil.e("我的红包接口",string);
                        return string;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        showToast(R.string.server_busy);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        try {
                            JSONObject object = new JSONObject((String) response);
                            boolean success = object.getBoolean("success");
                            // A reply with success false shows the busy toast and leaves the total
                            // already on screen unchanged.
                            if (!success){
                                showToast(R.string.server_busy);
                            }else {
                                String doubleMoney = object.getString("totalMoney");
                                // These two values are not kept, but getString still throws
                                // JSONException when either key is absent, which skips setting the
                                // total and only prints the stack trace.
                                object.getString("footPhotoUrl");
                                object.getString("message");

                                // The amount stays a string exactly as the server formatted it and
                                // is shown without any number parsing.
                                MyRedPacketsActivity.this.money = doubleMoney;

                                tvShuzi.setText(money);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_red_packets;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.my_red_packet));
        // btn_add is looked up by hand rather than bound, then hidden; it is still wired to
        // onClickView, so the rule screen opens from it only if it is made visible again.
        ivHelp = (ImageView) findViewById(R.id.btn_add);
        ivHelp.setVisibility(View.GONE);
        ivHelp.setImageResource(R.mipmap.navicon_question);
    }

    @Override
    public void initData() {

    }

    /**
     * Each id maps to one screen: the rule page, the strategy page and the packet detail list.
     */
    @OnClick({R.id.btn_add, R.id.tv_huoqu_hongbao, R.id.tv_hongbao_detail})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_add://红包规则
                ActivityUtil.jumpToAnotherActivity(this,RedPacketRuleActivity.class);
                break;
            case R.id.tv_huoqu_hongbao:
                ActivityUtil.jumpToAnotherActivity(this,RedPackageStrategyActivity.class);
                break;
            case R.id.tv_hongbao_detail:
                ActivityUtil.jumpToAnotherActivity(this,MyRedPacketDetailActivity.class);
                break;
        }
    }
    private void shareFriendsRequest() {
        startMyProgressDialog(this);
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/ihuanxiao/v53/share/friends")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        stopMyProgressDialog();
                        // Unlike loadData, nothing is logged here; the body goes straight to
                        // onResponse.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        try {
                            JSONObject object = new JSONObject((String) response);
                            boolean success = object.getBoolean("success");//判断参数是否合规
                            if (!success) {
                                showToast(R.string.server_busy);
                            } else {
                                // All five keys are read with getString, so a reply missing any of
                                // them throws and no screen is opened.
                                String shareUrl = object.getString("shareUrl");
                                String shareContent = object.getString("shareMessage");
                                String imageUrl = object.getString("sharePhoto");
                                String shareTitle = object.getString("shareTitle");
                                String resultUrl = object.getString("showUrl");
                                // The ShareBean argument order is image, result url, the
                                // invite_friend label, title, content, then share url.
                                ShareBean shareBean = new ShareBean(imageUrl,
                                        resultUrl,
                                        getString(R.string.invite_friend),
                                        shareTitle,
                                        shareContent,
                                        shareUrl);

                                // NewsActivity gets the bean under extras:share_news_bean along
                                // with a mallLuoBo value of "1".
                                Intent intent = new Intent(MyRedPacketsActivity.this,NewsActivity.class);
                                intent.putExtra("mallLuoBo","1");
                                intent.putExtra("extras:share_news_bean", shareBean);
                                ActivityUtil.jumpToAnotherActivity(MyRedPacketsActivity.this, intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
}
