/*
 * Shows the details of one service package and leads a signed-in user from reading its purchase
 * agreement to the order confirmation screen. Each time the screen starts, postMealDetail posts
 * the package id and user token, and updateServiceDetail parses the JSON reply into fields and
 * loads the package page into the WebView. onClick and placeAnOrder then read those shared fields,
 * and placeAnOrder packs them into an Intent for OrderSureActivity. A header button offers a phone
 * call, which on Android M and later is gated by the CALL_PHONE runtime permission.
 */
package com.telvafen.ihuanxiao.activitys.order;

import butterknife.OnClick;
import butterknife.BindView;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.MealDetailsBean;
import com.telvafen.ihuanxiao.bean.payTypeBean;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.PackageDealDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MealOrderActivity extends BaseActivity {
    @BindView(R.id.btn_add)
    ImageView btn_add;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.meal_web)
    WebView meal_web;
    @BindView(R.id.imv_sure)
    ImageView imv_sure;
    @BindView(R.id.lin_read)
    LinearLayout lin_read;
    @BindView(R.id.package_xiadan_btn)
    Button package_xiadan_btn;
    /**
     * order_id comes from the launching Intent; the other strings are filled only by a successful
     * detail response and stay null until then.
     */
    String url, order_id, taocanprice,taocanNumber, unEffectiveTime, totalAmount, Id, codeStr, xieyiInfo;
    /**
     * ischeck records whether the agreement box is ticked; the agreement dialog or the radio
     * toggle sets it, and ordering is refused while it is false.
     */
    boolean ischeck = false, isCardPay, offerInvoice, deliver, existsvoucher;//是否支持会员卡购买
    /**
     * Both lists are cleared and rebuilt only when the server array is non-empty, so an empty
     * array leaves the previous entries in place.
     */
    ArrayList<payTypeBean> payType_list = new ArrayList<>();
    ArrayList<MealDetailsBean> meallist = new ArrayList<>();
    double voucherPrice;
    /**
     * Discount subtracted from the package price in placeAnOrder; it is set only by qualifying
     * content items and never reset, so a value from an earlier response stays.
     */
    double delprice = 0;
    String areaCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mealorder;
    }

    @Override
    public void initView() {
        btn_add.setVisibility(View.VISIBLE);
        btn_add.setImageResource(R.mipmap.icon_tel_customservice);

        // The "serve_id" extra is sent as the "id" parameter of the detail request.
        order_id = getIntent().getStringExtra("serve_id");
        // The WebView is configured here, before updateServiceDetail loads any page into it.
        remoteFilial();
    }

    @Override
    public void initData() {
    }


    /**
     * When offline, shows HttpDialog and sends nothing; otherwise shows a progress dialog and
     * posts id and token, reads the body in parseNetworkResponse, and hands the returned string to
     * updateServiceDetail via onResponse.
     */
    public void postMealDetail() {
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils
                    .post()
                    .url(" https://shop.example:8446/app/ihuanxiao/v53/taocan/detail")
                    .tag(this)
                    .addParams("id", order_id)
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .build()
                    .execute(new Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            // The progress dialog is closed here on the success path and in
                            // onError on failure, so it closes either way.
                            stopMyProgressDialog();
                            String response2 = response.body().string();
                            Log.e("chj", response2);
                            return response2;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopMyProgressDialog();
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            updateServiceDetail((String) response);
                        }
                    });
        } else {
            new HttpDialog().show(this);
        }
    }

    /**
     * A false "success" only shows a toast and changes no field; a missing required key throws
     * JSONException, which stops parsing midway, so fields assigned before that key keep their new
     * values and later ones keep their old values.
     */
    public void updateServiceDetail(String response) {
        try {
            JSONObject js = new JSONObject(response);
            boolean success = js.getBoolean("success");
            if (!success) {
                Toast.makeText(this, R.string.family_phone_tip6, Toast.LENGTH_SHORT).show();
            } else {

                existsvoucher = js.optBoolean("existsvoucher");
                String voucherPrice2 = js.optString("voucherPrice");
                // An empty string gives 0; for example "20" gives 20.0.
                voucherPrice = voucherPrice2.isEmpty() ? 0 : Double.valueOf(voucherPrice2);

                JSONObject entity = js.getJSONObject("entity");
                String taocanUrl = js.optString("taocanUrl");

                // The page URL is a top-level field of the reply, not part of entity.
                meal_web.loadUrl(taocanUrl);
                tv_title.setText(entity.getString("name"));
                isCardPay = entity.optBoolean("supportMemberCard");
                areaCode = entity.optString("areaProjectCode");
                unEffectiveTime = entity.getString("unEffectiveTime");//何时生效
                offerInvoice = entity.optBoolean("offerInvoice");//是否开具发票
                deliver = entity.optBoolean("deliver");
                taocanprice = entity.getString("taocanPrice");
                taocanNumber=entity.getString("taocanNumber");
                codeStr = entity.getString("code");
                Id = entity.getString("Id");

                // Read before payType, so a missing taocanContent key stops parsing before the pay
                // types are rebuilt.
                JSONArray content = js.getJSONArray("taocanContent");
                totalAmount = js.optString("totalAmount");
                xieyiInfo = js.optString("xieyiInfo");

                //支付方式数组
                JSONArray payType = js.getJSONArray("payType");
                if (payType.length() > 0) {
                    payType_list.clear();
                    for (int i = 0; i < payType.length(); i++) {
                        JSONObject item = payType.getJSONObject(i);
                        String payType_name = item.optString("name");
                        String payType_code = item.optString("code");
                        String payType_Id = item.optString("Id");
                        payTypeBean ptbean = new payTypeBean(payType_name, payType_code, payType_Id);
                        payType_list.add(ptbean);
                    }
                }

                if (content.length() > 0) {
                    meallist.clear();
                    for (int j = 0; j < content.length(); j++) {
                        JSONObject item = content.getJSONObject(j);
                        String serveName = item.optString("serveName");
                        // The item's optionName is passed as the second MealDetailsBean argument.
                        String payType_code = item.optString("optionName");
                        String amount = item.optString("amount");
                        String taocanType = item.optString("taocanType");
                        String taocanText = item.optString("taocanText");
                        String taocanTextCode = item.optString("taocanTextCode");
                        String jkzxPrice = item.optString("jkzxPrice");
                        // For example, a user who already bought the product and an item with
                        // jkzxPrice 50 gives delprice 50; if several items qualify, the last one
                        // wins.
                        if (PgyApplication.userInfo.getEntity().getBoughtProduct() && item.optDouble("jkzxPrice") > 0) {
                            delprice = item.optDouble("jkzxPrice");
                        }
                        MealDetailsBean mealDetailsBean = new MealDetailsBean(serveName, payType_code, amount,taocanType,taocanText,taocanTextCode,jkzxPrice);
                        meallist.add(mealDetailsBean);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once while taocanprice is null, that is until a detail response has been parsed,
     * so the button does nothing before the data arrives.
     */
    public void placeAnOrder() {
        if (taocanprice == null) {
            return;
        }
        // Example: price "299", delprice 50, voucherPrice 20 gives 229.0.
        double payAmount = Double.valueOf(taocanprice) - delprice - voucherPrice;

        Intent intent = new Intent(this, OrderSureActivity.class);
        intent.putExtra("Id", Id);
        intent.putExtra("state", "meal");
        // The lists travel as serializable Intent extras.
        intent.putExtra("payType_list", payType_list);
        intent.putExtra("meallist", meallist);
        intent.putExtra("doServeFirstTime", unEffectiveTime);
        intent.putExtra("offerInvoice", offerInvoice);
        intent.putExtra("Isdeliver", deliver);
        // The service name is read back from the title, which updateServiceDetail set from the
        // entity name.
        intent.putExtra("fuwuming", tv_title.getText().toString());
        // Negative results are clamped: price 30 with a 50 voucher gives -20, sent as "0.0";
        // otherwise the double is concatenated, for example "229.0".
        intent.putExtra("yingfu", (payAmount < 0 ? 0 : payAmount) + "");
        intent.putExtra("taocanNumber",taocanNumber);
        intent.putExtra("totalAmount", totalAmount);
        intent.putExtra("supportMemberCard", isCardPay);
        intent.putExtra("areaProjectCode",areaCode);
        ActivityUtil.jumpToAnotherActivity(this, intent);
    }

    /**
     * 统一修改webview设置，集中管理
     */
    private void remoteFilial() {
        // JavaScript is enabled for the package page, and a plain WebViewClient keeps link
        // navigation inside this WebView.
        meal_web.getSettings().setJavaScriptEnabled(true);//启用JS脚本
        meal_web.getSettings().setAppCacheEnabled(true);
        meal_web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        meal_web.setWebViewClient(new WebViewClient());
    }

    @OnClick({R.id.iv_back, R.id.btn_add, R.id.lin_read, R.id.imv_sure, R.id.package_xiadan_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.btn_add:
                callPhoneDialog();
                break;
            case R.id.lin_read:
                // The dialog shows the agreement text from the reply; only its confirm button
                // ticks the box, and closing it any other way leaves ischeck unchanged.
                PackageDealDialog dialog = new PackageDealDialog(this);
                dialog.builder().setTitle(xieyiInfo, "购买服务套餐协议");
                dialog.setPositiveButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ischeck = true;
                        imv_sure.setBackgroundResource(R.mipmap.radio_s);
                    }
                });
                dialog.show();

                break;
            case R.id.imv_sure:
                // Tapping the radio image flips the ticked state and swaps its image to match.
                if (ischeck) {
                    ischeck = false;
                    imv_sure.setBackgroundResource(R.mipmap.radio_n);
                } else {
                    ischeck = true;
                    imv_sure.setBackgroundResource(R.mipmap.radio_s);
                }
                break;
            case R.id.package_xiadan_btn:
                // Checks run in order: signed in, agreement ticked, then the "jkzx" case for users
                // who already bought the product, who get a toast instead of an order.
                if (PgyApplication.userInfo.isState()) {
                    if (ischeck) {
                        if (PgyApplication.userInfo.getEntity().getBoughtProduct() && codeStr.equals("jkzx")) {
                            showToast("365会员与健康专享套餐享受相同的特权，您可以直接购买血压仪");
                        } else {
                            placeAnOrder();
                        }
                    } else {
                        showToast("请先阅读并同意购买协议");
                    }
                } else {
                    // A signed-out user is sent to the sign-in screen with a slide-up transition.
                    Toast.makeText(this, R.string.login_tip, Toast.LENGTH_SHORT).show();
                    ActivityUtil.toAnotherActivity(this, SignInActivity.class);
                    overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
                }
                break;
            case R.id.iv_place_order:
            case R.id.ycjx_xiadan_btn:
                placeAnOrder();
                break;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The detail is fetched again on every start, so returning from sign-in or the order
        // screen refreshes all fields.
        postMealDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The confirm button logs an analytics event and then goes through the permission check before
     * calling; the negative button only closes the dialog.
     */
    public void callPhoneDialog() {
        new AlertDialog(this).builder().setTitle(getString(R.string.order_phone_title, "955000"))
                .setMsg(getString(R.string.order_phone_message))
                .setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(MealOrderActivity.this, "IHX_EVENT_1");
                        applyPermission();
                    }
                })
                .setNegativeButton()
                .show();
    }

    /**
     * 申请权限
     */
    private void applyPermission() {
        /**
         * 检查是否有相应的权限
         */
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M) {
            // From Android M the permission is checked at run time; if it is missing, the request
            // is made with code 123 and the call waits for onRequestPermissionsResult.
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},123);
                return;
            }else{
                callPhone();
            }
        }else{
            // Below Android M the permission is granted at install time, so the call is placed at
            // once.
            callPhone();
        }
    }

    /**
     * 打电话
     */
    private void callPhone(){
        // ACTION_CALL dials at once without the dialer's confirmation step, which is why
        // CALL_PHONE is needed.
        Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:955000"));
        startActivity(it);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123:
                // The call is placed only when the first result is a grant; on denial nothing
                // happens, and other request codes go to the superclass.
                if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){//点击了ACCEPT 允许
                    callPhone();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
