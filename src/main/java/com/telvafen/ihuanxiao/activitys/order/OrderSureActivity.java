/*
 * Confirms and places an order for either a single service or a package ("meal"), then starts
 * payment. initData reads everything from the launching intent, chooses which sections and payment
 * methods to show, and preselects WeChat. onStart shows either the address picked on the address
 * screen or the member's default address loaded from the server. After the user sets address,
 * date, remark, invoice and delivery, and maybe spends part of a balance against the total,
 * orderSure validates the order and locks it, postOrderSure sends it, and parseJson routes the
 * reply to the result page, the member-card screen, Alipay or WeChat Pay. The isFirst lock is
 * released on the failure and hand-off paths so the user can submit again.
 */
package com.telvafen.ihuanxiao.activitys.order;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.Utils.PayMethod;
import com.telvafen.ihuanxiao.Utils.StringUtils;
import com.telvafen.ihuanxiao.activitys.myinfo.address.AdressSHActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.address.NewAddrActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.membership.MemberCardPayActivity;
import com.telvafen.ihuanxiao.adapters.MealDetailsAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.AddList;
import com.telvafen.ihuanxiao.bean.MealDetailsBean;
import com.telvafen.ihuanxiao.bean.OrderSureEntity;
import com.telvafen.ihuanxiao.bean.PayResult;
import com.telvafen.ihuanxiao.bean.payTypeBean;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.ListViewNoScroll;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 确认订单: 服务 (state "service") 或套餐 (state "meal") 的下单页. 选地址、服务时间、支付方式、
 * 发票和配送, 提交订单后交给支付宝、微信、会员卡或货到付款.
 */
public class OrderSureActivity extends BaseActivity {

    /** 最近一次下单 (或去支付) 的订单号, 支付结果页读取 */
    public static String orderNumber;

    TextView tv_title;
    LinearLayout ddqr_tjlxrxx_lay, ddqr_zffs_lay, lin_order, lin_meal, llyt_invoice, llyt_express, include2,
            layoutHongbao, adress_beijing, lin_count;
    RelativeLayout rlyt_card_pay, ddqr_zhifubao_lay, ddqr_weixin_lay, ddqr_hdfk_lay, ddqr_youhuijia_lay,
            ddqr_miaoshu_lay02, ddqr_qryy_relay, ddqr_queren_relay;
    ImageView iv_card_selected, ddqr_zfb_img, ddqr_weixin_img, ddqr_hdfk_img, ivJiantou, select_address_ima01;
    TextView ddqr_fwsj_tv, ddqr_beizhu_tv, tvMarketMoney, ddqr_yuanjia_tv01, ddqr_shouming_tv, ddqr_shuliang_tv,
            tvDaizhifu, tvDajieju, ddqr_fuwuming_tv, add_user, add_phone, address_moren, add_lianxidizhi,
            tvHongbaoMoney, tvNeedMoney, tvHongbaoDiyong, tvYouhuide, tvfuhao88, tvfuhao99, tv_tc_time,
            tv_mealcode, tv_mealcount, tv_mealname;
    View v_invoice, lineView, v_count;
    RadioGroup radiobtn_gp, radiogp_nature, radiogp_express;
    RadioButton radiobtn_shi, radiobtn_fou, radiobtn_personal, radiobtn_company, radiobtn_express_yes,
            radiobtn_express_no;
    EditText et_invoice_header, etMoney;
    ScrollView sllw;
    ListViewNoScroll list_meal;

    /**
     * Message code the Alipay thread uses to post its result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built while the activity is constructed. It is used only to check that WeChat is installed
     * and supports the API before a WeChat order is submitted.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

    /**
     * Order inputs copied from the intent in initData. yingfu and balanceAmount are amount strings
     * that may contain comma separators, which are stripped before they are parsed or sent.
     */
    String state, fuwuming, shichangjia, option_select, shuliang, yingfu, Id, option_Id, taocanNumber,
            doServeFirstTime, areaProjectCode, balanceAmount;
    boolean offerInvoice, Isdeliver, supportMemberCard;
    ArrayList<payTypeBean> payType_list;
    ArrayList<MealDetailsBean> meallist;

