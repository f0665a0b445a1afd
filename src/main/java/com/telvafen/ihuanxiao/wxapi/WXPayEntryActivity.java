/*
 * Shows the outcome of a WeChat payment by asking the server for the order's payment status, then
 * sends the user to the next screen. The shared static PgyApplication.PAY_TYPE decides both which
 * order or card number is queried and which screen comes next. initView starts the query and hands
 * the launching intent to the WeChat API. The asynchronous query callback fills in the views and,
 * when payment failed, leaves at once. After a success the user leaves through the back button or
 * the back key, both of which run backAct, and backAct also resets shared flags in PgyApplication.
 */
package com.telvafen.ihuanxiao.wxapi;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsatec.library.app.AppManager;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.activitys.myinfo.membership.MemberShipActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.membership.RechargeActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.orders.OrderActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.setmeal.SetMealDetailsActivity;
import com.telvafen.ihuanxiao.activitys.order.CardOrderSureActivity;
import com.telvafen.ihuanxiao.activitys.order.OrderSureActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.sharepreferences.SharePreferencesUtil;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	/**
	 * Created in initView and reused by onNewIntent, so later intents reach this same handler.
	 */
	private IWXAPI api;

	@BindView(R.id.back_btn) Button back_btn;
	@BindView(R.id.result_tv) TextView result_tv;
	@BindView(R.id.weixin_result) ImageView weixin_result;
	@BindView(R.id.tv) TextView tv;

    @Override
    public int getLayoutId() {
        return R.layout.lqjweixin_pay_result;
    }
    @Override
    public void initView() {
        // Four branches. MEAL and SERVICE query OrderSureActivity.orderNumber, and CARD_RECHARGE
        // queries the number saved through SharePreferencesUtil. Any other value, null included
        // since "MEAL".equals(null) is false, is treated as a card purchase using
        // CardOrderSureActivity.cardNumber.
        if ("MEAL".equals(PgyApplication.PAY_TYPE)) {
            back_btn.setText(R.string.service_confirmtion_two);
            queryPayResult(OrderSureActivity.orderNumber);
        } else if ("SERVICE".equals(PgyApplication.PAY_TYPE)) {
            queryPayResult(OrderSureActivity.orderNumber);
            back_btn.setText(getString(R.string.back));
        } else if ("CARD_RECHARGE".equals(PgyApplication.PAY_TYPE)){
            queryPayResult(SharePreferencesUtil.getCardRecharge(this));
            back_btn.setText(getString(R.string.back));
        } else {
            String cardNumber = CardOrderSureActivity.cardNumber;
            queryPayResult(cardNumber);
            back_btn.setText(R.string.into_mycard);
        }
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // handleIntent routes the WeChat callback to onReq and onResp. Both are empty, so what the
        // screen shows comes only from the server query, not from the WeChat response object.
        api.handleIntent(getIntent(), this);
    }
    @Override
    public void initData() {
    }

    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes a later getIntent return this newest intent rather than the one that
		// first started the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {}

	@OnClick({R.id.back_btn})
	public void onClick(View view){
		switch (view.getId()) {
			case R.id.back_btn:  // 成功
			    backAct();
				break;
		}
	}

	/**
	 * The back key runs the same navigation as the back button, and only keys other than back are
	 * passed to the superclass.
	 */
	@Override
    /*按返回键时，执行与返回按钮相同的跳转*/
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            backAct();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * For CARD_RECHARGE it clears the saved recharge number and closes RechargeActivity. If
     * RECHARGE_SWITCH is "ORDER_SURE", it sets pageState to 2 and empties the switch so this
     * redirect happens once, then returns to the existing OrderSureActivity. Every other type sets
     * pageState to 5 before opening its own target screen.
     */
    private void backAct() {
        if ("CARD_RECHARGE".equals(PgyApplication.PAY_TYPE)) {
            SharePreferencesUtil.clearCardRecharge(getApplicationContext());
            AppManager.getAppManager().finishActivity(RechargeActivity.class);
            if ("ORDER_SURE".equals(PgyApplication.RECHARGE_SWITCH)) {
                PgyApplication.pageState = 2;
                PgyApplication.RECHARGE_SWITCH = "";

                Intent it = new Intent(this, OrderSureActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an OrderSureActivity already in the task and
                // removes the activities above it, instead of stacking a second copy.
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityUtil.toAnotherActivity(this, it);
            }
            finish();
        } else {
            PgyApplication.pageState = 5;
            if ("MEAL".equals(PgyApplication.PAY_TYPE)) {
                Intent intent = new Intent();
                // SetMealDetailsActivity receives the paid order number under the key
                // "extar:set_meal_item".
                intent.putExtra("extar:set_meal_item", OrderSureActivity.orderNumber);
                intent.setClass(WXPayEntryActivity.this, SetMealDetailsActivity.class);
                startActivity(intent);
                finish();
            } else if ("SERVICE".equals(PgyApplication.PAY_TYPE)) {
                AppManager.getAppManager().keepStackButtomActivity();
                ActivityUtil.toAnotherActivity(this, OrderActivity.class);
                finish();
            }else {
                PgyApplication.pageState = 5;
                AppManager.getAppManager().keepStackButtomActivity();
                ActivityUtil.toAnotherActivity(this, MemberShipActivity.class);
                finish();
            }
        }
    }

	/**
	 * Posts the number as the orderNumber parameter. Without a network connection it only shows
	 * HttpDialog, and the views keep their layout state with no navigation.
	 */
	private void queryPayResult(final String number) {
	    /**
         * 查询支付结果
         */
	    if (HttpJudGe.isNetworkConnected(this)) {
            OkHttpUtils.post().url(" https://pay.example:8446/app/ihuanxiao/v53/weixinpay/query")
                    .addParams("orderNumber", number)
                    .build()
                    .connTimeOut(100000)
                    .execute(new com.zhy.http.okhttp.callback.Callback<Result>() {
                        @Override
                        public Result parseNetworkResponse(Response response, int id) throws Exception {
                            // Runs off the main thread. The body is read once as a string and
                            // mapped by Gson onto Result, whose isSuccess drives onResponse.
                            String str = response.body().string();
                            return new Gson().fromJson(str, Result.class);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            // On a request error the result is unknown, so the message points the
                            // user to the order list and the back button is revealed as the way
                            // out.
                            tv.setText("支付结果查询失败，请稍后在订单中查看");
                            back_btn.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onResponse(Result result, int id) {

                            // Success reveals the button, the tip text and the result image. The
                            // texts are chosen by the same PAY_TYPE values as initView, and
                            // CARD_RECHARGE hides the tip and clears the saved recharge number.
                            if (result.isSuccess()) {
                                back_btn.setVisibility(View.VISIBLE);
                                result_tv.setVisibility(View.VISIBLE);
                                weixin_result.setVisibility(View.VISIBLE);
                                if ("MEAL".equals(PgyApplication.PAY_TYPE)) {
                                    result_tv.setText(R.string.click_service_confirmtion);
                                    tv.setText(R.string.pay_sueecss);
                                } else if ("SERVICE".equals(PgyApplication.PAY_TYPE)) {
                                    result_tv.setText(getString(R.string.pay_tip));
                                    tv.setText(R.string.pay_success);
                                } else if ("CARD_RECHARGE".equals(PgyApplication.PAY_TYPE)) {
                                    SharePreferencesUtil.clearCardRecharge(getApplicationContext());
                                    result_tv.setVisibility(View.GONE);
                                    tv.setText("充值成功");
                                } else {
                                    tv.setText(R.string.pay_sueecss);
                                    result_tv.setText(R.string.into_mycard2);
                                }
                            } else {
                                // Failure hides the button, tip and image, sets pageState to 5 and
                                // LOrderIcon to true, then leaves immediately. SERVICE goes to
                                // OrderActivity, MEAL returns to OrderSureActivity, CARD_RECHARGE
                                // just finishes, and any other type returns to
                                // CardOrderSureActivity.
                                result_tv.setVisibility(View.GONE);
                                back_btn.setVisibility(View.GONE);
                                weixin_result.setVisibility(View.GONE);
                                tv.setText(R.string.pay_failure);

                                PgyApplication.pageState = 5;
                                PgyApplication.LOrderIcon = true;
                                if ("SERVICE".equals(PgyApplication.PAY_TYPE)) {
                                    AppManager.getAppManager().keepStackButtomActivity();
                                    ActivityUtil.toAnotherActivity(WXPayEntryActivity.this, OrderActivity.class);
                                    finish();
                                } else if ("MEAL".equals(PgyApplication.PAY_TYPE)) {
                                    Intent it = new Intent(WXPayEntryActivity.this, OrderSureActivity.class);
                                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ActivityUtil.toAnotherActivity(WXPayEntryActivity.this, it);
                                    finish();
                                } else if ("CARD_RECHARGE".equals(PgyApplication.PAY_TYPE)) {
                                    SharePreferencesUtil.clearCardRecharge(getApplicationContext());
                                    finish();
                                } else {
                                    Intent it = new Intent(WXPayEntryActivity.this, CardOrderSureActivity.class);
                                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ActivityUtil.toAnotherActivity(WXPayEntryActivity.this, it);
                                    finish();
                                }
                            }
                        }
                    });
        } else {
            // The dialog is the only feedback when offline, because the query is skipped entirely.
            new HttpDialog().show(this);
        }
    }

}
