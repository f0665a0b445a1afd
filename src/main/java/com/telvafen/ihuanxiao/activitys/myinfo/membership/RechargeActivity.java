/*
 * Member card recharge screen. It loads the card's recharge info (card number, payment types,
 * discount tiers) from the server, recomputes the amounts to pay and to credit on every edit of
 * the amount field, and submits a recharge order paid through Alipay or WeChat. initData calls
 * getRechargeInfo, which fills both adapters. afterTextChanged derives total, totalAmount and
 * payPrice from the entered amount and the discount adapter, and onClick passes total and
 * totalAmount to rechargeConfirm, whose response goes to alipay or wxPayResult. Alipay results
 * come back from a worker thread through mHandler, which opens RechargeResultActivity on success,
 * while the isFirst flag holds back repeat submissions until a callback restores it.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.membership;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.PayMethod;
import com.telvafen.ihuanxiao.activitys.myinfo.set.WebActivity;
import com.telvafen.ihuanxiao.adapters.DiscountAdapter;
import com.telvafen.ihuanxiao.adapters.PaymentMethodAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.PayResult;
import com.telvafen.ihuanxiao.bean.PayResultInfo;
import com.telvafen.ihuanxiao.bean.Recharge;
import com.telvafen.ihuanxiao.sharepreferences.SharePreferencesUtil;
import com.telvafen.ihuanxiao.widgets.ListViewNoScroll;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.text.DecimalFormat;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Des:会员卡充值页面
 */
public class RechargeActivity extends BaseActivity implements TextWatcher {

    /**
     * Message code for mHandler marking an Alipay payV2 result map in msg.obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Amount the user actually pays: the entered amount, or that amount times a percentage
     * discount; it is sent as money and shown in the pay amount view.
     */
    double total = 0;
    /**
     * Sent to rechargeConfirm as cardMoney; with a fixed-sum discount it is the entered amount
     * plus the discount.
     */
    double totalAmount = 0;//实际充入金额
    /**
     * Value shown in mTvRechargeCount, truncated to whole yuan; it equals totalAmount under a
     * fixed-sum discount and total under a percentage discount.
     */
    double payPrice = 0;
    private int cardId;
    private boolean isOrderSure;//判断是否是下单充值
    /**
     * Id of the activity message in the recharge info, passed through to rechargeConfirm.
     */
    long cardAcivityCategoryId;
    TextView mTvTitle;
    TextView mTvCardNumber;
    EditText mEtRecharge;
    TextView mTvSymbol;
    TextView mTvDiscountTips;
    TextView mTvTotalTitle;
    TextView mTvRechargeCount;
    TextView mTvRechargeTips;
    TextView mTvPayAmount;
    TextView mTvDiscountIcon;
    ListViewNoScroll mLvPayment;
    ListViewNoScroll mLvDiscount;
    LinearLayout mLlDiscounted;
    LinearLayout mLlRechargeInfo;
    LinearLayout mLlDiscount;
    Button mBtnSubmit;
    private PaymentMethodAdapter paymentAdapte;
    private DiscountAdapter discountAdapter;
    private String discountUrl;
    /**
     * Submission guard: cleared when the submit button starts a recharge and set again after a
     * network error, a WeChat handoff or an Alipay failure.
     */
    private boolean isFirst = true;

    /**
     * WeChat API handle, used here only to check that the WeChat app is installed and supports the
     * API before a WeChat payment.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // The card id extra must be present as an Integer, or this cast throws. With
        // extras:card_add set, the static RECHARGE_SWITCH is marked ORDER_SURE and is not reset in
        // this class.
        cardId = (int) getIntent().getExtras().get("extras:details_id");
        isOrderSure = getIntent().getBooleanExtra("extras:card_add", false);
        if (isOrderSure){
            PgyApplication.RECHARGE_SWITCH = "ORDER_SURE";
        }
    }

    @Override
    public void initView() {
        mTvTitle.setText("会员卡充值");
        // Starts with the plain typeface that goes with the hint; onTextChanged switches to bold
        // sans-serif once a positive amount is typed.
        mEtRecharge.getPaint().setTypeface(Typeface.DEFAULT);
        mEtRecharge.addTextChangedListener(this);
        // Reformats the placeholder amount already in the layout with the same spans used for
        // computed amounts.
        setPayAmount(mTvPayAmount.getText().toString());
    }

    /**
     * Draws the first character, the currency sign, at 15dp and the rest bold; s must be at least
     * one character long or the first span's range is out of bounds.
     */
    private void setPayAmount(String s) {
        SpannableString ss = new SpannableString(s);
        ss.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 1, s.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPayAmount.setText(ss);
    }

