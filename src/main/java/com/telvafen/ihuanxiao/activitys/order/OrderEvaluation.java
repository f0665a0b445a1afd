/*
 * Lets the user rate a service order with whole stars and an optional text, then posts the
 * evaluation. initData takes the order number and service Id from the intent. The commit button
 * checks the rating and the network, shows a progress dialog and sends the form. On a successful
 * reply the screen closes any open order detail screen, sets shared flags on the order adapter and
 * the detail screen, reopens the order detail in its evaluated state, and finishes.
 */
package com.telvafen.ihuanxiao.activitys.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.adapters.OrderAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.torsatec.library.app.AppManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 服务订单评价: 1-5 星和评价内容, 提交后回到已评价的订单详情.
 */
public class OrderEvaluation extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rb_evaluation)
    RatingBar rb_evaluation;
    @BindView(R.id.et_evaluation)
    EditText et_evaluation;

    /**
     * Both values come from the launching intent and are sent unchanged; either is null if the
     * caller left that extra out.
     */
    String orderNumber, serveId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_evaluation;
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.order_evaluation);
    }

    @Override
    public void initData() {
        orderNumber = getIntent().getStringExtra("orderNumber");
        serveId = getIntent().getStringExtra("serveId");
    }

    @OnClick(R.id.btn_commit)
    public void onClick(View v) {
        // The rating is cut down to an int, so 3.5 stars is sent as score 3. Anything below one
        // star becomes 0 and is rejected with a tip, so no request is made.
        int score = (int) rb_evaluation.getRating();
        if (score == 0) {
            showToast(R.string.evaluation_score_tip);
            return;
        }
        // Checked before the progress dialog starts, so an offline tap never leaves a dialog
        // spinning.
        if (!HttpJudGe.isNetworkConnected(this)) {
            new HttpDialog().show(this);
            return;
        }
        startMyProgressDialog(this);
        OkHttpUtils.post()
                .url(" https://api.example:8446/app/client/v53/serveOrder/evaluate")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("orderNumber", orderNumber)
                .addParams("serveId", serveId)
                .addParams("score", score + "")
                .addParams("content", et_evaluation.getText().toString().trim())
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        showToast(R.string.result_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopMyProgressDialog();
                        JSONObject jo;
                        try {
                            // A body that is not JSON shows the generic error instead of crashing.
                            // A parsed body with success false shows the server's own message and
                            // keeps the user here to try again.
                            jo = new JSONObject(response);
                        } catch (Exception e) {
                            showToast(R.string.result_error);
                            return;
                        }
                        if (!jo.optBoolean("success")) {
                            showToast(jo.optString("message"));
                            return;
                        }
                        // The open order detail screen is finished first so the one started below
                        // does not sit on top of an old copy. The static flags are set before the
                        // new screen is started.
                        AppManager.getAppManager().finishActivity(OrderDetailActivity.class);
                        showToast(R.string.has_commit);
                        OrderAdapter.orderSure = true;
                        OrderDetailActivity.isYiWanCheng = true;
                        Intent it = new Intent(OrderEvaluation.this, OrderDetailActivity.class);
                        // The detail screen is opened by service Id under the "serverId" key with
                        // the "yipingjia" code; the order number is not passed on.
                        it.putExtra("serverId", serveId);
                        it.putExtra("code", "yipingjia");
                        ActivityUtil.jumpToAnotherActivity(OrderEvaluation.this, it);
                        finish();
                    }
                });
    }
}
