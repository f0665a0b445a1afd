/*
 * Runs the payment confirmation screen for a service order. On creation it loads the order details
 * and the allowed payment methods from the server, renders them, and preselects member card or
 * WeChat. Tapping a payment row stores that method's server id in payTypeId. The confirm button
 * posts the order number with that id, and the reply picks the next step: the member-card payment
 * screen, an Alipay payment run on a worker thread that reports back through mHandler, or a WeChat
 * payment started through PayMethod. payType_list must be loaded before any selection can set an
 * id.
 */
package com.telvafen.ihuanxiao.activitys.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.Utils.PayMethod;
import com.telvafen.ihuanxiao.Utils.StringUtils;
import com.telvafen.ihuanxiao.activitys.myinfo.membership.AddMemberCardActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.membership.MemberCardPayActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.membership.MemberShipActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.OrderSureEntity;
import com.telvafen.ihuanxiao.bean.PayResult;
import com.telvafen.ihuanxiao.bean.payTypeBean;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.EditDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 确认支付
 */
public class PaySureActivity extends BaseActivity {

    @BindView(R.id.ddqr_fuwuming_tv)
    TextView ddqr_fuwuming_tv;
    @BindView(R.id.ddqr_yuanjia_tv)
    TextView ddqr_yuanjia_tv;
    @BindView(R.id.ddqr_shouming_tv)
    TextView ddqr_shouming_tv;
    @BindView(R.id.ddqr_shuliang_tv)
    TextView ddqr_shuliang_tv;
    @BindView(R.id.ddqr_youhuijia_tv)
    TextView ddqr_youhuijia_tv;
    @BindView(R.id.order_click_code01)
    TextView order_click_code01;
    @BindView(R.id.order_click_ordertime01)
    TextView order_click_ordertime01;
    @BindView(R.id.order_click_servertime)
    TextView order_click_servertime;
    @BindView(R.id.order_click_lianxiren01)
    TextView order_click_lianxiren01;
    @BindView(R.id.order_click_lianxidianhua01)
    TextView order_click_lianxidianhua01;
    @BindView(R.id.order_click_lianxidizhi01)
    TextView order_click_lianxidizhi01;
    @BindView(R.id.ddqr_yingfu_tv)
    TextView ddqr_yingfu_tv;
    @BindView(R.id.redpacket_tv01)
    TextView redpacket_tv01;
    @BindView(R.id.topaytotalmoney)
    TextView topaytotalmoney;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ddqr_shuliang_lay)
    RelativeLayout ddqr_shuliang_lay;

    @BindView(R.id.rlyt_invoice)
    RelativeLayout rlyt_invoice;
    @BindView(R.id.order_click_bill)
    TextView order_click_bill;

    @BindView(R.id.rlyt_express)
    RelativeLayout rlyt_express;

    @BindView(R.id.tv_express)
    TextView tv_express;

    /**
     * Server id of the payment method currently selected. It stays null until setDefaultPay or a
     * row tap finds a matching entry in payType_list. quzhifu sends it and compares it with the
     * per-method ids below.
     */
    String payTypeId;
    /**
     * Each per-method id is filled only when that method is selected. After a successful confirm,
     * equality with payTypeId decides which payment flow runs.
     */
    String payTypeId_memberCard;//会员卡
    String payTypeId_zhifubao;//支付宝
    String payTypeId_weixin;//微信
    String payTypeId_hdfk;

    @BindView(R.id.order_click_remark)
    TextView order_click_remark;
    @BindView(R.id.rlyt_card_pay)
    RelativeLayout rlyt_card_pay;
    @BindView(R.id.ddqr_zhifubao_lay)
    RelativeLayout ddqr_zhifubao_lay;
    @BindView(R.id.ddqr_weixin_lay)
    RelativeLayout ddqr_weixin_lay;
    @BindView(R.id.ddqr_hdfk_lay)
    RelativeLayout ddqr_hdfk_lay;
    @BindView(R.id.order_click_zhifufangshi_tv)
    TextView order_click_zhifufangshi_tv;
    @BindView(R.id.ddqr_zfb_img)
    ImageView ddqr_zfb_img;
    @BindView(R.id.iv_card_selected)
    ImageView iv_card_selected;
    @BindView(R.id.ddqr_weixin_img)
    ImageView ddqr_weixin_img;
    @BindView(R.id.ddqr_hdfk_img)
    ImageView ddqr_hdfk_img;

    /**
     * orderNumber comes from the launching intent and is the key for every request here.
     * canOfflinePay is copied from the order's serve object in updateUi.
     */
    String orderNumber, canOfflinePay;
    /**
     * Filled by updateUi in server order. Each entry pairs a method code such as "weixin" with the
     * id the server expects back.
     */
    ArrayList<payTypeBean> payType_list = new ArrayList<>();
    /**
     * Alipay order string taken from the confirm reply just before pay() reads it on the worker
     * thread.
     */
    String payInfo = null;
    /**
     * Message code that carries the Alipay result map from the worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Static flag set to true just before WeChat payment is started. Nothing in this class resets
     * it.
     */
    public static boolean topayweixinfail = false;
    /** 支付方式列表中选中的一项 (GoToPayAdapter 据此打勾) */
    public static int clickPosition = -1;
    /**
     * Set once WeChat payment has been launched, so that onStart closes this screen when the user
     * comes back from WeChat.
     */
    boolean isWeixin = false;
    /**
     * Built with a null app id at field initialisation. It is used here only to check that WeChat
     * is installed and supports the API.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    private Context context;

    @Override
    public int getLayoutId() {
        // Layout that holds the order summary, the payment method rows and the confirm button.
        return R.layout.activity_zhifuxuanze;
    }


    @Override
    public void initView() {
        context = this;
        tvTitle.setText(R.string.sure_pay);
        // ORs the strike-through bit into the existing paint flags, so the original-price text
        // keeps its other flags and is drawn crossed out.
        ddqr_yuanjia_tv.getPaint().setFlags(ddqr_yuanjia_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        orderNumber = getIntent().getStringExtra("orderNumber");
        // Shares the order number with OrderSureActivity through its static field.
        OrderSureActivity.orderNumber = orderNumber;
        LogUtil.d("lyz", "orderNumber--->" + orderNumber);
        // Starts the asynchronous load. The payment rows, the default selection and the prices all
        // appear only after the reply arrives.
        getZFChoiceData();

    }

    @Override
    public void initData() {

    }

    /**
     * The confirm button validates and submits. Each payment row marks its own radio image as
     * selected and the other three as unselected, then scans payType_list for its code and copies
     * the matching id into payTypeId and its own per-method field.
     */
    @OnClick({R.id.ddqr_quren_btn, R.id.ddqr_weixin_lay, R.id.ddqr_zhifubao_lay, R.id.ddqr_hdfk_lay, R.id.rlyt_card_pay})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ddqr_quren_btn:
                // payTypeId is still null when the loaded list had neither a memberCard nor a
                // weixin entry (so setDefaultPay found nothing) and the user has not tapped a row
                // whose code exists.
                if (payTypeId == null) {
                    showToast(R.string.select_pay_way);
                    return;
                } else {
                    // WeChat availability is checked before any request is sent, so a missing or
                    // too old WeChat app stops here with a toast and the server is never asked to
                    // confirm.
                    if (payTypeId.equals(payTypeId_weixin)) {
                        if (!isWXAppInstalledAndSupported(context, msgApi)) {
                            return;
                        }
                    }
                    quzhifu();
                }
                break;
            case R.id.ddqr_weixin_lay:

                iv_card_selected.setImageResource(R.mipmap.listradio_n);
                ddqr_zfb_img.setImageResource(R.mipmap.listradio_n);
                ddqr_weixin_img.setImageResource(R.mipmap.listradio_s);
                ddqr_hdfk_img.setImageResource(R.mipmap.listradio_n);
                // The loop does not break, so if the list repeats a code, the last matching
                // entry's id wins.
                for (int i = 0; i < payType_list.size(); i++) {
                    if (payType_list.get(i).getPayType_code().equals("weixin")) {
                        payTypeId = payType_list.get(i).getPayType_Id();
                        payTypeId_weixin = payType_list.get(i).getPayType_Id();
                    }

                }
                break;

            case R.id.ddqr_zhifubao_lay:
                iv_card_selected.setImageResource(R.mipmap.listradio_n);
                ddqr_zfb_img.setImageResource(R.mipmap.listradio_s);
                ddqr_weixin_img.setImageResource(R.mipmap.listradio_n);
                ddqr_hdfk_img.setImageResource(R.mipmap.listradio_n);
                for (int i = 0; i < payType_list.size(); i++) {
                    if (payType_list.get(i).getPayType_code().equals("zhifubao")) {
                        payTypeId = payType_list.get(i).getPayType_Id();
                        payTypeId_zhifubao = payType_list.get(i).getPayType_Id();
                    }
                }
                break;
            case R.id.ddqr_hdfk_lay:
                iv_card_selected.setImageResource(R.mipmap.listradio_n);
                ddqr_zfb_img.setImageResource(R.mipmap.listradio_n);
                ddqr_weixin_img.setImageResource(R.mipmap.listradio_n);
                ddqr_hdfk_img.setImageResource(R.mipmap.listradio_s);
                for (int i = 0; i < payType_list.size(); i++) {
                    // The cash-on-delivery row is matched by the code "xianjin", not by its view
                    // name.
                    if (payType_list.get(i).getPayType_code().equals("xianjin")) {
                        payTypeId = payType_list.get(i).getPayType_Id();
                        payTypeId_hdfk = payType_list.get(i).getPayType_Id();
                    }
                }
                break;
            case R.id.rlyt_card_pay:
                iv_card_selected.setImageResource(R.mipmap.listradio_s);
                ddqr_zfb_img.setImageResource(R.mipmap.listradio_n);
                ddqr_weixin_img.setImageResource(R.mipmap.listradio_n);
                ddqr_hdfk_img.setImageResource(R.mipmap.listradio_n);
                //判断有没有会员卡
                for (int i = 0; i < payType_list.size(); i++) {
                    if (payType_list.get(i).getPayType_code().equals("memberCard")) {
                        payTypeId = payType_list.get(i).getPayType_Id();
                        payTypeId_memberCard = payType_list.get(i).getPayType_Id();
                    }

                }
                break;
        }
    }

    /**
     * Combines the two SDK checks. A toast is shown only on failure, and callers just return on
     * false.
     */
    private boolean isWXAppInstalledAndSupported(Context context, IWXAPI msgApi) {
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();
        if (!sIsWXAppInstalledAndSupported) {
            showToast(R.string.no_install);
        }

        return sIsWXAppInstalledAndSupported;
    }

    //确认支付请求
    private void quzhifu() {
        // Without a network connection nothing is sent and HttpDialog is shown instead.
        if (HttpJudGe.isNetworkConnected(context)) {
            startMyProgressDialog(this);
            // Posts orderNumber and the selected payTypeId. The request is tagged with this
            // activity.
            OkHttpUtils.post().url(" https://shop-api.example:8446/app/shop/v53/serveOrder/PayConfirm").tag(this).addParams("orderNumber", orderNumber).addParams("payTypeId", payTypeId).build().
                    execute(new Callback<String>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopMyProgressDialog();
                            showToast(R.string.server_busy);
                        }

                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
                            // The progress dialog is closed as soon as the body is read, before it
                            // is parsed or acted on.
                            stopMyProgressDialog();
                            return response.body().string();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Every occurrence of "package" in the body becomes "packages", so the
                            // WeChat prepay key maps onto the field read by getPackages. The word
                            // is rewritten anywhere else in the body too.
                            String s = response.replace("package", "packages");
                            // A body starting with "<html>" is treated as a server error page
                            // rather than JSON.
                            if (s != null && !s.startsWith("<html>")) {
                                OrderSureEntity orderSureEntity = new Gson().fromJson(s, OrderSureEntity.class);
                                String message = orderSureEntity.getMessage();
                                // The server message is handled whether or not the call succeeded.
                                // A message containing "添加" opens the no-member-card dialog, one
                                // containing "余额" opens the low-balance dialog, and any other text
                                // is toasted.
                                if (message != null) {
                                    if (message.contains("添加")) {
                                        noMemberCard();
                                    } else if (message.contains("余额")) {
                                        moneyNotEnough();
                                    } else {
                                        showToast(message);
                                    }
                                }

                                // On success PgyApplication.PAY_TYPE is set to "SERVICE", and
                                // three independent checks compare payTypeId with each per-method
                                // id. A cash-on-delivery selection matches none of them, so for it
                                // success only shows the message.
                                if (orderSureEntity.isSuccess()) {
                                    PgyApplication.PAY_TYPE = "SERVICE";
                                    if (payTypeId.equals(payTypeId_memberCard)) {
                                        Intent intent = new Intent(PaySureActivity.this, MemberCardPayActivity.class);
                                        intent.putExtra("orderNumber", orderNumber);
                                        // The payment list from the reply is passed as a
                                        // Serializable extra together with the order number.
                                        intent.putExtra("extras:order_sure", (Serializable) orderSureEntity.getList());
                                        ActivityUtil.jumpToAnotherActivity(PaySureActivity.this, intent);
                                    }
                                    if (payTypeId.equals(payTypeId_zhifubao)) {
                                        //支付宝支付
                                        payInfo = orderSureEntity.getAlipayRequestString();
                                        pay();
                                    }
                                    if (payTypeId.equals(payTypeId_weixin)) {
                                        //微信支付
                                        topayweixinfail = true;
                                        Intent it = new Intent();
                                        it.putExtra("appid", orderSureEntity.getWeixinPrepayMap().getAppid());
                                        it.putExtra("noncestr", orderSureEntity.getWeixinPrepayMap().getNoncestr());
                                        // The prepay package value travels under the extra key
                                        // "package01".
                                        it.putExtra("package01", orderSureEntity.getWeixinPrepayMap().getPackages());
                                        it.putExtra("partnerid", orderSureEntity.getWeixinPrepayMap().getPartnerid());
                                        it.putExtra("prepayid", orderSureEntity.getWeixinPrepayMap().getPrepayid());
                                        it.putExtra("sign", orderSureEntity.getWeixinPrepayMap().getSign());
                                        it.putExtra("timestamp", orderSureEntity.getWeixinPrepayMap().getTimestamp());
                                        new PayMethod().initPay(context, it);
                                        // isWeixin is set only after the payment request is handed
                                        // to PayMethod. This lets the next onStart, which happens
                                        // when returning from WeChat, finish this screen.
                                        isWeixin = true;
                                    }
                                }
                            } else {
                                showToast(R.string.server_busy);
                            }

                        }
                    });


        } else {
            HttpDialog httpDailog = new HttpDialog();
            httpDailog.show(this);
        }
    }

    //  支付成功则通知服务器已服务
    private void yizhifuZT() {
        // Called after Alipay reports success. It posts the user's token and the order number, and
        // success shows the has_pay toast.
        if (HttpJudGe.isNetworkConnected(context)) {
            OkHttpUtils.post().url(" https://shop-api.example:8446/app/shop/v53/serveOrder/paySuccess").tag(this)
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .addParams("orderNumber", orderNumber)
                    .build().
                    execute(new Callback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showToast(R.string.server_busy);
                        }

                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            if (response != null && !((String) response).startsWith("<html>")) {
                                try {
                                    JSONObject jsonObject = new JSONObject((String) response);
                                    // getString turns a boolean true into "true", so a JSON true
                                    // or "true" both match. A missing key throws and is only
                                    // logged by the catch.
                                    if (jsonObject.getString("success").equals("true")) {
                                        showToast(R.string.has_pay);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                showToast(R.string.server_busy);
                            }
                        }
                    });
        } else {
            HttpDialog httpDailog = new HttpDialog();
            httpDailog.show(this);
        }
    }

    //支付方式展示
    private void getZFChoiceData() {


        // Loads the order details and the payment method list for orderNumber. updateUi does all
        // parsing and rendering.
        if (HttpJudGe.isNetworkConnected(context)) {
            startMyProgressDialog(this);
            OkHttpUtils.post().url(" https://shop-api.example:8446/app/shop/v53/serveOrder/PayDetail").tag(this).addParams("orderNumber", orderNumber).build().
                    execute(new Callback() {

                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            // As in quzhifu, the progress dialog closes when the body arrives,
                            // before updateUi runs.
                            stopMyProgressDialog();
                            return response.body().string();
                        }


                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopMyProgressDialog();
                            showToast(R.string.server_busy);
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            updateUi(response);
                        }
                    });


        } else {
            HttpDialog httpDailog = new HttpDialog();
            httpDailog.show(this);
        }


    }

    /**
     * Parses the detail reply. The payment list is read first, so the payment rows are set up even
     * if later parsing fails. Any missing required key throws, and the catch leaves the remaining
     * views unset.
     */
    private void updateUi(Object response) {
        if (response != null && !((String) response).startsWith("<html>")) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject((String) response);
                JSONArray payTypeWay_st = jsonObject.getJSONArray("payTypeWay");
                // The list is cleared only when the new array is non-empty. With an empty array,
                // initPayType hides every row and setDefaultPay finds no id, so confirm shows
                // select_pay_way.
                if (payTypeWay_st.length() > 0) {
                    payType_list.clear();
                    for (int i = 0; i < payTypeWay_st.length(); i++) {
                        JSONObject item = payTypeWay_st.getJSONObject(i);
                        String payType_name = item.optString("name");
                        String payType_code = item.optString("code");
                        String payType_Id = item.optString("Id");
                        payTypeBean ptbean = new payTypeBean(payType_name, payType_code, payType_Id);
                        payType_list.add(ptbean);
                    }

                }
                initPayType();
                // optString returns the nested object's JSON text, which is parsed again. If
                // entity is absent, optString gives "" and new JSONObject throws, leaving all
                // order fields empty.
                String entity_st = jsonObject.optString("entity");
                JSONObject entity_obj = new JSONObject(entity_st);
                ddqr_shuliang_tv.setText(entity_obj.optString("serveCount"));
                ddqr_youhuijia_tv.setText("¥ " + StringUtils.format3(entity_obj.optDouble("money")));
                order_click_code01.setText(entity_obj.optString("orderNumber"));
                order_click_ordertime01.setText(entity_obj.optString("createTime"));
                order_click_servertime.setText(entity_obj.optString("serveTime"));
                order_click_lianxiren01.setText(entity_obj.optString("contactMan"));
                order_click_lianxidianhua01.setText(entity_obj.optString("mobilePhone"));
                order_click_lianxidizhi01.setText(entity_obj.optString("address"));
                // Amount due is money minus balanceAmount. For example, money 100 and
                // balanceAmount 20 give 80, and the same figure is shown again in topaytotalmoney.
                ddqr_yingfu_tv.setText("¥ " + StringUtils.format3(entity_obj.optDouble("money") - entity_obj.optDouble("balanceAmount")));
                // The row holding ddqr_shuliang_lay is hidden when balanceAmount is exactly zero
                // and shown otherwise.
                if (0.0 == entity_obj.optDouble("balanceAmount")) {
                    ddqr_shuliang_lay.setVisibility(View.GONE);
                } else {
                    ddqr_shuliang_lay.setVisibility(View.VISIBLE);
                }
                redpacket_tv01.setText("¥ " + StringUtils.format3(entity_obj.optDouble("balanceAmount")));
                topaytotalmoney.setText("¥ " + StringUtils.format3(entity_obj.optDouble("money") - entity_obj.optDouble("balanceAmount")));
                boolean supportOfferInvoice = entity_obj.optBoolean("supportOfferInvoice");
                boolean offerInvoice = entity_obj.optBoolean("offerInvoice");
                boolean supportDeliver = entity_obj.optBoolean("supportDeliver");
                boolean deliver = entity_obj.optBoolean("deliver");
                // The invoice row appears only when the order supports invoices. Its text then
                // shows need or no_need from offerInvoice. The delivery row below follows the same
                // rule with supportDeliver and deliver.
                if (supportOfferInvoice) {
                    rlyt_invoice.setVisibility(View.VISIBLE);
                    if (offerInvoice) {
                        order_click_bill.setText(R.string.need);
                    } else {
                        order_click_bill.setText(R.string.no_need);
                    }
                } else {
                    rlyt_invoice.setVisibility(View.GONE);
                }

                if (supportDeliver) {
                    rlyt_express.setVisibility(View.VISIBLE);
                    if (deliver) {
                        tv_express.setText(R.string.need);
                    } else {
                        tv_express.setText(R.string.no_need);
                    }
                } else {
                    rlyt_express.setVisibility(View.GONE);
                }


                String remark = entity_obj.optString("remark");
                // A JSON null remark comes back from optString as the text "null", so it is
                // filtered out together with the empty string and replaced by a single space.
                if (remark != null && !remark.equals("") && !remark.equals("null")) {
                    order_click_remark.setText(remark);
                } else {
                    order_click_remark.setText(" ");
                }
                // getJSONObject throws when serve, serveOption or payType is missing, which skips
                // every setter after it.
                JSONObject jsonserve = entity_obj.getJSONObject("serve");

                ddqr_fuwuming_tv.setText(jsonserve.optString("name"));
                ddqr_yuanjia_tv.setText("¥ " + StringUtils.format3(jsonserve.optDouble("marketPrice")));
                canOfflinePay = jsonserve.optString("canOfflinePay");
                JSONObject jsonserveOption = entity_obj.getJSONObject("serveOption");
                ddqr_shouming_tv.setText(jsonserveOption.optString("name"));
                JSONObject jsonpayType = entity_obj.getJSONObject("payType");

                // Shows the payment type name stored on the order, independent of the radio
                // selected in the list.
                order_click_zhifufangshi_tv.setText(jsonpayType.optString("name"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(R.string.server_busy);
        }
    }

    @Override
    protected void onStart() {
        // Runs on every start. On the first start isWeixin is still false, so nothing happens.
        super.onStart();
        fromWeiXin();
    }

    //来自微信支付
    public void fromWeiXin() {
        // After a WeChat payment was launched, this sets the shared PgyApplication.pageState to 5
        // and LOrderIcon to true, the same values used on Alipay failure, and closes the screen.
        // It does not wait for a WeChat result.
        if (isWeixin) {
            PgyApplication.pageState = 5;
            PgyApplication.LOrderIcon = true;
            PaySureActivity.this.finish();
        }
    }

    /**
     * 支付宝支付
     */
    public void pay() {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result
        // map is posted to mHandler, which handles it on the thread that created the handler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PaySureActivity.this);
                // payInfo must already hold the order string from quzhifu. The second argument
                // asks the SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Receives the Alipay result on the thread that created the activity, so it can toast, start
     * activities and finish.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Only resultStatus "9000" is handled as success. It toasts, notifies the
                    // server through yizhifuZT, opens PayResultActivity and finishes. Any other
                    // status toasts failure, sets pageState to 5 and LOrderIcon to true, then
                    // finishes.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast(R.string.pay_success);
                        yizhifuZT();
                        Intent it = new Intent(PaySureActivity.this.context, PayResultActivity.class);
                        startActivity(it);
                        PaySureActivity.this.finish();
                    } else {
                        showToast(R.string.pay_failure);
                        PgyApplication.pageState = 5;
                        PgyApplication.LOrderIcon = true;
                        PaySureActivity.this.finish();
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // SDK_CHECK_FLAG only shows the pay_tip2 toast.
                    showToast(R.string.pay_tip2);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Hides all four payment rows and then shows only those whose code appears in payType_list.
     * For example, a list with zhifubao and xianjin shows just the Alipay and cash rows. It then
     * picks the default from whether memberCard was present.
     */
    public void initPayType() {
        rlyt_card_pay.setVisibility(View.GONE);
        ddqr_zhifubao_lay.setVisibility(View.GONE);
        ddqr_weixin_lay.setVisibility(View.GONE);
        ddqr_hdfk_lay.setVisibility(View.GONE);
        boolean isMemberCard = false;
        for (int i = 0; i < payType_list.size(); i++) {
            if (payType_list.get(i).getPayType_code().equals("memberCard")) {
                rlyt_card_pay.setVisibility(View.VISIBLE);
                isMemberCard = true;
            }
            if (payType_list.get(i).getPayType_code().equals("zhifubao")) {
                ddqr_zhifubao_lay.setVisibility(View.VISIBLE);
            }
            if (payType_list.get(i).getPayType_code().equals("weixin")) {
                ddqr_weixin_lay.setVisibility(View.VISIBLE);
            }
            if (payType_list.get(i).getPayType_code().equals("xianjin")) {
                ddqr_hdfk_lay.setVisibility(View.VISIBLE);
            }
        }

        setDefaultPay(isMemberCard);


    }

    /**
     * Member card is preferred as the default. Otherwise the WeChat radio is marked, and payTypeId
     * gets the weixin id only if such an entry exists, so the WeChat radio can look selected while
     * payTypeId is still null.
     */
    public void setDefaultPay(boolean isMemberCard) {

        if (isMemberCard) {
            iv_card_selected.setImageResource(R.mipmap.listradio_s);
            ddqr_zfb_img.setImageResource(R.mipmap.listradio_n);
            ddqr_weixin_img.setImageResource(R.mipmap.listradio_n);
            ddqr_hdfk_img.setImageResource(R.mipmap.listradio_n);
            //判断有没有会员卡
            for (int i = 0; i < payType_list.size(); i++) {
                if (payType_list.get(i).getPayType_code().equals("memberCard")) {
                    payTypeId = payType_list.get(i).getPayType_Id();
                    payTypeId_memberCard = payType_list.get(i).getPayType_Id();
                }

            }
        } else {
            iv_card_selected.setImageResource(R.mipmap.listradio_n);
            ddqr_zfb_img.setImageResource(R.mipmap.listradio_n);
            ddqr_weixin_img.setImageResource(R.mipmap.listradio_s);
            ddqr_hdfk_img.setImageResource(R.mipmap.listradio_n);
            for (int i = 0; i < payType_list.size(); i++) {
                if (payType_list.get(i).getPayType_code().equals("weixin")) {
                    payTypeId = payType_list.get(i).getPayType_Id();
                    payTypeId_weixin = payType_list.get(i).getPayType_Id();
                }

            }

        }


    }

    /**
     * Shown when the confirm reply's message contains "添加". The positive button opens
     * AddMemberCardActivity with extras:card_pay set to true, and the negative listener does
     * nothing itself.
     */
    public void noMemberCard() {
        EditDialog dialog = new EditDialog(this);
        dialog.builder();
        dialog.setTitle(getString(R.string.no_add_member_card));
        dialog.setMsg(getString(R.string.no_member_card_tip));
        dialog.setPositiveButton(getString(R.string.to_add), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaySureActivity.this, AddMemberCardActivity.class);
                intent.putExtra("extras:card_pay", true);
                ActivityUtil.jumpToAnotherActivity(PaySureActivity.this, intent);
            }
        });

        dialog.setNegativeButton(getString(R.string.i_see), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();

    }

    /**
     * Shown when the confirm reply's message contains "余额". The positive button opens
     * MemberShipActivity with extras:card_add true and toActivity false, and the negative listener
     * does nothing itself.
     */
    public void moneyNotEnough() {

        EditDialog dialog = new EditDialog(this);
        dialog.builder();
        dialog.setTitle(getString(R.string.no_enouth_money));
        dialog.setMsg(getString(R.string.no_enouth_money_tip));
        dialog.setPositiveButton(getString(R.string.to_recharge), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaySureActivity.this, MemberShipActivity.class);
                intent.putExtra("extras:card_add", true);
                intent.putExtra("toActivity", false);
                ActivityUtil.jumpToAnotherActivity(PaySureActivity.this, intent);
            }
        });

        dialog.setNegativeButton(getString(R.string.i_see), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }


}