    @Override
    public void initData() {
        getRechargeInfo(cardId);
    }

    /**
     * Shows a progress dialog and fetches the card's recharge info; the dialog is closed on both
     * success and error.
     */
    private void getRechargeInfo(int id) {
        startMyProgressDialog(this);
        OkHttpUtils
                .post()
                .url(" https://api.app.example:8446/app/ihuanxiao/v53/memberCard/recharge")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("id", id + "")
                .build()
                .execute(new Callback<Recharge>() {
                    @Override
                    public Recharge parseNetworkResponse(Response response, int i) throws Exception {
                        String string = response.body().string();
                        // A list sent as the string "null" is rewritten to an empty JSON array, so
                        // Gson yields an empty list and the isEmpty check below can run.
                        string = string.replace("\"list\":\"null\"", "\"list\":[]");
                        Recharge bean = new Gson().fromJson(string, Recharge.class);
                        return bean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopMyProgressDialog();
                        Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Recharge response, int i) {
                        stopMyProgressDialog();
                        // On a non-success response nothing is filled in, so paymentAdapte and
                        // discountAdapter stay null.
                        if (response.isSuccess()) {
                            cardAcivityCategoryId = response.getActivityMessage().getId();
                            setTextView(response);
                            discountUrl = response.getActivityMessage().getActivityUrl();
                            // Pre-selects every payment type whose code is zhifubao; no other item
                            // is changed here.
                            for (Recharge.PayType item : response.getPayType()
                                    ) {
                                if (item.getCode().equals("zhifubao")) {
                                    item.setCheck(true);
                                }

                            }
                            paymentAdapte = new PaymentMethodAdapter(getApplicationContext(), response.getPayType(), R.layout.item_payment);
                            mLvPayment.setAdapter(paymentAdapte);
                            // With no discount tiers the discount section is hidden and
                            // discountAdapter stays null, which makes afterTextChanged skip all
                            // discount logic.
                            if (response.getList().isEmpty()) {
                                mLlDiscount.setVisibility(View.GONE);
                            } else {
                                discountAdapter = new DiscountAdapter(getApplicationContext(), response.getList(), R.layout.item_discount);
                                mLvDiscount.setAdapter(discountAdapter);
                            }
                        }
                    }
                });

    }

    /**
     * Keeps a single selection by clearing every check and then checking the tapped row;
     * paymentAdapte exists only after a successful load.
     */
    public void onPaymentItemClick(int position) {
        for (int i = 0; i < paymentAdapte.getCount(); i++) {
            paymentAdapte.getItem(i).setCheck(false);
        }
        paymentAdapte.getItem(position).setCheck(true);
        paymentAdapte.notifyDataSetChanged();
    }

    /**
     * The tapped position is ignored: every row opens the same activity page whose URL came with
     * the recharge info, and nothing happens if that URL is null.
     */
    public void onDiscountItemClick(int position) {
        if (discountUrl != null) {
            Intent intent = new Intent();
            intent.setClass(RechargeActivity.this, WebActivity.class);
            intent.putExtra("extras:to_web_title", "充值优惠活动");
            intent.putExtra("extras:to_web_url", discountUrl);
            ActivityUtil.jumpToAnotherActivity(RechargeActivity.this, intent);
        }

    }

