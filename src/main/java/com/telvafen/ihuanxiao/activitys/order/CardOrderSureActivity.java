/*
 * Confirms and pays for a membership card order. initData fills the screen from the launching
 * Intent: the item, its prices and the allowed payment types. onStart reloads the shipping address
 * each time the screen shows. The confirm button runs orderSure's checks, then postOrderSure sends
 * the order, and parseJson routes the server reply to Alipay, WeChat, cash on delivery or straight
 * to the result screen. The fields payTypeId, addressId, isInvoice, isdeliver, billType and the
 * isFirst guard are shared across these steps. AdressSHActivity.xuzedizhi and
 * PgyApplication.addressId carry address choices between screens.
 */
package com.telvafen.ihuanxiao.activitys.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.Utils.PayMethod;
import com.telvafen.ihuanxiao.activitys.myinfo.address.AdressSHActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.address.NewAddrActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.AddList;
import com.telvafen.ihuanxiao.bean.MealDetailsBean;
import com.telvafen.ihuanxiao.bean.PayResult;
import com.telvafen.ihuanxiao.bean.payTypeBean;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardOrderSureActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_cardordersure;
    }


    /**************************微信支付*********************************/

    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

    /****************************支付宝支付*************************************/
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Alipay order string taken from the confirm reply in parseJson. pay() passes it to payV2, so
     * it must be set before pay() runs.
     */
    String payInfo = null;
    /**
     * Submission guard. orderSure only proceeds while this is false and sets it to true. The
     * validation failures, network errors, Alipay failures and the WeChat hand-off set it back to
     * false so the confirm button works again.
     */
    boolean isFirst = false;
     /**
      * These order strings are copied from the launching Intent in initData. shuliang is later
      * sent as count, and yingfu, without commas, as money.
      */
     String fuwuming="";
     String shichangjia="";
     String option_select="";
     String shuliang="";
     String youhuijia="";
     String yingfu="";
     String option_Id="";
    /**
     * Address id sent with the order. onStart resets it to empty, then setAdress,
     * parseAddressJson, a match in the address list or an onActivityResult pick fills it.
     * orderSure refuses to post while it is null or empty.
     */
    String addressId="";
    /**
     * Remark returned by RemarkActivity under request code 112 and sent as remark. It is also
     * passed back into RemarkActivity as that screen's starting value.
     */
    String beizhu="";
    /**
     * Id of the currently chosen payment type. orderSure and parseJson compare it against
     * payTypeId_weixin, payTypeId_zhifubao and payTypeId_hdfk. initData preselects the weixin
     * entry if the list has one.
     */
    String payTypeId="";
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2. PayResult reads the
                    // resultStatus value from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     *对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(CardOrderSureActivity.this, R.string.pay_success, Toast.LENGTH_SHORT).show();
                        ActivityUtil.toAnotherActivity(CardOrderSureActivity.this,PayResultActivity.class);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        isFirst = false;
                        // Any status other than the success code lands here. Clearing isFirst just
                        // above and closing the dialog here lets the user press confirm again.
                        stopMyProgressDialog();
                        Toast.makeText(CardOrderSureActivity.this, R.string.pay_failure1, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(CardOrderSureActivity.this, getString(R.string.pay_tip2) + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付业务
     */
    private void pay() {
        // payV2 blocks until the Alipay flow ends, so it runs on a new worker thread rather than
        // the UI thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CardOrderSureActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result crosses back to the main thread through mHandler and is handled under
                // SDK_PAY_FLAG.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /*********************** 微信支付 *****************************/
    String appid,noncestr,package01,partnerid,prepayid,sign,timestamp;



    /**
     * Wires the three radio groups. Their listeners keep isInvoice, billType and isdeliver in step
     * with the user's choice, and postOrderSure sends these strings as they stand.
     */
    @Override
    public void initView() {
        // 选择开具发票
        radiobtn_gp
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Choosing yes sets isInvoice to 1, defaults billType to person and shows
                        // the invoice header area. Any other choice clears billType, so an empty
                        // type is sent.
                        if (checkedId == radiobtn_shi.getId()) {
                            isInvoice = "1";
                            billType="person";
                            llyt_invoice.setVisibility(View.VISIBLE);
                        } else {
                            billType="";
                            isInvoice = "0";
                            llyt_invoice.setVisibility(View.GONE);
                        }
                    }
                });
        // 选择配送服务
        radiobtn_isdeliver_gp
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Choosing yes hides txv_deliverinfo and any other choice shows it.
                        // isdeliver is sent as the Isdeliver parameter.
                        if (checkedId == radiobtn_isdeliver_shi.getId()) {
                            isdeliver = "1";
                            txv_deliverinfo.setVisibility(View.GONE);
                        } else {
                            isdeliver = "0";
                            txv_deliverinfo.setVisibility(View.VISIBLE);
                        }
                    }
                });

        //选择发票类型
        radiogp_nature.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any button other than radiobtn_personal maps to company.
                if(i==radiobtn_personal.getId()){
                    billType="person";
                }else{
                    billType="company";
                }
            }
        });
    }

    /**
     * Reads the order details and options from the Intent. yingfu and shichangjia must be present,
     * because yingfu is parsed as a number and shichangjia is compared with the empty string.
     * payType_list must be present too, because it is iterated.
     */
    @Override
    public void initData() {
        // Clears any address id left in the application-wide field, so onStart takes the
        // default-address branch instead of reusing an earlier selection.
        PgyApplication.addressId=null;
        Intent it=getIntent();
       // serve_state is forwarded unchanged to AdressSHActivity whenever an address row is tapped.
       isChangeAddress=it.getBooleanExtra("serve_state", false);
        offerInvoice=it.getBooleanExtra("offerInvoice", false);
        Isdeliver=it.getBooleanExtra("Isdeliver", false);
        //服务项是否支持开具发票
        if(offerInvoice){
            include_isinvoice.setVisibility(View.VISIBLE);
        }else{
            include_isinvoice.setVisibility(View.GONE);
        }
        //服务项是否支持配送
        if(Isdeliver){
            lin_isdeliver.setVisibility(View.VISIBLE);
            //初始化选择”不需配送“
            isdeliver="0";
        }else{
            lin_isdeliver.setVisibility(View.GONE);
        }

        fuwuming=it.getStringExtra("fuwuming");
        shichangjia=it.getStringExtra("shichangjia");
        option_select=it.getStringExtra("option_select");
        shuliang=it.getStringExtra("shuliang");
        youhuijia=it.getStringExtra("youhuijia");
        yingfu=it.getStringExtra("yingfu");
        Id=it.getStringExtra("Id");
        option_Id=it.getStringExtra("option_Id");
        // option_Id falls back to empty so it can still be sent as the serveOptionId parameter.
        if(option_Id==null){
            option_Id="";
        }

        // Commas are stripped before parsing, for example 1,234.50 becomes 1234.50. A non-numeric
        // value throws NumberFormatException here.
        Double yingfu_dou = Double.valueOf(yingfu.replace(",", ""));
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumFractionDigits(2);

        ddqr_fuwuming_tv.setText(fuwuming);
        tvNeedMoney.setText(yingfu);
        // An empty market price hides both the original-price label and its value.
        if(shichangjia.equals("")){
            ddqr_yuanjia_tv01.setVisibility(View.GONE);
            tvMarketMoney.setVisibility(View.GONE);
        }else{
            ddqr_yuanjia_tv01.setVisibility(View.VISIBLE);
            tvMarketMoney.setVisibility(View.VISIBLE);
            tvMarketMoney.setText(shichangjia);
        }
        ddqr_shouming_tv.setText(option_select);

        ddqr_shuliang_tv.setText(shuliang);
        // tvDajieju is read again in parseJson. Text equal to 0.00 there skips the payment SDKs
        // entirely.
        tvDaizhifu.setText(yingfu);
        tvDajieju.setText(yingfu);
        // Each payment row starts hidden and is shown only if the server-supplied list contains
        // its code: zhifubao, weixin or xianjin.
        payType_list=(ArrayList<payTypeBean>) it.getSerializableExtra("payType_list");
        ddqr_zhifubao_lay.setVisibility(View.GONE);
        ddqr_weixin_lay.setVisibility(View.GONE);
        ddqr_hdfk_lay.setVisibility(View.GONE);
        v_hdfk.setVisibility(View.GONE);
        for(int i=0;i<payType_list.size();i++){
            if(payType_list.get(i).getPayType_code().equals("zhifubao")){
                ddqr_zhifubao_lay.setVisibility(View.VISIBLE);
            }
            if(payType_list.get(i).getPayType_code().equals("weixin")){
                ddqr_weixin_lay.setVisibility(View.VISIBLE);
            }
            if(payType_list.get(i).getPayType_code().equals("xianjin")){
                ddqr_hdfk_lay.setVisibility(View.VISIBLE);
                v_hdfk.setVisibility(View.VISIBLE);
            }
        }
        // WeChat is drawn as selected by default, and the loop below sets payTypeId to match.
        // Without a weixin entry, payTypeId stays empty and orderSure asks the user to choose.
        ddqr_zfb_img.setImageResource(R.mipmap.listradio_n);
        ddqr_weixin_img.setImageResource(R.mipmap.listradio_s);
        ddqr_hdfk_img.setImageResource(R.mipmap.listradio_n);
        // If several entries share the weixin code, the last one wins.
        for(int i=0;i<payType_list.size();i++){

            if(payType_list.get(i).getPayType_code().equals("weixin")){
                payTypeId=payType_list.get(i).getPayType_Id();
                payTypeId_weixin=payType_list.get(i).getPayType_Id();
            }
        }

        ddqr_youhuijia_lay.setVisibility(View.VISIBLE);
        ddqr_addr_lay.setVisibility(View.VISIBLE);
        ddqr_queren_relay.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.pay_sure);

        ddqr_addaddr_lay.setVisibility(View.VISIBLE);
        include2.setVisibility(View.GONE);


        // ORing keeps the existing paint flags while adding strike-through; the next line adds
        // anti-aliasing the same way.
        tvMarketMoney.getPaint().setFlags(tvMarketMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);   //中划线
        tvMarketMoney.setPaintFlags(tvMarketMoney.getPaintFlags() | Paint.ANTI_ALIAS_FLAG);  //去锯齿
        ddqr_yuanjia_tv01.getPaint().setFlags(ddqr_yuanjia_tv01.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);   //中划线

    }

    /**
     * Runs on first show and on every return from the address or remark screens. It resets
     * addressId, then either shows the address chosen in AdressSHActivity or fetches the default
     * one. It always queries the full list last, and a match on PgyApplication.addressId there can
     * replace the shown address.
     */
    @Override
    protected void onStart() {
        // Any progress dialog left open by postOrderSure is closed whenever the screen becomes
        // visible again.
        stopMyProgressDialog();
        super.onStart();
        // Cleared so an id from an earlier visit is not sent. The branches below and the
        // asynchronous replies refill it.
        addressId="";
        //如果是在收货地址列表选择的默认地址，则显示默认地址
        if(AdressSHActivity.xuzedizhi!=null && PgyApplication.addressId!=null){
            // Both static fields must be set; a non-null xuzedizhi alone falls through to fetching
            // the default address.
            setAdress();
        }else{
            //获取默认地址
            getAdressData();
        }

        // Runs regardless of the branch above. Its callback arrives later and may replace the
        // address and toggle the add-address and address views.
        postAddressQuery();
    }

    @Override
    protected void onDestroy() {
        // Clears the static selection so a later order screen does not start with this screen's
        // address.
        super.onDestroy();
        AdressSHActivity.xuzedizhi=null;
    }

    /**
     * 设置地址
     */
    private void setAdress() {
        // Requires AdressSHActivity.xuzedizhi to be non-null, which onStart checks before calling.
        // Fills the address card and shows it in place of the add-address prompt.
        add_user.setText(AdressSHActivity.xuzedizhi.getUserName());
        add_phone.setText(AdressSHActivity.xuzedizhi.getMobilePhone());
        add_lianxidizhi.setText(AdressSHActivity.xuzedizhi.getAddress());
        ddqr_addaddr_lay.setVisibility(View.GONE);
        include2.setVisibility(View.VISIBLE);
        ivJiantou.setBackgroundResource(R.mipmap.icon_next);
        select_address_ima01.setBackgroundResource(R.mipmap.icon_location_gray);
        // acquiescent is a string, and the default badge shows only when it equals true exactly.
        if(AdressSHActivity.xuzedizhi.getAcquiescent().equals("true")){
            address_moren.setVisibility(View.VISIBLE);
        }else{
            address_moren.setVisibility(View.GONE);
        }
        addressId=AdressSHActivity.xuzedizhi.getOrderaddrid();
    }

    /**
     * Loads the member's addresses. An empty list sets mydizhi true and sfymrdz false, so tapping
     * add-address opens NewAddrActivity. A non-empty list shows the card and fills it from the
     * entry whose Id equals PgyApplication.addressId. Network errors and success false leave the
     * screen untouched.
     */
    public void postAddressQuery(){
        OkHttpUtils
                .post()
                .url(" https://api.shop.example:8446/app/shop/v53/member/addressList?")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken() != null ? PgyApplication.userInfo.getToken() : "")
                .addParams("mobilePhone",PgyApplication.userInfo.getEntity().getMobilePhone() != null ? PgyApplication.userInfo.getEntity().getMobilePhone() : "")
                .build()
                .execute(new Callback() {
                    // The body is read as a string in the parse step, and onResponse receives that
                    // string.
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        try {
                            // Any JSON error is caught below and only printed, leaving the screen
                            // as it was.
                            JSONObject jo = new JSONObject(response.toString());
                            boolean success = jo.getBoolean("success");
                            if (!success) {
                                return;
                            }
                            JSONArray jsonarray = jo.getJSONArray("list");
                            // Zero entries shows the add-address prompt. Any entries switch to the
                            // address card even when none matches, in which case the card keeps
                            // whatever text it already had.
                            if(jsonarray.length()==0){
                                mydizhi=true;
                                sfymrdz=false;
                                ddqr_addaddr_lay.setVisibility(View.VISIBLE);
                                include2.setVisibility(View.GONE);
                            }else if(jsonarray.length()>0){
                                mydizhi=false;
                                sfymrdz=true;
                                ddqr_addaddr_lay.setVisibility(View.GONE);
                                include2.setVisibility(View.VISIBLE);
                                for(int i=0;i<jsonarray.length();i++){
                                    JSONObject js=jsonarray.getJSONObject(i);
                                    String orderaddrid=js.getString("Id");
                                    // PgyApplication.addressId is null after initData or an
                                    // add-address tap. equals(null) is then false for every entry,
                                    // so nothing here overrides the address set elsewhere.
                                    if(orderaddrid.equals(PgyApplication.addressId)){
                                        addressId=js.getString("Id");
                                        add_user.setText(js.getString("contactMan"));
                                        add_phone.setText(js.getString("mobilePhone"));
                                        add_lianxidizhi.setText(js.getString("address"));
                                        ddqr_addaddr_lay.setVisibility(View.GONE);
                                        include2.setVisibility(View.VISIBLE);
                                        ivJiantou.setBackgroundResource(R.mipmap.icon_next);
                                        select_address_ima01.setBackgroundResource(R.mipmap.icon_location_gray);
                                        if(js.getString("acquiescent").equals("true")){
                                            address_moren.setVisibility(View.VISIBLE);
                                        }else{
                                            address_moren.setVisibility(View.GONE);
                                        }
                                    }

                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * 获得系统默认地址
     */
    private void getAdressData() {
        // Queries only when online and otherwise shows HttpDialog. Network errors are dropped
        // silently, and a reply goes to parseAddressJson.
        if (HttpJudGe.isNetworkConnected(this)) {
            OkHttpUtils
                    .post()
                    .url(" https://api.shop.example:8446/app/shop/v53/member/addressChoose")
                    .tag(this)
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .build()
                    .execute(new Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response, int i) throws Exception {
                            String objName = response.body().string();
                            return objName;
                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {
                        }

                        @Override
                        public void onResponse(Object o, int i) {
                            parseAddressJson((String) o);
                        }
                    });

        }else{
            new HttpDialog().show(this);
        }
    }
    /**
     * 解析系统默认地址
     */
    public void parseAddressJson(String result) {

        // Expects success plus an entity object with contactMan, mobilePhone, address and Id.
        // optString yields empty for missing keys, so a missing Id leaves addressId empty and
        // orderSure will refuse to post.
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                String entity_st = jsonObject.optString("entity");
                JSONObject entity_obj = new JSONObject(entity_st);

                String moren_contactMan = entity_obj.optString("contactMan");
                String moren_mobilePhone = entity_obj.optString("mobilePhone");
                String moren_address = entity_obj.optString("address");
                String Id = entity_obj.optString("Id");
                addressId=Id;

                // Only the address, contact and phone slots of AddList are filled, just enough to
                // feed the text views below.
                moren_bean = new AddList(null, moren_address, moren_contactMan, null, null, null, null, null, null, moren_mobilePhone,null);
                if (moren_bean != null) {
                    add_user.setText(moren_bean.getUserName());
                    add_phone.setText(moren_bean.getMobilePhone());
                    add_lianxidizhi.setText(moren_bean.getAddress());
                    ddqr_addaddr_lay.setVisibility(View.GONE);
                    include2.setVisibility(View.VISIBLE);
                    ivJiantou.setBackgroundResource(R.mipmap.icon_next);
                    select_address_ima01.setBackgroundResource(R.mipmap.icon_location_gray);
                    // The default badge is shown here without checking acquiescent, unlike the
                    // other address paths.
                    address_moren.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * 去下单并支付
     */
    public static String cardNumber;// 下单成功后返回的订单号
    private String isInvoice="0";//是否开具发票  0,不开发票，1开发票
    private String isdeliver="0";//是否需要配送服务，0,不需配送  1是需要配送
    /**
     * Filled from the Intent extra Id and sent as serveId.
     */
    String Id="";
    /**
     * Empty unless an invoice is requested; person or company otherwise.
     */
    String billType="";

    /**
     * Called from orderSure after its checks pass. It opens the progress dialog, posts every
     * collected field and passes the body to parseJson. A network error clears the guard and the
     * dialog and shows a generic error.
     */
    private void postOrderSure() {
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils
                    .post()
                    .url(" https://api.shop.example:8446/app/shop/v53/memberCard/confirm")
                    .tag(this)
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .addParams("count",shuliang)
                    .addParams("serveId", Id)
                    .addParams("serveOptionId", option_Id+"")
                    .addParams("money",yingfu.replace(",", ""))
                    .addParams("payTypeId", payTypeId)
                    .addParams("offerInvoice", isInvoice)
                    .addParams("Isdeliver", isdeliver)
                    .addParams("billType", billType)
                    .addParams("billhead", et_invoice_header.getText().toString())
                    .addParams("remark", beizhu)
                    .addParams("addressId", addressId)
                    .build()
                    .execute(new Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response, int i) throws Exception {
                            String result = response.body().string();
                            return result;
                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            isFirst = false;
                            stopMyProgressDialog();
                            showToast(R.string.result_error);
                        }

                        @Override
                        public void onResponse(Object o, int i) {
                            // The shared application field is set to CARD before parseJson runs
                            // any payment path.
                            PgyApplication.PAY_TYPE = "CARD";
                            parseJson((String) o);
                        }
                    });

        } else {
            new HttpDialog().show(this);
        }
    }
    /**
     * 解析下单结果并发起支付
     */
    public void parseJson(String result) {
        // A null body, or one beginning with an html tag, is treated as a server error page. The
        // guard and dialog are reset and a generic error is shown.
        if (result == null || result.startsWith("<html>")) {
            isFirst = false;
            stopMyProgressDialog();
            showToast(R.string.result_error);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // success is read as a string, so the check below is a text comparison with true.
            // optString returns empty, never null, for a missing key.
            String success = jsonObject.optString("success");
            String message = jsonObject.optString("message");
            if(message!=null) {
                isFirst = false;
            }
            // On success the guard is set again, the order number is stored in the static
            // cardNumber, and the route depends on the total and the chosen payment type.
            if (success.equals("true")) {
                isFirst = true;
                String entity = jsonObject.optString("entity");
                JSONObject obj = new JSONObject(entity);
                cardNumber = obj.optString("orderNumber");
                // A total shown as 0.00 goes straight to PayResultActivity without calling any
                // payment SDK.
                if (tvDajieju.getText().toString().trim().equals("0.00")) {
                    Intent it = new Intent(this, PayResultActivity.class);
                    startActivity(it);
                } else {
                    // Cash on delivery opens the result screen with the extra hdfk. The three ifs
                    // are independent, so each one whose stored id equals payTypeId runs.
                    if (payTypeId != null && payTypeId.equals(payTypeId_hdfk)) {
                        Intent it = new Intent(this, PayResultActivity.class);
                        it.putExtra("hdfk", "hdfk");
                        startActivity(it);
                    }
                    // payTypeId_zhifubao is set only after the Alipay row has been tapped, so
                    // until then this comparison is false.
                    if (payTypeId.equals(payTypeId_zhifubao)) {
                        String alipayRequestString = jsonObject.optString("alipayRequestString");
                        payInfo = alipayRequestString;
                        pay();
                    }
                    // Copies the prepay fields from weixinPrepayMap into an Intent and hands it to
                    // PayMethod.initPay. The JSON key package travels under the extra name
                    // package01.
                    if (payTypeId.equals(payTypeId_weixin)) {
                        String weixinPrepayMap = jsonObject.optString("weixinPrepayMap");
                        JSONObject j_weixinPrepayMap = new JSONObject(weixinPrepayMap);
                        appid = j_weixinPrepayMap.optString("appid");
                        noncestr = j_weixinPrepayMap.optString("noncestr");
                        package01 = j_weixinPrepayMap.optString("package");
                        partnerid = j_weixinPrepayMap.optString("partnerid");
                        prepayid = j_weixinPrepayMap.optString("prepayid");
                        sign = j_weixinPrepayMap.optString("sign");
                        timestamp = j_weixinPrepayMap.optString("timestamp");
                        Intent it = new Intent();
                        it.putExtra("appid", appid);
                        it.putExtra("noncestr", noncestr);
                        it.putExtra("package01", package01);
                        it.putExtra("partnerid", partnerid);
                        it.putExtra("prepayid", prepayid);
                        it.putExtra("sign", sign);
                        it.putExtra("timestamp", timestamp);
                        new PayMethod().initPay(this, it);
                        // The guard is released right after handing off to WeChat, so confirm can
                        // be pressed again while that flow is open.
                        isFirst = false;
                    }

                }
            } else  {
                // Any success value other than true shows the server message and closes the
                // dialog. The guard was already cleared above because message is never null.
                stopMyProgressDialog();
                showToast(message);
            }
        } catch (Exception e) {
            // Parse errors are only printed.
            e.printStackTrace();
        }
    }

    /**
     * 收货地址回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles RESULT_OK only. Request code 0 comes from the address screens and carries an
        // AddList extra; 112 comes from RemarkActivity and carries remark.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 0:
                        // On return this runs after onStart, so the pick is applied after
                        // onStart's reset. The asynchronous address replies started in onStart can
                        // still overwrite it when they arrive.
                        AddList addBean = (AddList) data.getSerializableExtra("AddList");
                        Log.d("devA", "RESULT_OK--AddList-->" + addBean.toString());
                    if (addBean != null) {
                        add_user.setText(addBean.getUserName());
                        add_phone.setText(addBean.getMobilePhone());
                        add_lianxidizhi.setText(addBean.getAddress());
                        ddqr_addaddr_lay.setVisibility(View.GONE);
                        include2.setVisibility(View.VISIBLE);
                        select_address_ima01.setBackgroundResource(R.mipmap.icon_location_gray);
                        if(addBean.getAcquiescent().equals("true")){
                            address_moren.setVisibility(View.VISIBLE);
                        }else{
                            address_moren.setVisibility(View.GONE);
                        }
                        addressId=addBean.getOrderaddrid();
                    }
                    break;
                    case 112:
                        beizhu = data.getStringExtra("remark");
                        // An empty remark restores the placeholder text and grey colour; otherwise
                        // the remark is shown in dark text.
                        if (MaStringUtil.isEmpty(beizhu)) {
                            ddqr_beizhu_tv.setText(R.string.add_remarks);
                            ddqr_beizhu_tv.setTextColor(getResources().getColor(R.color.text999999));
                        } else {
                            ddqr_beizhu_tv.setTextColor(0xff222222);
                            ddqr_beizhu_tv.setText(beizhu);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * One handler serves every tappable row. Each payment row redraws the three radio images and
     * stores the matching id in both payTypeId and that type's own field, which parseJson compares
     * against later.
     */
    @OnClick({R.id.ddqr_addaddr_lay, R.id.ddqr_zhifubao_lay, R.id.ddqr_weixin_lay, R.id.ddqr_hdfk_lay, R.id.include2, R.id.ddqr_beizu_lay, R.id.ddqr_quren_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ddqr_quren_btn:
                orderSure();
                break;
            case R.id.ddqr_zhifubao_lay:
                if(true){
                    ddqr_zfb_img.setImageResource(R.mipmap.listradio_s);
                    ddqr_weixin_img.setImageResource(R.mipmap.listradio_n);
                    ddqr_hdfk_img.setImageResource(R.mipmap.listradio_n);
                    for(int i=0;i<payType_list.size();i++){
                        if(payType_list.get(i).getPayType_code().equals("zhifubao")){
                            payTypeId=payType_list.get(i).getPayType_Id();
                            payTypeId_zhifubao=payType_list.get(i).getPayType_Id();
                        }
                    }
                }
                break;
            case R.id.ddqr_weixin_lay:
                if(true){
                    ddqr_zfb_img.setImageResource(R.mipmap.listradio_n);
                    ddqr_weixin_img.setImageResource(R.mipmap.listradio_s);
                    ddqr_hdfk_img.setImageResource(R.mipmap.listradio_n);
                    for(int i=0;i<payType_list.size();i++){

                        if(payType_list.get(i).getPayType_code().equals("weixin")){
                            payTypeId=payType_list.get(i).getPayType_Id();
                            payTypeId_weixin=payType_list.get(i).getPayType_Id();
                        }
                    }
                }
                break;
            case R.id.ddqr_hdfk_lay:
                if(true){
                    ddqr_zfb_img.setImageResource(R.mipmap.listradio_n);
                    ddqr_weixin_img.setImageResource(R.mipmap.listradio_n);
                    ddqr_hdfk_img.setImageResource(R.mipmap.listradio_s);
                    for(int i=0;i<payType_list.size();i++){
                        if(payType_list.get(i).getPayType_code().equals("xianjin")){
                            payTypeId=payType_list.get(i).getPayType_Id();
                            payTypeId_hdfk=payType_list.get(i).getPayType_Id();
                        }
                    }
                }
                break;
            case R.id.ddqr_addaddr_lay:
                //点击添加收货地址，如果没有收货地址，跳转到新建收货地址界面
                PgyApplication.addressId=null;
                // Only when postAddressQuery found no saved addresses does this open
                // NewAddrActivity directly. Otherwise it opens the address list for request code
                // 0.
                if(mydizhi&&!sfymrdz){
                    Intent it = new Intent(this, NewAddrActivity.class);
                    it.putExtra("order_sure","sure");
                    it.putExtra("my_address", mydizhi);
                    ActivityUtil.toAnotherActivity(this, it);
                }else{
                    Intent it = new Intent(this, AdressSHActivity.class);
                    it.putExtra("serve_state", isChangeAddress);
                    ActivityUtil.toAnotherActivityForResult(this, it, 0);
                }
                break;
            case R.id.include2:
                // 查看地址列表
                Log.e("devB","addressid="+PgyApplication.addressId);
                // Tapping the shown address opens the list for a new choice, returned under
                // request code 0.
                Intent it = new Intent(this, AdressSHActivity.class);
                it.putExtra("serve_state", isChangeAddress);
                ActivityUtil.toAnotherActivityForResult(this, it, 0);
                break;
            case R.id.ddqr_beizu_lay:
                // 选择备注
                Intent ain = new Intent(this, RemarkActivity.class);
                // The current remark is passed in so the editor starts with it.
                ain.putExtra("remark", beizhu);
                startActivityForResult(ain, 112);
                break;
            default:
                break;
        }
    }


    /**
     * Confirm button entry point. Checks run in order: a payment is chosen, WeChat is available
     * when it is chosen, an address is present, and a header is filled in when an invoice is
     * requested. Each failure clears isFirst and returns; only when all pass does postOrderSure
     * run with the guard still set.
     */
    public void orderSure() {
        // A tap while isFirst is true is ignored, which stops duplicate orders while a request is
        // in flight.
        if (!isFirst) {
            isFirst = true;
            if(TextUtils.isEmpty(payTypeId)){
                showToast(R.string.pay_tip8);
                isFirst = false;
                return;
            }
            // 选择微信支付时检查微信是否可用
            if(payTypeId.equals(payTypeId_weixin)){ //微信支付
                // The helper shows its own toast, so nothing more is shown here.
                if(!isWXAppInstalledAndSupported(this, msgApi)){
                    isFirst = false;
                    return;
                }
            }
            if(addressId==null||addressId.isEmpty()){
                isFirst = false;
                showToast(R.string.pay_tip10);
                return;
            }

            // A header made only of spaces counts as empty because of trim.
            if (isInvoice.equals("1") && TextUtils.isEmpty(et_invoice_header.getText().toString().trim())) {
                showToast(R.string.please_input_invoice_header1);
                isFirst = false;
                return;
            }
            postOrderSure();
        }
    }

    /**
     * 判断是否安装或者支持微信
     */
    private static boolean isWXAppInstalledAndSupported(Context context,IWXAPI api) {
        // Both must hold: the app is installed and supports the payment API.
        boolean sIsWXAppInstalledAndSupported = api.isWXAppInstalled() && api.isWXAppSupportAPI();
        if (!sIsWXAppInstalledAndSupported) {
            Toast.makeText(context, R.string.pay_weixin, Toast.LENGTH_SHORT).show();
        }
        return sIsWXAppInstalledAndSupported;

    }

    @Override
    public void finish() {
        // Clears the static address selection on every finish, including the Alipay success path,
        // before the normal finish runs.
        AdressSHActivity.xuzedizhi=null;
        super.finish();
    }



    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.include2)
    LinearLayout include2;
    @BindView(R.id.add_lianxidizhi)
    TextView add_lianxidizhi;
    @BindView(R.id.add_user)
    TextView add_user;
    @BindView(R.id.add_phone)
    TextView add_phone;
    @BindView(R.id.address_moren)
    TextView address_moren;
    @BindView(R.id.ddqr_addaddr_lay)
    LinearLayout ddqr_addaddr_lay;
    @BindView(R.id.ddqr_addr_lay)
    LinearLayout ddqr_addr_lay;
    @BindView(R.id.select_address_ima01)
    ImageView select_address_ima01;
    @BindView(R.id.ddqr_fuwuming_tv)
    TextView ddqr_fuwuming_tv;
    @BindView(R.id.ddqr_yuanjia_tv01)
    TextView ddqr_yuanjia_tv01;
    @BindView(R.id.ddqr_shouming_tv)
    TextView ddqr_shouming_tv;
    @BindView(R.id.ddqr_shuliang_tv)
    TextView ddqr_shuliang_tv;
    @BindView(R.id.ddqr_beizhu_tv)
    TextView ddqr_beizhu_tv;
    @BindView(R.id.ddqr_zfb_img)
    ImageView ddqr_zfb_img;
    @BindView(R.id.ddqr_zhifubao_lay)
    RelativeLayout ddqr_zhifubao_lay;
    @BindView(R.id.ddqr_weixin_img)
    ImageView ddqr_weixin_img;
    @BindView(R.id.ddqr_weixin_lay)
    RelativeLayout ddqr_weixin_lay;
    @BindView(R.id.ddqr_hdfk_img)
    ImageView ddqr_hdfk_img;
    @BindView(R.id.ddqr_hdfk_lay)
    RelativeLayout ddqr_hdfk_lay;
    @BindView(R.id.v_hdfk)
    View v_hdfk;
    @BindView(R.id.ddqr_queren_relay)
    RelativeLayout ddqr_queren_relay;
    @BindView(R.id.include_isinvoice)
    View include_isinvoice;
    @BindView(R.id.radiobtn_isdeliver_fou)
    RadioButton radiobtn_isdeliver_fou;
    @BindView(R.id.radiobtn_isdeliver_shi)
    RadioButton radiobtn_isdeliver_shi;
    @BindView(R.id.radiobtn_isdeliver_gp)
    RadioGroup radiobtn_isdeliver_gp;
    @BindView(R.id.radiobtn_fou)
    RadioButton radiobtn_fou;
    @BindView(R.id.radiobtn_shi)
    RadioButton radiobtn_shi;
    @BindView(R.id.radiobtn_gp)
    RadioGroup radiobtn_gp;
    @BindView(R.id.ddqr_youhuijia_lay)
    RelativeLayout ddqr_youhuijia_lay;
    @BindView(R.id.ivJiantou)
    ImageView ivJiantou;
    @BindView(R.id.adress_beijing)
    LinearLayout adress_beijing;
    @BindView(R.id.lin_isdeliver)
    LinearLayout lin_isdeliver;
    @BindView(R.id.txv_deliverinfo)
    TextView txv_deliverinfo;
    @BindView(R.id.tv_need_money)
    TextView tvNeedMoney;
    @BindView(R.id.tv_market_money)
    TextView tvMarketMoney;
    @BindView(R.id.tv_daizhifu)
    TextView tvDaizhifu;
    @BindView(R.id.tv_dajieju)
    TextView tvDajieju;
    @BindView(R.id.et_invoice_header)
    EditText et_invoice_header;
    @BindView(R.id.llyt_invoice)
    LinearLayout llyt_invoice;
    @BindView(R.id.radiobtn_personal)
    RadioButton radiobtn_personal;
    @BindView(R.id.radiobtn_company)
    RadioButton radiobtn_company;
    @BindView(R.id.radiogp_nature)
    RadioGroup radiogp_nature;
    @BindView(R.id.lineView)
    View lineView;

    ArrayList<MealDetailsBean> meallist;
    /**
     * Payment types from the Intent, read in initData and on every payment-row tap.
     */
    ArrayList<payTypeBean> payType_list;
    /**
     * 是否更改了地址
     */
    boolean isChangeAddress;
    /**
     * Default address built in parseAddressJson; it only feeds the address card.
     */
    AddList moren_bean;
    //微信
    String payTypeId_weixin;
    /**
     * payTypeId_zhifubao is set only when the Alipay row is tapped. payTypeId_weixin is also set
     * in initData, and payTypeId_hdfk only on a cash-row tap.
     */
    String payTypeId_zhifubao;
    String payTypeId_hdfk;
    /**
     * 该服务项目是否提供开具发票
     */
    boolean offerInvoice;
    /**
     * Whether the item supports delivery, read from the Intent. The user's 0 or 1 choice is held
     * separately in the lowercase isdeliver.
     */
    boolean Isdeliver ;

    String doServeFirstTime;
    String doServeLastDays;

    /**
     * Set by postAddressQuery: an empty list makes mydizhi true and sfymrdz false, and a non-empty
     * list the reverse. Before that reply arrives both are false, so an add-address tap opens the
     * list screen.
     */
    boolean sfymrdz=false;
    boolean mydizhi=false;
}