    /**
     * payTypeId is the Id of the method selected now. Each per-method field keeps the Id its code
     * had when it was last selected, so parseJson can work out which method the selected Id
     * belongs to.
     */
    String payTypeId, payTypeId_memberCard, payTypeId_zhifubao, payTypeId_weixin, payTypeId_hdfk;
    /**
     * Empty means no address yet; orderSure will not submit until showAddress fills this in.
     */
    String addressId = "";
    String beizhu = "";
    String serveTime = "";
    /**
     * The invoice and delivery choices are sent as "1"/"0" strings; billType stays empty unless an
     * invoice is wanted.
     */
    private String isInvoice = "0";
    private String billType = "";
    private String isdeliver = "0";
    /** 防止重复提交 */
    boolean isFirst = false;
    /** 地址列表为空时, 添加联系人进入新建地址 */
    boolean mydizhi = false;
    /**
     * Alipay order string from the server reply, read by the background thread in pay().
     */
    String payInfo;
    /** 红包抵用金额: 输入的金额, 不超过余额和应付 */
    double hongbao;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ordersure;
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.pay_sure);
        radiobtn_gp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing invoice "yes" copies the current nature choice into billType, so it is
                // set even if the nature group is never touched. Choosing "no" clears it and hides
                // the invoice fields.
                if (checkedId == radiobtn_shi.getId()) {
                    isInvoice = "1";
                    billType = radiobtn_company.isChecked() ? "company" : "person";
                    llyt_invoice.setVisibility(View.VISIBLE);
                } else {
                    isInvoice = "0";
                    billType = "";
                    llyt_invoice.setVisibility(View.GONE);
                }
            }
        });
        radiogp_nature.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The company button gives "company"; any other checked id gives "person".
                billType = checkedId == radiobtn_company.getId() ? "company" : "person";
            }
        });
        radiogp_express.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                isdeliver = checkedId == radiobtn_express_yes.getId() ? "1" : "0";
            }
        });
        // Strikes through the market price so it reads as the old price next to the amount due.
        tvMarketMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit recomputes the discount from the trimmed text.
                useHongbao(s.toString().trim());
            }
        });
    }

    /** 红包抵用: 显示抵用金额, 应付减去它 */
    private void useHongbao(String input) {
        double due = Double.valueOf(yingfu.replace(",", ""));
        try {
            // The amount is held between 0 and the smaller of the due total and the balance. With
            // yingfu "1,200.50", balance "30" and input "50", hongbao = max(0, min(50, min(1200.5,
            // 30))) = 30, and 1170.5 is shown as payable. Text that is not a number, including an
            // empty box, gives 0.
            hongbao = Math.max(0, Math.min(Double.valueOf(input), Math.min(due, Double.valueOf(balanceAmount.replace(",", "")))));
        } catch (NumberFormatException e) {
            hongbao = 0;
        }
        tvHongbaoDiyong.setText(StringUtils.format3(hongbao));
        tvYouhuide.setText(StringUtils.format3(hongbao));
        tvNeedMoney.setText(StringUtils.format3(due - hongbao));
        tvDajieju.setText(StringUtils.format3(due - hongbao));
    }

    @Override
    public void initData() {
        // Clearing the shared address Id skips onStart's picked-address branch until
        // PgyApplication.addressId is set again, so the default address is loaded first.
        PgyApplication.addressId = null;
        Intent it = getIntent();
        state = it.getStringExtra("state");
        fuwuming = it.getStringExtra("fuwuming");
        shichangjia = it.getStringExtra("shichangjia");
        option_select = it.getStringExtra("option_select");
        shuliang = it.getStringExtra("shuliang");
        yingfu = it.getStringExtra("yingfu");
        Id = it.getStringExtra("Id");
        // Empty rather than null, because it is always sent as serveOptionId.
        option_Id = it.getStringExtra("option_Id") == null ? "" : it.getStringExtra("option_Id");
        taocanNumber = it.getStringExtra("taocanNumber");
        doServeFirstTime = it.getStringExtra("doServeFirstTime");
        areaProjectCode = it.getStringExtra("areaProjectCode");
        balanceAmount = it.getStringExtra("balanceAmount");
        offerInvoice = it.getBooleanExtra("offerInvoice", false);
        Isdeliver = it.getBooleanExtra("Isdeliver", false);
        supportMemberCard = it.getBooleanExtra("supportMemberCard", false);
        // A missing pay-type list becomes an empty one, so the loops here and in selectPay just
        // find nothing.
        payType_list = (ArrayList<payTypeBean>) it.getSerializableExtra("payType_list");
        meallist = (ArrayList<MealDetailsBean>) it.getSerializableExtra("meallist");
        if (payType_list == null) {
            payType_list = new ArrayList<>();
        }

        ddqr_fuwuming_tv.setText(fuwuming);
        // Only "meal" shows the package section; any other state, null included, shows the
        // single-service section.
        if ("meal".equals(state)) {
            lin_order.setVisibility(View.GONE);
            lin_meal.setVisibility(View.VISIBLE);
            tv_mealname.setText(fuwuming);
            tv_mealcode.setText(taocanNumber);
            // The package count shows how many meal entries were passed, or "0" when the list is
            // missing.
            tv_mealcount.setText(meallist == null ? "0" : meallist.size() + "");
            tv_tc_time.setText(doServeFirstTime);
            if (meallist != null) {
                list_meal.setAdapter(new MealDetailsAdapter(this, meallist));
            }
        } else {
            lin_order.setVisibility(View.VISIBLE);
            lin_meal.setVisibility(View.GONE);
            ddqr_shouming_tv.setText(option_select);
            ddqr_shuliang_tv.setText(shuliang);
            // With no market price, both the label and the struck-through amount are hidden.
            if (TextUtils.isEmpty(shichangjia)) {
                ddqr_yuanjia_tv01.setVisibility(View.GONE);
                tvMarketMoney.setVisibility(View.GONE);
            } else {
                tvMarketMoney.setText(shichangjia);
            }
        }
        tvDaizhifu.setText(yingfu);
        tvDajieju.setText(yingfu);
        tvNeedMoney.setText(yingfu);
        // With no balance string the whole balance section is hidden, so etMoney cannot be used
        // and hongbao stays 0.
        if (MaStringUtil.isEmpty(balanceAmount)) {
            layoutHongbao.setVisibility(View.GONE);
        } else {
            tvHongbaoMoney.setText(balanceAmount);
        }
        llyt_invoice.setVisibility(View.GONE);
        v_invoice.setVisibility(offerInvoice ? View.VISIBLE : View.GONE);
        llyt_express.setVisibility(Isdeliver ? View.VISIBLE : View.GONE);
        // canBook chooses which of the two submit bars is shown; both buttons call orderSure.
        boolean canBook = it.getBooleanExtra("canBook", false);
        ddqr_qryy_relay.setVisibility(canBook ? View.VISIBLE : View.GONE);
        ddqr_queren_relay.setVisibility(canBook ? View.GONE : View.VISIBLE);

        // All four methods start hidden, and a method appears only if the server list holds its
        // code. The member card also needs supportMemberCard, and cash on delivery needs
        // canOfflinePay, which counts as true when the extra is absent.
        rlyt_card_pay.setVisibility(View.GONE);
        ddqr_zhifubao_lay.setVisibility(View.GONE);
        ddqr_weixin_lay.setVisibility(View.GONE);
        ddqr_hdfk_lay.setVisibility(View.GONE);
        for (payTypeBean bean : payType_list) {
            String code = bean.getPayType_code();
            if ("memberCard".equals(code) && supportMemberCard) {
                rlyt_card_pay.setVisibility(View.VISIBLE);
            } else if ("zhifubao".equals(code)) {
                ddqr_zhifubao_lay.setVisibility(View.VISIBLE);
            } else if ("weixin".equals(code)) {
                ddqr_weixin_lay.setVisibility(View.VISIBLE);
            } else if ("xianjin".equals(code) && it.getBooleanExtra("canOfflinePay", true)) {
                ddqr_hdfk_lay.setVisibility(View.VISIBLE);
            }
        }
        // WeChat is preselected. If the list has no "weixin" entry, payTypeId stays null and
        // orderSure asks the user to choose a method.
        selectPay("weixin");
    }

    @Override
    protected void onStart() {
        // onStart also runs on return from other screens such as the address chooser, so the
        // dialog is dismissed and the address is worked out again each time.
        stopMyProgressDialog();
        super.onStart();
        // Reset before the address is worked out again; if the default-address request fails, it
        // stays empty and submission is blocked.
        addressId = "";
        if (AdressSHActivity.xuzedizhi != null && PgyApplication.addressId != null) {
            showAddress(AdressSHActivity.xuzedizhi);
        } else {
            getAdressData();
        }
    }

    /** 选中一种支付方式 (按编码), 记下它的 Id */
    private void selectPay(String code) {
        // Only the image for the given code shows the selected radio; the other three show the
        // unselected one.
        iv_card_selected.setImageResource("memberCard".equals(code) ? R.mipmap.listradio_s : R.mipmap.listradio_n);
        ddqr_zfb_img.setImageResource("zhifubao".equals(code) ? R.mipmap.listradio_s : R.mipmap.listradio_n);
        ddqr_weixin_img.setImageResource("weixin".equals(code) ? R.mipmap.listradio_s : R.mipmap.listradio_n);
        ddqr_hdfk_img.setImageResource("xianjin".equals(code) ? R.mipmap.listradio_s : R.mipmap.listradio_n);
        // If the list holds the same code more than once, the last matching entry's Id wins.
        for (payTypeBean bean : payType_list) {
            if (code.equals(bean.getPayType_code())) {
                payTypeId = bean.getPayType_Id();
                if ("memberCard".equals(code)) payTypeId_memberCard = payTypeId;
                if ("zhifubao".equals(code)) payTypeId_zhifubao = payTypeId;
                if ("weixin".equals(code)) payTypeId_weixin = payTypeId;
                if ("xianjin".equals(code)) payTypeId_hdfk = payTypeId;
            }
        }
    }

    private void showAddress(AddList address) {
        add_user.setText(address.getUserName());
        add_phone.setText(address.getMobilePhone());
        add_lianxidizhi.setText(address.getAddress());
        // The default badge shows only when acquiescent is the exact string "true".
        address_moren.setVisibility("true".equals(address.getAcquiescent()) ? View.VISIBLE : View.GONE);
        ddqr_tjlxrxx_lay.setVisibility(View.GONE);
        include2.setVisibility(View.VISIBLE);
        // Setting addressId here is what lets orderSure pass its address check.
        addressId = address.getOrderaddrid();
    }

    /** 默认地址; 没有时显示 "添加联系人信息" */
    private void getAdressData() {
        if (!HttpJudGe.isNetworkConnected(this)) {
            new HttpDialog().show(this);
            return;
        }
        // Failures are silent: onError does nothing and a parse error is only logged, so the
        // address area stays as it was.
        OkHttpUtils.post()
                .url(" https://api.shop.example:8446/app/shop/v53/member/addressChoose")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jo = new JSONObject(response);
                            JSONObject entity = jo.optJSONObject("entity");
                            // A reply with success false or no entity counts as having no saved
                            // address. The add-contact prompt is shown and mydizhi is set, so a
                            // tap on it opens the new-address screen.
                            if (jo.getBoolean("success") && entity != null) {
                                mydizhi = false;
                                // The default address is built from the server's Id, address,
                                // contact name and phone, with the other fields null and the
                                // default flag "true".
                                showAddress(new AddList(entity.optString("Id"), entity.optString("address"),
                                        entity.optString("contactMan"), null, null, null, null, null, null,
                                        entity.optString("mobilePhone"), "true"));
                            } else {
                                mydizhi = true;
                                ddqr_tjlxrxx_lay.setVisibility(View.VISIBLE);
                                include2.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ddqr_tjlxrxx_lay:
                // With no saved address this opens the new-address screen. Otherwise the case
                // falls through to include2 and opens the address chooser instead.
                if (mydizhi) {
                    Intent it = new Intent(this, NewAddrActivity.class);
                    it.putExtra("order_sure", "sure");
                    it.putExtra("my_address", mydizhi);
                    ActivityUtil.toAnotherActivity(this, it);
                    break;
                }
            case R.id.include2:
                Intent it = new Intent(this, AdressSHActivity.class);
                it.putExtra("serve_state", getIntent().getBooleanExtra("serve_state", false));
                // Request code 0 brings the chosen AddList back through onActivityResult.
                ActivityUtil.toAnotherActivityForResult(this, it, 0);
                break;
            case R.id.rlyt_card_pay:
                selectPay("memberCard");
                break;
            case R.id.ddqr_zhifubao_lay:
                selectPay("zhifubao");
                break;
            case R.id.ddqr_weixin_lay:
                selectPay("weixin");
                break;
            case R.id.ddqr_hdfk_lay:
                selectPay("xianjin");
                break;
            case R.id.ddqr_fwsj_lay:
                chooseServeTime();
                break;
            case R.id.ddqr_beizu_lay:
                Intent ain = new Intent(this, RemarkActivity.class);
                ain.putExtra("remark", beizhu);
                // Request code 112 brings the edited remark back; the current remark is passed in
                // so the editor starts from it.
                startActivityForResult(ain, 112);
                break;
            case R.id.ddqr_yuyue_btn:
            case R.id.ddqr_quren_btn:
                orderSure();
                break;
            default:
                break;
        }
    }

    /** 服务时间: 不早于 doServeFirstTime (yyyy-MM-dd) 和今天 */
    private void chooseServeTime() {
        // The picker opens on today. Its month is zero-based, so month + 1 is written, with the
        // year padded to four digits and the month and day to two.
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                serveTime = String.format("%04d-%02d-%02d", year, month + 1, day);
                ddqr_fwsj_tv.setText(serveTime);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The earliest allowed day is the later of now and the first ten characters of
        // doServeFirstTime read as yyyy-MM-dd. A value that fails to parse is only logged and
        // leaves now as the limit.
        long min = c.getTimeInMillis();
        try {
            if (!MaStringUtil.isEmpty(doServeFirstTime) && doServeFirstTime.length() >= 10) {
                min = Math.max(min, new java.text.SimpleDateFormat("yyyy-MM-dd").parse(doServeFirstTime.substring(0, 10)).getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.getDatePicker().setMinDate(min);
        dialog.show();
    }

    /** 依次检查: 支付方式、微信可用、地址、发票抬头, 然后提交 */
    public void orderSure() {
        // While isFirst is set, a second tap is ignored, so one order cannot be submitted twice
        // while a request or payment is in progress.
        if (isFirst) {
            return;
        }
        if (payTypeId == null) {
            showToast(R.string.pay_tip8);
            return;
        }
        // If WeChat is selected but the app is missing or cannot support the API, the order is
        // refused before the lock is taken.
        if (payTypeId.equals(payTypeId_weixin) && !(msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI())) {
            showToast(R.string.pay_weixin);
            return;
        }
        if (addressId == null || addressId.isEmpty()) {
            showToast(R.string.pay_tip10);
            return;
        }
        // The invoice header is required only when an invoice was requested.
        if ("1".equals(isInvoice) && TextUtils.isEmpty(et_invoice_header.getText().toString().trim())) {
            showToast(R.string.please_input_invoice_header1);
            return;
        }
        isFirst = true;
        postOrderSure();
    }

    private void postOrderSure() {
        if (!HttpJudGe.isNetworkConnected(this)) {
            // The lock is released when offline, since no request was sent and the user must be
            // able to retry.
            isFirst = false;
            new HttpDialog().show(this);
            return;
        }
        startMyProgressDialog(this);
        boolean meal = "meal".equals(state);
        // A package order goes to the package endpoint with its Id under taocanId; a service order
        // uses the service endpoint and serveId.
        OkHttpUtils.post()
                .url(meal ? " https://api.shop.example:8446/app/shop/v53/taocanOrder/confirm"
                        : " https://api.shop.example:8446/app/shop/v53/serveOrder/confirm")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams(meal ? "taocanId" : "serveId", Id)
                .addParams("serveOptionId", option_Id)
                .addParams("count", shuliang == null ? "1" : shuliang)
                .addParams("money", yingfu.replace(",", ""))
                .addParams("balanceAmount", StringUtils.format3(hongbao))
                .addParams("payTypeId", payTypeId)
                .addParams("addressId", addressId)
                .addParams("serveTime", serveTime)
                .addParams("offerInvoice", isInvoice)
                .addParams("billType", billType)
                .addParams("billhead", et_invoice_header.getText().toString().trim())
                .addParams("Isdeliver", isdeliver)
                .addParams("remark", beizhu)
                .addParams("areaProjectCode", areaProjectCode == null ? "" : areaProjectCode)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        isFirst = false;
                        stopMyProgressDialog();
                        showToast(R.string.result_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Stores whether this was a package or service order in the shared
                        // PAY_TYPE before the reply is handled.
                        PgyApplication.PAY_TYPE = "meal".equals(state) ? "MEAL" : "SERVICE";
                        parseJson(response);
                    }
                });
    }

    /** 下单结果: 0 元或货到付款直接到结果页, 否则按所选方式支付 */
    public void parseJson(String result) {
        stopMyProgressDialog();
        try {
            JSONObject jo = new JSONObject(result);
            if (!jo.optBoolean("success")) {
                isFirst = false;
                showToast(jo.optString("message"));
                return;
            }
            // A reply without an entity object throws here and ends in the catch below, which
            // releases the lock.
            orderNumber = jo.getJSONObject("entity").optString("orderNumber");
            // No payment step starts when nothing is left to pay: with yingfu "80" and hongbao 80,
            // 80 - 80 == 0. Cash on delivery also goes straight to the result page, marked with
            // the "hdfk" extra.
            if (Double.valueOf(yingfu.replace(",", "")) - hongbao == 0 || payTypeId.equals(payTypeId_hdfk)) {
                Intent it = new Intent(this, PayResultActivity.class);
                if (payTypeId.equals(payTypeId_hdfk)) {
                    it.putExtra("hdfk", "hdfk");
                }
                startActivity(it);
                finish();
            } else if (payTypeId.equals(payTypeId_memberCard)) {
                Intent intent = new Intent(this, MemberCardPayActivity.class);
                intent.putExtra("orderNumber", orderNumber);
                // The member-card screen gets the order number and the list parsed by Gson from
                // the same reply text.
                intent.putExtra("extras:order_sure", (Serializable) new Gson().fromJson(result, OrderSureEntity.class).getList());
                ActivityUtil.jumpToAnotherActivity(this, intent);
                // The lock is released once the card screen takes over, so coming back here allows
                // another submit.
                isFirst = false;
            } else if (payTypeId.equals(payTypeId_zhifubao)) {
                payInfo = jo.optString("alipayRequestString");
                pay();
            } else if (payTypeId.equals(payTypeId_weixin)) {
                // The WeChat prepay fields are copied into an intent for PayMethod; the "package"
                // value is stored under "package01".
                JSONObject map = jo.getJSONObject("weixinPrepayMap");
                Intent it = new Intent();
                it.putExtra("appid", map.optString("appid"));
                it.putExtra("noncestr", map.optString("noncestr"));
                it.putExtra("package01", map.optString("package"));
                it.putExtra("partnerid", map.optString("partnerid"));
                it.putExtra("prepayid", map.optString("prepayid"));
                it.putExtra("sign", map.optString("sign"));
                it.putExtra("timestamp", map.optString("timestamp"));
                new PayMethod().initPay(this, it);
                isFirst = false;
            }
        } catch (Exception e) {
            // Any JSON error, including a missing weixinPrepayMap, releases the lock and shows the
            // generic error.
            isFirst = false;
            showToast(R.string.result_error);
        }
    }

    /** 支付宝支付 (payV2 阻塞, 在子线程中调用) */
    private void pay() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result
                // map is posted to mHandler and handled on the thread that created the activity.
                Map<String, String> result = new PayTask(OrderSureActivity.this).payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // Status "9000" shows success, opens the result page and finishes this screen. Any
                // other status releases the lock so the user can pay again.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    Toast.makeText(OrderSureActivity.this, R.string.pay_success, Toast.LENGTH_SHORT).show();
                    ActivityUtil.toAnotherActivity(OrderSureActivity.this, PayResultActivity.class);
                    finish();
                } else {
                    isFirst = false;
                    Toast.makeText(OrderSureActivity.this, R.string.pay_failure1, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the address and remark stay as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            // The chooser returns its pick as an AddList; a missing one leaves the shown address
            // unchanged.
            AddList addBean = (AddList) data.getSerializableExtra("AddList");
            if (addBean != null) {
                showAddress(addBean);
            }
        } else if (requestCode == 112) {
            beizhu = data.getStringExtra("remark");
            // An empty remark shows the placeholder text, but the empty value is still what gets
            // sent.
            if (MaStringUtil.isEmpty(beizhu)) {
                ddqr_beizhu_tv.setText(R.string.add_remarks);
            } else {
                ddqr_beizhu_tv.setText(beizhu);
            }
        }
    }

    @Override
    public void finish() {
        // The address chooser's static pick is cleared whenever this screen finishes, so the next
        // order screen starts again from the default address.
        AdressSHActivity.xuzedizhi = null;
        super.finish();
    }
}