    private void setTextView(Recharge response) {
        mTvCardNumber.setText(response.getEntity().getCardNumber());
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only styles the field. Long.parseLong throws on non-digit text, so the field is expected
        // to hold digits only; zero or empty restores the minimum-amount hint.
        if (!s.toString().isEmpty() && Long.parseLong(s.toString()) > 0) {
            mEtRecharge.setHint("");
            mEtRecharge.getPaint().setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
            mTvSymbol.setVisibility(View.VISIBLE);
        } else {
            mEtRecharge.getPaint().setTypeface(Typeface.DEFAULT);
            mEtRecharge.setHint("200元起");
            mTvSymbol.setVisibility(View.GONE);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The submit button is enabled only for amounts of 200 or more, the minimum named in the
        // hint.
        if (!s.toString().isEmpty() && Long.parseLong(s.toString()) >= 200) {
            mBtnSubmit.setEnabled(true);
        } else {
            mBtnSubmit.setEnabled(false);
        }
        if (!s.toString().isEmpty() && Long.parseLong(s.toString()) > 0) {
            // For any positive amount total starts as the entered value; the discount loop below
            // may override it.
            total = Double.parseDouble(s.toString());
            mLlRechargeInfo.setVisibility(View.VISIBLE);
        } else {
            mLlRechargeInfo.setVisibility(View.GONE);
        }
        // totalAmount and payPrice default to the entered amount, or 0 when the field is empty.
        totalAmount = s.toString().isEmpty() ? 0 : Long.parseLong(s.toString());
        payPrice = s.toString().isEmpty() ? 0 : Long.parseLong(s.toString());
        // Discount tiers apply only from 200 upward. The first tier in list order whose totalMoney
        // the amount reaches is used and the search stops there: a yuan tier adds disountMoney to
        // the credited amount, and a baifen tier charges disountMoney percent. A tier the amount
        // does not reach hides the discount row.
        if (!s.toString().isEmpty() && Long.parseLong(s.toString()) >= 200) {
            if (discountAdapter != null) {
                for (int i = 0; i < discountAdapter.getCount(); i++) {
                    if ((Long.parseLong(s.toString())) >= discountAdapter.getItem(i).getTotalMoney()) {
                        if (discountAdapter.getItem(i).getUnit().equals("yuan")) {
                            mLlDiscounted.setVisibility(View.VISIBLE);
                            mTvDiscountTips.setText(discountAdapter.getItem(i).getDisount());
                            total = Double.parseDouble(s.toString());
                            // Example: 500 with a yuan tier of 300 and 50 gives total 500,
                            // totalAmount 550, payPrice 550.
                            totalAmount = Double.parseDouble(s.toString()) + discountAdapter.getItem(i).getDisountMoney();
                            payPrice = totalAmount;
                            mTvTotalTitle.setText("实际充入金额");
                            mTvDiscountIcon.setText("优惠");
                            break;
                        } else if (discountAdapter.getItem(i).getUnit().equals("baifen")) {
                            mLlDiscounted.setVisibility(View.VISIBLE);
                            mTvDiscountTips.setText(discountAdapter.getItem(i).getDisount());
                            // Example: 500 with a baifen tier of 90 gives total 450, totalAmount
                            // 500, payPrice 450.
                            total = Double.parseDouble(s.toString()) * (discountAdapter.getItem(i).getDisountMoney() / 100.0);
                            totalAmount = Double.parseDouble(s.toString());
                            payPrice = total;
                            mTvTotalTitle.setText("实际支付金额");
                            mTvDiscountIcon.setText("打折");
                        }
                        // Reached after a tier of either unit, and also for any other unit, which
                        // ends the search without applying a discount.
                        break;
                    } else {
                        mTvTotalTitle.setText("实际充入金额");
                        mLlDiscounted.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            // Below 200, or when empty, no discount applies and total is the raw entered amount.
            mTvDiscountTips.setText("");
            mTvRechargeCount.setText(s);
            mLlDiscounted.setVisibility(View.GONE);
            total = s.toString().isEmpty() ? 0 : Long.parseLong(s.toString());
        }
        // Example: an entry of 150 shows ￥150 here and ￥150.00 as the pay amount, and an empty
        // field shows ￥0 for both.
        mTvRechargeCount.setText("￥" + (long) payPrice);
        if (total == 0) {
            setPayAmount("￥0");
        } else {
            // The ##.00 pattern prints two decimals, so 450 becomes 450.00.
            DecimalFormat df = new DecimalFormat("##.00");
            setPayAmount("￥" + df.format(total));
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                Log.e("CHJ","ONCLICK");
                // Only one submission passes until a callback sets isFirst back to true.
                if (isFirst) {
                    isFirst = false;
                    if (paymentAdapte != null && paymentAdapte.getCheckPayment() != null) {
                        // Only WeChat has a precondition: if the app is missing or unsupported, a
                        // toast is shown and no order is sent. Alipay needs no check.
                        switch (paymentAdapte.getCheckPayment()) {
                            case "zhifubao":

                                break;
                            case "weixin":
                                if (!isWXAppInstalledAndSupported(this, msgApi)) {
                                    return;
                                }
                                break;
                        }
                        // Sends total as the paid amount and totalAmount as the credited amount,
                        // with the selected payment type id and the activity id.
                        rechargeConfirm(total, totalAmount, paymentAdapte.getCheckPaymentId(), cardId, cardAcivityCategoryId);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Creates the recharge order on the server and, on success, starts payment with the method
     * checked at response time. The progress dialog stays open after success and is closed by
     * onStart or an Alipay failure.
     */
    private void rechargeConfirm(double money, double cardMoney, long payTypeId, int id, long cardAcivityCategoryId) {
        startMyProgressDialog(this);
        OkHttpUtils
                .post()
                .url(" https://api.app.example:8446/app/ihuanxiao/v53/memberCard/rechargeConfirm")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("money", money + "")
                .addParams("cardMoney", cardMoney + "")
                .addParams("payTypeId", payTypeId + "")
                .addParams("id", id + "")
                .addParams("cardAcivityCategoryId", cardAcivityCategoryId + "")
                .build()
                .execute(new Callback<PayResultInfo>() {
                    @Override
                    public PayResultInfo parseNetworkResponse(Response response, int i) throws Exception {
                        String string = response.body().string();
                        // Every occurrence of package in the body, not only the key, becomes
                        // packages, so Gson fills the packages field read by wxPayResult.
                        string = string.replace("package", "packages");//因为返回json中Package为关键字
                        PayResultInfo bean = new Gson().fromJson(string, PayResultInfo.class);
                        return bean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopMyProgressDialog();
                        isFirst = true;
                        Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(PayResultInfo response, int i) {
                        if (response.isSuccess()) {
                            // Dispatches on the payment code checked when the response arrives;
                            // codes other than zhifubao and weixin do nothing.
                            switch (paymentAdapte.getCheckPayment()) {
                                case "zhifubao":
                                    alipay(response.getAlipayRequestString()); //调用支付宝支付
                                    break;
                                case "weixin":
                                    wxPayResult(response);
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Both checks must pass; otherwise the pay_weixin toast is shown and false is returned.
     */
    private boolean isWXAppInstalledAndSupported(Context context, IWXAPI msgApi) {
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();

        if (!sIsWXAppInstalledAndSupported) {
            Toast.makeText(context, R.string.pay_weixin, Toast.LENGTH_SHORT).show();
        }

        return sIsWXAppInstalledAndSupported;
    }

    /**
     * 微信支付结果信息
     */
    private void wxPayResult(PayResultInfo response) {
        // The static pay type and the order number are written first, clearing any earlier order
        // number from shared preferences; the WeChat result itself is not handled in this class.
        PgyApplication.PAY_TYPE = "CARD_RECHARGE";
        SharePreferencesUtil.clearCardRecharge(this);
        SharePreferencesUtil.setCardRecharge(this, response.getEntity().getOrderNumber());

        Intent it = new Intent();
        // The prepay fields are copied into intent extras for PayMethod.initPay, with the package
        // value under the key package01.
        it.putExtra("appid", response.getWeixinPrepayMap().getAppid());
        it.putExtra("noncestr", response.getWeixinPrepayMap().getNoncestr());
        it.putExtra("package01", response.getWeixinPrepayMap().getPackages());
        it.putExtra("partnerid", response.getWeixinPrepayMap().getPartnerid());
        it.putExtra("prepayid", response.getWeixinPrepayMap().getPrepayid());
        it.putExtra("sign", response.getWeixinPrepayMap().getSign());
        it.putExtra("timestamp", response.getWeixinPrepayMap().getTimestamp());

        new PayMethod().initPay(this, it);
        // isFirst is restored as soon as the payment is handed off, without waiting for its
        // result.
        isFirst = true;
    }

    /**
     * 调用支付宝支付
     */
    private void alipay(String payInfo) {
        // payV2 blocks until the user finishes the Alipay flow, so it runs on a new thread and
        // posts its result map to mHandler.
        final String payInfo1 = payInfo;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(payInfo1, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it handles
     * messages on the main thread's looper.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // On success it opens RechargeResultActivity, forwarding isOrderSure, and
                    // finishes this screen; any other status allows submission again, shows a
                    // failure toast and closes the progress dialog.
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        showToast(R.string.pay_success);
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), RechargeResultActivity.class);
                        intent.putExtra("extras:card_add", isOrderSure);
                        startActivity(intent);
                        finish();
                    } else {
                        isFirst = true;
                        // 判断resultStatus 为非"9000"则代表支付失败
                        showToast("充值失败");
                        stopMyProgressDialog();
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    showToast(getString(R.string.pay_tip2) + msg.obj);
                    break;
                }

                default:
                    break;
            }
        }
    };


    @Override
    protected void onStart() {
        // Closing the dialog here also covers the one rechargeConfirm leaves open when the user
        // comes back from a payment app.
        stopMyProgressDialog();
        super.onStart();
    }
}
