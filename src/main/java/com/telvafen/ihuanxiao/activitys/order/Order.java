/*
 * Shows one service's detail page and lets the user pick an option and a quantity before opening
 * an order confirmation screen. initView reads the intent extras and chooses between two layouts:
 * the plain one, driven by SL_TV and the option chips, and the alternate one used when serve_url
 * is set, driven by ycjx_SL_TV and an embedded web page. It then posts a detail request and,
 * outside the card list, an evaluation request. updateServiceDetail turns the detail JSON into
 * option_list, the entity-level prices and counts, and the default_* strings that onResume
 * restores when state is 2. Quantity changes from the plus and minus buttons or from typed text
 * recompute totals as the minimum-count price plus the extra units times a unit price. The static
 * etState flag keeps programmatic setText calls (1) apart from user edits (2), and state marks
 * that the user left for sign-in or the member page (2).
 */
package com.telvafen.ihuanxiao.activitys.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatec.library.utils.MaDensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.activitys.news.NewsActivity;
import com.telvafen.ihuanxiao.adapters.EvaluationAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.ServerEvaluationBean;
import com.telvafen.ihuanxiao.bean.ServerOption;
import com.telvafen.ihuanxiao.bean.ShareBean;
import com.telvafen.ihuanxiao.bean.payTypeBean;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.BorderTextView;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.telvafen.ihuanxiao.widgets.FitImageView;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.PackageDealDialog;
import com.telvafen.ihuanxiao.widgets.XCFlowLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：服务下单
 */
public class Order extends BaseActivity implements TextWatcher {

    /**
     * Both the plain quantity controls (SL_*, tvPrice, the option chips) and the alternate ones
     * (ycjx_*) are bound here, and initView hides whichever layout is not in use.
     */
    @BindView(R.id.scroll)
    ScrollView mScroll;
    @BindView(R.id.ll_web)
    LinearLayout mLlWeb;
    /**
     * Not bound from the layout: updateServiceDetail and the chip click each create a new WebView,
     * remove the old one from mLlWeb and add the new one in its place.
     */
    WebView webView;
    @BindView(R.id.flowlayout)
    XCFlowLayout mFlowLayout;
    @BindView(R.id.tv_fuhao)
    TextView tvFuhao;
    @BindView(R.id.btn_add)
    ImageView btn_add;
    @BindView(R.id.SL_JIAN)
    TextView SL_JIAN;
    @BindView(R.id.et_counts)
    EditText SL_TV;
    @BindView(R.id.SL_JIA)
    TextView SL_JIA;
    @BindView(R.id.tv_market01)
    TextView tvMarketMiaoshu;
    @BindView(R.id.ordertext2_wujiamiaoshu)
    TextView ordertext2_wujiamiaoshu;
    @BindView(R.id.ordertext2_01)
    TextView ordertext2_0301;
    @BindView(R.id.ssRelayout)
    LinearLayout ssRelayout;
    @BindView(R.id.iv_place_order)
    ImageView ivPlaceOrder;
    @BindView(R.id.lin_tab)
    View lin_tab;
    @BindView(R.id.app_tab_tv1)
    TextView app_tab_tv1;
    @BindView(R.id.app_tab_tv2)
    TextView app_tab_tv2;
    @BindView(R.id.app_tab_img1)
    View app_tab_img1;
    @BindView(R.id.app_tab_img2)
    View app_tab_img2;
    @BindView(R.id.fupj_tab)
    LinearLayout fupj_tab;
    @BindView(R.id.fupj_lv)
    ListView fupj_lv;
    @BindView(R.id.fuxq_tab)
    RelativeLayout fuxq_tab;

    /**
     * delHTMLTag applies these four patterns in the order they are declared: script blocks, then
     * style blocks, then any remaining tag, then whitespace.
     */
    private static final String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // 定义script的正则表达式
    private static final String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; // 定义style的正则表达式
    private static final String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式
    /**
     * Because the first alternative already matches any run of whitespace, replacing the matches
     * removes every space, tab and line break, including the spaces between words.
     */
    private static final String regEx_space = "\\s*|\t|\r|\n";// 定义空格回车换行符
    /**
     * Holds the chip views in the same order as sslb_list; initChildViews clears and refills it
     * together with mFlowLayout so both stay index-aligned, and the chip click walks it to
     * highlight the tapped option.
     */
    ArrayList<TextView> border_tv_list = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.servicetv_name)
    TextView tvName;
    @BindView(R.id.ordertext2_top)
    TextView tvSubhead;
    @BindView(R.id.ordertext2_04)
    TextView tvPrice;
    /**
     * Formatted price and count strings saved by updateServiceDetail and recomputed by onResume;
     * when state is 2, onResume writes them back to the price views and count fields.
     */
    private String default_ycjx;
    private String default_count;
    private String default_markprice;
    private String default_365price;
    private String default_no365price;
    @BindView(R.id.tv_main_price)
    TextView tvCenterPrice;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.layout_qi)
    TextView tvQi;
    @BindView(R.id.tv_yuan)
    TextView tvMark;
    @BindView(R.id.ycjx_xiadan_tv)
    TextView ycjx_yingfu_tv;
    String url;
    @BindView(R.id.ycjx_new_lay)
    RelativeLayout ycjx_lay;
    @BindView(R.id.fei_ycjx_lay)
    LinearLayout fei_ycjx_lay;

    private int sl_count = 1;
    String from;
    @BindView(R.id.web)
    WebView ycjx_web;
    @BindView(R.id.linlayout_service)
    LinearLayout lin_service;
    @BindView(R.id.rel_card)
    RelativeLayout rel_card;
    @BindView(R.id.lin_card_read)
    LinearLayout lin_card_read;
    @BindView(R.id.imv_card_sure)
    ImageView imv_card_sure;
    @BindView(R.id.card_xiadan_btn)
    Button card_xiadan_btn;
    @BindView(R.id.txv_card_read)
    TextView txv_card_read;
    @BindView(R.id.iv_banner)
    FitImageView ivBanner;
    @BindView(R.id.layout_365vip)
    RelativeLayout vipLayout;
    @BindView(R.id.yitiaoxian)
    View yitiaoxian;
    @BindView(R.id.tv_365price)
    TextView tv365Price;

    @BindView(R.id.ycjx_SL_JIAN)
    TextView ycjx_SL_JIAN;
    @BindView(R.id.ycjx_SL_JIA)
    TextView ycjx_SL_JIA;

    @BindView(R.id.ycjx_SL_TV)
    EditText ycjx_SL_TV;
    /**
     * Entity-level "min_price" from the detail response; it is also copied into no365minprice,
     * which the no-option quantity formulas use as their starting amount.
     */
    double min365_price;
    boolean isCardPay;
    /**
     * Set to 2 only by the member-page click and by the not-signed-in branches of placeAnOrder and
     * placeCardOrder, and back to 1 when a confirmation screen opens. It is returned to the caller
     * as the "request" result on back.
     */
    int state = 1;// 1:默认状态  2:临时变量
    double minprice;// 服务最小价格
    double mincountprice;// 服务最小数量价格
    /**
     * Option names in response order; initChildViews makes one chip per entry.
     */
    ArrayList<String> sslb_list = new ArrayList<String>();
    /**
     * Parsed options whose prices are stored as Locale.US strings with grouping commas, which is
     * why every reader strips "," before parsing them as doubles.
     */
    ArrayList<ServerOption> option_list = new ArrayList<ServerOption>();
    ArrayList<payTypeBean> payType_list = new ArrayList<payTypeBean>();
    ArrayList<ServerEvaluationBean> pj_arrylist = new ArrayList<ServerEvaluationBean>();
    /**
     * Name of the tapped chip, or null until one is tapped and again after onStop resets the
     * chips. Options are found by name equality, so every option sharing that name matches.
     */
    String option_select = null;
    String option_Id;
    String Id;
    boolean offerInvoice;
    boolean Isdeliver;
    boolean canOfflinePay;// 是否支持线下支付
    String doServeFirstTime;
    String doServeLastDays;
    /**
     * Static, so the value is shared by all instances of this page; finish resets it to 1.
     * Touching or clicking a count field sets it to 2, and the text watchers recalculate prices
     * only while it is 2.
     */
    public static int etState = 1;// 1:表示不是点击输入框产生数量变化  2:表示是点击输入框产生的数量变化
    /**
     * Whether the card purchase agreement is accepted; card_xiadan_btn refuses to continue while
     * it is false.
     */
    boolean ischeck = false;
    double dcenterPrice;// 中指优惠价
    double dmarketPrice;// 市场单价
    double dprice;// 单价
    double markprice; // 临时变量市场单价
    String result;
    private String phoneNumber;
    String serviceDetail;
    String areaCode;
    /**
     * Holds the entity value after a detail load; placeAnOrder replaces it with the selected
     * option's id before sending it on.
     */
    long activityPriceManageId;
    String xieyiInfo;
    /**
     * Quantity bounds used when there are no options and by the alternate layout; with options,
     * the selected option's own min and max apply instead.
     */
    int entityMinCount;
    int entityMaxCount;
    String order_id;
    boolean isChangeAddress;
    boolean canBook;// 是否是预约服务
    String memberInstructions;// 365会员说明
    String balanceAmount;

    /**
     * Formatted strings saved so that getEditTextValue can restore the starting prices when the
     * count field is emptied.
     */
    String mincountprice01;
    String min365_price01;
    String marketzongjiajia;
    /**
     * Price for the entity's minimum count; it is the base of every no-option and alternate-layout
     * total, as in base + (count − entityMinCount) × unit price.
     */
    double entity_minCountPrice;// 服务项下最小数量价格
    double no365minprice;// 服务项下最小数量非365价格

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Members (getBoughtProduct true) never see the member-price promotion, so it is hidden on
        // every resume.
        if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
            vipLayout.setVisibility(View.GONE);
            yitiaoxian.setVisibility(View.GONE);
        }

        PgyApplication.addressId = null;
        // Locale.US with two minimum fraction digits turns 12.5 into "12.50" and 1234 into
        // "1,234.00"; the grouping comma is why later parsers remove "," first.
        NumberFormat nf2 = NumberFormat.getNumberInstance(Locale.US);
        nf2.setMinimumFractionDigits(2);
        // Only after coming back from sign-in or the member page. The defaults are recomputed from
        // getBoughtProduct as it reads now, so the price shown follows the current member flag.
        if (state == 2) {
            // Member path: finds the option with the lowest minOptionPrice. The comparison is
            // strict, so ties keep the earlier index; prices "120.00", "80.00", "80.00" give min =
            // 1.
            if (option_list.size() > 0) {
                if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                    int min = 0;
                    for (int x = 0; x < option_list.size(); x++) {

                        if (Double.valueOf(option_list.get(x).getMinOptionPrice().replace(",", "")) < Double
                                .valueOf(option_list.get(min).getMinOptionPrice().replace(",", ""))) {
                            min = x;
                        }
                    }

                    default_count = String.valueOf(option_list.get(min).getMinCount());
                    // Market total for the default is the option's unit market price times its
                    // minimum count, e.g. "1,050.00" with count 2 gives 2100 and is shown as
                    // "2,100.00".
                    default_markprice = nf2.format(Double.valueOf(option_list.get(min).getMarketPrice().replace(",", ""))
                            * Double.valueOf(default_count));
                    default_365price = nf2.format(Double.valueOf(option_list.get(min).getMinOptionPrice().replace(",", "")));
                    default_no365price = nf2.format(Double.valueOf(option_list.get(min).getMinCountPrice().replace(",", "")));
                } else {
                    // Non-member path: the same scan, but over minCountPrice, so the cheapest
                    // option for non-members may differ from the cheapest for members.
                    int min = 0;
                    for (int x = 0; x < option_list.size(); x++) {

                        if (Double.valueOf(option_list.get(x).getMinCountPrice().replace(",", "")) < Double
                                .valueOf(option_list.get(min).getMinCountPrice().replace(",", ""))) {
                            min = x;
                        }
                    }

                    default_count = String.valueOf(option_list.get(min).getMinCount());
                    default_markprice = nf2.format(Double.valueOf(option_list.get(min).getMarketPrice().replace(",", ""))
                            * Double.valueOf(default_count));
                    default_365price = nf2.format(Double.valueOf(option_list.get(min).getMinOptionPrice().replace(",", "")));
                    default_no365price = nf2.format(Double.valueOf(option_list.get(min).getMinCountPrice().replace(",", "")));
                }

                // Strips a "￥" sign and grouping commas so the default strings parse back to
                // doubles for the quantity formulas.
                minprice = Double.valueOf(default_365price.replace("￥", "").replace(",", ""));
                mincountprice = Double.valueOf(default_no365price.replace("￥", "").replace(",", ""));
                markprice = Double.valueOf(default_markprice.replace("￥", "").replace(",", ""));
                entityMinCount = Integer.valueOf(default_count);


            } else {

                // Without options these rely on the default strings written by the no-option
                // branch of updateServiceDetail.
                minprice = Double.valueOf(default_365price.replace("￥", "").replace(",", ""));
                mincountprice = Double.valueOf(default_no365price.replace("￥", "").replace(",", ""));
                markprice = Double.valueOf(default_markprice.replace("￥", "").replace(",", ""));
                entityMinCount = Integer.valueOf(default_count);
            }
            // Resets both count fields and the alternate payable text to the minimum count,
            // undoing any quantity chosen before leaving.
            ycjx_yingfu_tv.setText(default_ycjx);
            sl_count = entityMinCount;
            ycjx_SL_TV.setText(sl_count + "");
            if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                vipLayout.setVisibility(View.GONE);
                yitiaoxian.setVisibility(View.GONE);
                tvCenterPrice.setText(priceFormat(default_365price + ""));

                SL_TV.setText(default_count + "");
                tvMarketPrice.setText(default_markprice + "");
            } else {
                tvCenterPrice.setText(priceFormat(default_no365price + ""));

                tvMarketPrice.setText(default_markprice + "");

                SL_TV.setText(default_count + "");

                tv365Price.setText(default_365price);

            }
        }

    }

    /**
     * 获取服务评价数据
     */
    public void postServiceEvaluate() {
        // Without a connection no request is made and HttpDialog is shown instead.
        if (HttpJudGe.isNetworkConnected(this)) {
            OkHttpUtils.post().url(" https://api.example:8446/app/client/v53/serveEvaluate/list").tag(this)
                    .addParams("serveId", order_id)
                    .build().execute(new Callback() {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    // The response body can be read only once, so it is read here, kept in result
                    // and handed to onResponse as the parsed value.
                    result = response.body().string();
                    return result;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request shows the empty-comments placeholder instead of the list.
                    layoutNoComment.setVisibility(View.VISIBLE);
                    fupj_lv.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(Object response, int id) {
                    updateServiceEvaluate((String) response);
                }
            });
        } else {
            HttpDialog httpDailog = new HttpDialog();
            httpDailog.show(this);
        }

    }

    @BindView(R.id.layoutNoComment)
    RelativeLayout layoutNoComment;

    /**
     * Expects {"list":[...]} where each item has score, content, evaluateDate and a member object
     * with avatarUrl, mobilePhone and username; an empty list shows the placeholder.
     */
    public void updateServiceEvaluate(String json) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray pj_list = jsonObject.getJSONArray("list");

            if (pj_list.length() > 0) {

                // Cleared before refilling so a second load does not append duplicates.
                pj_arrylist.clear();
                ServerEvaluationBean pj_bean;
                for (int i = 0; i < pj_list.length(); i++) {
                    JSONObject item = pj_list.getJSONObject(i);
                    String pj_score = item.optString("score");
                    String pj_content = item.optString("content");
                    String pj_evaluateDate = item.optString("evaluateDate");
                    String member = item.optString("member");
                    // optString returns a nested member object as its JSON text, which is parsed
                    // again here; an absent member makes this parse throw, and the whole list then
                    // falls to the catch below.
                    JSONObject pj_member = new JSONObject(member);
                    String pj_avatar = pj_member.optString("avatar");
                    String pj_avatarUrl = pj_member.optString("avatarUrl");
                    Log.d("lqj", "pj_avatarUrl---->" + pj_avatarUrl);
                    String pj_mobilePhone = pj_member.optString("mobilePhone");
                    String pj_name = pj_member.optString("username");
                    pj_bean = new ServerEvaluationBean(pj_avatarUrl, pj_mobilePhone, pj_score, pj_content, pj_evaluateDate, pj_name);
                    pj_arrylist.add(pj_bean);
                }
                fupj_lv.setVisibility(View.VISIBLE);
                layoutNoComment.setVisibility(View.GONE);
                // A new adapter is built on each load rather than updating the old one.
                EvaluationAdapter adaper = new EvaluationAdapter(this, pj_arrylist);
                fupj_lv.setAdapter(adaper);

            } else {
                layoutNoComment.setVisibility(View.VISIBLE);
                fupj_lv.setVisibility(View.GONE);
            }
        } catch (Exception e) {

            // Any parse error shows the placeholder, but leaves the list view's visibility as it
            // was.
            layoutNoComment.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        // serve_id identifies the service, serve_url selects the alternate layout, into tells
        // where the page was opened from, and serve_state is forwarded when placing an order.
        if (getIntent() != null) {
            Intent intent = getIntent();
            order_id = intent.getStringExtra("serve_id");
            url = intent.getStringExtra("serve_url");
            from = intent.getStringExtra("into");
            isChangeAddress = intent.getBooleanExtra("serve_state", false);


        }

        // Both null and the literal text "null" count as no URL; the same test selects the plain
        // layout at every later branch on url.
        if (url == null || "null".equals(url)) {
            tv_title.setText(R.string.service_detail);
            btn_add.setVisibility(View.GONE);
        } else {
            tv_title.setText(R.string.title365);
            btn_add.setVisibility(View.VISIBLE);
            btn_add.setImageResource(R.mipmap.icon_tel_customservice);
        }

        initSelector();

        // The detail tab starts selected and the evaluation pane hidden; tv_add and tv_buy in
        // onClick switch between them.
        app_tab_img2.setVisibility(View.VISIBLE);
        app_tab_img1.setVisibility(View.INVISIBLE);
        app_tab_tv1.setText(R.string.evaluate);
        app_tab_tv2.setText(R.string.detail);
        app_tab_tv1.setTextColor(getResources().getColor(R.color.yuanlai));
        app_tab_tv2.setTextColor(getResources().getColor(R.color.fenhong));
        fupj_tab.setVisibility(View.GONE);
        fuxq_tab.setVisibility(View.VISIBLE);


        remoteFilial();

        if (url == null || "null".equals(url)) {
            ycjx_lay.setVisibility(View.GONE);
            fei_ycjx_lay.setVisibility(View.VISIBLE);
        } else {
            ycjx_lay.setVisibility(View.VISIBLE);
            fei_ycjx_lay.setVisibility(View.GONE);
        }

        // 获取服务详情数据请求
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        // Default detail request parameters: the service id and the user's token.
        linkedHashMap.put("id", order_id);
        linkedHashMap.put("token", PgyApplication.userInfo.getToken());
        // From the card list: the member-card detail endpoint is used, the tabs and service row
        // are replaced by the card purchase row, and no evaluation request is made.
        if ("cardlist".equals(from)) {
            btn_add.setImageResource(R.mipmap.icon_tel_customservice);
            btn_add.setVisibility(View.VISIBLE);

            postServiceDetail(" https://api.example:8446/app/client/v53/memberCard/serveDetail", linkedHashMap);
            lin_tab.setVisibility(View.GONE);
            rel_card.setVisibility(View.VISIBLE);
            lin_service.setVisibility(View.GONE);
        } else {
            btn_add.setVisibility(View.VISIBLE);
            lin_tab.setVisibility(View.VISIBLE);
            lin_service.setVisibility(View.VISIBLE);
            rel_card.setVisibility(View.GONE);
            if ("news".equals(from)) {
                // The extra is read as a key/value pair, params[0] being the key and params[1] the
                // value, so it must hold at least two entries. The map is rebuilt so it holds
                // token, that pair and an id that falls back to "0".
                String[] params = getIntent().getStringArrayExtra("extras:news_to_order_details_option");
                linkedHashMap.clear();
                linkedHashMap.put("token", PgyApplication.userInfo.getToken());
                linkedHashMap.put(params[0], params[1]);
                linkedHashMap.put("id", order_id == null ? "0" : order_id);

                postServiceDetail(" https://api.example:8446/app/client/v53/new/activityMessage", linkedHashMap);

            } else {

                postServiceDetail(" https://api.example:8446/app/client/v53/serve/detail", linkedHashMap);
            }
            postServiceEvaluate();
        }
        // The alternate layout gets its own watcher, which recalculates only while etState is 2;
        // the plain layout uses this activity as the watcher, through onTextChanged.
        if (url != null && !"null".equals(url)) {
            ycjx_SL_TV.requestFocus();
            ycjx_SL_TV.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (etState == 2) {
                        getEditTextValueforYcjx();
                    }
                    // Moves the caret to the end after each change, including the changes caused
                    // by the clamping inside getEditTextValueforYcjx.
                    ycjx_SL_TV.setSelection(ycjx_SL_TV.getText().toString().trim().length());
                }
            });

        } else {
            SL_TV.addTextChangedListener(this);
        }

    }

    public void initSelector() {
        // Draws thin borders around the minus button, the field and the plus button in both
        // layouts.
        ButtonSelector.setStrokeSelector(this, ycjx_SL_JIAN, 0, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent,
                R.color.viewDDDDDD, 0.5f);
        ButtonSelector.setStrokeSelector(this, ycjx_SL_TV, 0, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent,
                R.color.viewBBBBBB, 0.5f);
        ButtonSelector.setStrokeSelector(this, ycjx_SL_JIA, 0, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent,
                R.color.viewDDDDDD, 0.5f);
        ButtonSelector.setStrokeSelector(this, SL_JIAN, 0, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent,
                R.color.viewDDDDDD, 0.5f);
        ButtonSelector.setStrokeSelector(this, SL_TV, 0, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent,
                R.color.viewBBBBBB, 0.5f);
        ButtonSelector.setStrokeSelector(this, SL_JIA, 0, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent,
                R.color.viewDDDDDD, 0.5f);
    }

    @Override
    public void initData() {

        // Touching SL_TV marks later text changes as user edits. Returning false does not consume
        // the touch, so the EditText still gets focus and the keyboard.
        SL_TV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etState = 2;
                return false;
            }

        });
        // The alternate field marks edits on click instead of on touch.
        ycjx_SL_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etState = 2;
            }

        });
    }

    /**
     * 获取服务详情数据请求
     */
    public void postServiceDetail(String posturl, LinkedHashMap linkedHashMap) {
        if (HttpJudGe.isNetworkConnected(this)) {
            // The progress dialog is stopped in both parseNetworkResponse and onError, so it
            // closes whether the request succeeds or fails.
            startMyProgressDialog(this);
            OkHttpUtils.post().url(posturl).tag(this)
                    .params(linkedHashMap)
                    .build().execute(new Callback() {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    stopMyProgressDialog();
                    String string = response.body().string();
                    return string;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    stopMyProgressDialog();
                    Log.e("exception", "" + e.getMessage());

                }

                @Override
                public void onResponse(Object response, int id) {
                    updateServiceDetail((String) response);
                }
            });
        } else {
            HttpDialog httpDailog = new HttpDialog();
            httpDailog.show(this);
        }

    }

    /**
     * 更新服务详情数据
     *
     * @param json 服务数据
     */
    public void updateServiceDetail(String json) {
        Intent intent = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // This local boolean hides the field state inside this method, so nothing here changes
            // the page's state. A false "success" leaves every field and view untouched.
            boolean state = jsonObject.getBoolean("success");
            if (state) {
                JSONObject entity = jsonObject.getJSONObject("entity");
                String fullAppPhoto = entity.optString("fullAppPhoto");
                activityPriceManageId = entity.optLong("activityPriceManageId");
                isCardPay = entity.optBoolean("supportMemberCard");
                areaCode = entity.optString("areaProjectCode");
                setImge(fullAppPhoto);
                String name = entity.optString("name");
                tvName.setText(name);
                String subHead = entity.optString("subHead");
                // optString gives "" for a missing subHead, which hides the subtitle.
                if (subHead != null && !"".equals(subHead)) {
                    tvSubhead.setVisibility(View.VISIBLE);
                    tvSubhead.setText(subHead);
                } else {
                    tvSubhead.setVisibility(View.GONE);
                }
                // getJSONArray throws when "options" is missing, sending the method to the catch
                // before any prices are set.
                JSONArray options = entity.getJSONArray("options");
                String options_name;
                String Id2;
                double marketPrice;
                int maxCount;
                int minCount;
                double minCountPrice;
                double price;
                double optionPrice;
                double minOptionPrice;
                String content;
                // Local copy that hides the field: each option's own activityPriceManageId goes
                // into its ServerOption, while the field keeps the entity value read above.
                long activityPriceManageId;
                sslb_list.clear();

                if (options.length() > 0) {
                    // option_list is rebuilt only when options exist; sslb_list was already
                    // cleared above, so an empty array leaves no chips but keeps any earlier
                    // option_list entries.
                    option_list.clear();
                    for (int i = 0; i < options.length(); i++) {
                        JSONObject item = options.getJSONObject(i);
                        options_name = item.optString("name");
                        sslb_list.add(options_name);
                        Id2 = item.optString("Id");
                        marketPrice = item.optDouble("marketPrice");
                        maxCount = item.optInt("maxCount");
                        minCount = item.optInt("minCount");
                        minCountPrice = item.optDouble("minCountPrice");
                        price = item.optDouble("price");
                        optionPrice = item.optDouble("optionPrice");
                        minOptionPrice = item.optDouble("minOptionPrice");
                        content = item.optString("content");
                        activityPriceManageId = item.optLong("activityPriceManageId");

                        // Each price is stored as a formatted string, e.g. 1234.5 becomes
                        // "1,234.50"; the readers undo this with replace(",", "") and Double
                        // parsing.
                        NumberFormat nf2 = NumberFormat.getNumberInstance(Locale.US);
                        nf2.setMinimumFractionDigits(2);
                        String marketPrice2 = nf2.format(marketPrice);
                        String minCountPrice2 = nf2.format(minCountPrice);
                        String price2 = nf2.format(price);
                        String minprice365 = nf2.format(minOptionPrice);
                        String price365 = nf2.format(optionPrice);
                        ServerOption sv_option = new ServerOption();
                        sv_option.setId(Id2);
                        sv_option.setMinCount(minCount);
                        sv_option.setMaxCount(maxCount);
                        sv_option.setMinCountPrice(minCountPrice2);
                        sv_option.setName(options_name);
                        sv_option.setPrice(price2);
                        sv_option.setMarketPrice(marketPrice2);
                        // The option's changing count starts at its minimum count.
                        sv_option.setChangeCount(minCount);
                        sv_option.setServicedetail(content);
                        sv_option.setMinOptionPrice(minprice365);
                        sv_option.setOptionPrice(price365);
                        sv_option.setActivityPriceManageId(activityPriceManageId);
                        option_list.add(sv_option);
                    }
                    ssRelayout.setVisibility(View.VISIBLE);
                    initChildViews();
                } else {
                    ssRelayout.setVisibility(View.GONE);
                }
                dcenterPrice = entity.optDouble("centerPrice");

                dmarketPrice = entity.optDouble("marketPrice");

                dprice = entity.optDouble("price");

                min365_price = entity.optDouble("min_price");
                no365minprice = min365_price;
                // getDouble throws when "minCountPrice" is missing, unlike the optDouble calls
                // above, and the method then stops at this point.
                entity_minCountPrice = entity.getDouble("minCountPrice");

                intent = getIntent();
                // The alternate layout takes its minimum count straight from the entity.
                if (url != null && !"null".equals(url)) {
                    entityMinCount = entity.getInt("minCount");
                } else {
                    // Opened from "healthservice" or "news": the starting prices come from the
                    // cheapest option, or from the entity when there are no options. From anywhere
                    // else they come from the caller's extras minprice, mincountprice, marketprice
                    // and mincount.
                    if (intent.getStringExtra("into").equals("healthservice") || "news".equals(from)) {
                        if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                            if (options.length() > 0) {
                                // Member path: the cheapest option by minOptionPrice supplies all
                                // four starting values.
                                int min;
                                min = 0;
                                for (int x = 0; x < option_list.size(); x++) {

                                    if (Double.valueOf(option_list.get(x).getMinOptionPrice().replace(",", "")) < Double
                                            .valueOf(option_list.get(min).getMinOptionPrice().replace(",", ""))) {
                                        min = x;
                                    }
                                }
                                minprice = Double.valueOf(option_list.get(min).getMinOptionPrice().replace(",", ""));
                                mincountprice = Double.valueOf(option_list.get(min).getMinCountPrice().replace(",", ""));
                                markprice = Double.valueOf(option_list.get(min).getMarketPrice().replace(",", ""));
                                entityMinCount = option_list.get(min).getMinCount();
                            } else {
                                minprice = min365_price;
                                mincountprice = entity_minCountPrice;
                                markprice = dmarketPrice;
                                entityMinCount = entity.getInt("minCount");
                            }

                        } else {
                            // Non-member path: the cheapest option by minCountPrice supplies the
                            // same four values.
                            int min;
                            min = 0;
                            if (options.length() > 0) {
                                for (int x = 0; x < option_list.size(); x++) {

                                    if (Double.valueOf(option_list.get(x).getMinCountPrice().replace(",", "")) < Double
                                            .valueOf(option_list.get(min).getMinCountPrice().replace(",", ""))) {
                                        min = x;
                                    }
                                }
                                minprice = Double.valueOf(option_list.get(min).getMinOptionPrice().replace(",", ""));
                                mincountprice = Double.valueOf(option_list.get(min).getMinCountPrice().replace(",", ""));
                                markprice = Double.valueOf(option_list.get(min).getMarketPrice().replace(",", ""));

                                entityMinCount = option_list.get(min).getMinCount();
                            } else {
                                minprice = min365_price;
                                mincountprice = entity_minCountPrice;
                                markprice = dmarketPrice;
                                entityMinCount = entity.getInt("minCount");
                            }

                        }


                    } else {
                        // Caller-supplied prices may carry grouping commas, which are removed
                        // before parsing; a missing mincount gives 0.
                        minprice = Double.valueOf(intent.getStringExtra("minprice").replace(",", ""));
                        mincountprice = Double.valueOf(intent.getStringExtra("mincountprice").replace(",", ""));
                        markprice = Double.valueOf(intent.getStringExtra("marketprice").replace(",", ""));
                        entityMinCount = intent.getIntExtra("mincount", 0);
                    }
                }

                // Market total for the starting count, e.g. markprice 99.5 and entityMinCount 3
                // give 298.5, shown as "298.50".
                double marketzongjia = markprice * entityMinCount;
                NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                nf.setMinimumFractionDigits(2);
                String centerPrice2 = nf.format(dcenterPrice);
                String price2 = nf.format(dprice);
                mincountprice01 = nf.format(mincountprice);
                min365_price01 = nf.format(minprice);
                marketzongjiajia = nf.format(marketzongjia);
                tvQi.setVisibility(View.VISIBLE);
                // setFlags replaces all paint flags with these two, so the market labels are drawn
                // struck through and anti-aliased.
                tvMarketMiaoshu.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                        | Paint.ANTI_ALIAS_FLAG);
                tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                        | Paint.ANTI_ALIAS_FLAG);
                // With options, buying stays disabled (btn_purchase_d) and the unit price hidden
                // until a chip is tapped; the chip click enables it again.
                if (options.length() > 0) {
                    tvMarketPrice.setText(marketzongjiajia);
                    // Members see the member minimum and price as payable; non-members see the
                    // non-member minimum, the member price in tv365Price and centerPrice as
                    // payable.
                    if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                        vipLayout.setVisibility(View.GONE);
                        yitiaoxian.setVisibility(View.GONE);
                        tvCenterPrice.setText(priceFormat(min365_price01 + ""));
                        ycjx_yingfu_tv.setText(price2);
                        default_ycjx = price2;
                    } else {

                        vipLayout.setVisibility(View.VISIBLE);
                        yitiaoxian.setVisibility(View.VISIBLE);
                        tvCenterPrice.setText(priceFormat(mincountprice01 + ""));
                        tv365Price.setText(min365_price01);
                        ycjx_yingfu_tv.setText(centerPrice2);
                        default_ycjx = centerPrice2;
                    }
                    tvPrice.setVisibility(View.INVISIBLE);
                    tvMark.setVisibility(View.INVISIBLE);
                    ivPlaceOrder.setEnabled(false);
                    ivPlaceOrder.setBackground(getResources().getDrawable(R.mipmap.btn_purchase_d));
                } else {
                    // Without options, buying is enabled at once, and the default strings are
                    // saved for onResume to restore.
                    tvPrice.setVisibility(View.VISIBLE);
                    tvMark.setVisibility(View.VISIBLE);
                    ivPlaceOrder.setEnabled(true);
                    ivPlaceOrder.setBackground(getResources().getDrawable(R.mipmap.btn_purchase_n));
                    tvMarketPrice.setText(marketzongjiajia);
                    default_markprice = marketzongjiajia;
                    if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                        vipLayout.setVisibility(View.GONE);
                        yitiaoxian.setVisibility(View.GONE);
                        tvCenterPrice.setText(priceFormat(min365_price01 + ""));
                        tvPrice.setText(priceFormat(min365_price01 + ""));
                        default_no365price = min365_price01 + "";
                        default_365price = min365_price01 + "";
                        ycjx_yingfu_tv.setText(price2);
                        default_ycjx = price2;

                    } else {

                        vipLayout.setVisibility(View.VISIBLE);
                        yitiaoxian.setVisibility(View.VISIBLE);
                        tvCenterPrice.setText(priceFormat(mincountprice01 + ""));
                        tvPrice.setText(priceFormat(mincountprice01 + ""));
                        default_no365price = mincountprice01 + "";
                        tv365Price.setText(min365_price01);
                        default_365price = min365_price01 + "";
                        ycjx_yingfu_tv.setText(centerPrice2);
                        default_ycjx = centerPrice2;
                    }
                }

                // payType is read from the top-level object, not from entity. The list is cleared
                // only when the new array has entries, so an empty array keeps earlier payment
                // types.
                JSONArray payType = jsonObject.getJSONArray("payType");
                String payType_name;
                String payType_code;
                String payType_Id;
                payTypeBean ptbean;
                if (payType.length() > 0) {

                    payType_list.clear();
                    for (int i = 0; i < payType.length(); i++) {
                        JSONObject item = payType.getJSONObject(i);
                        payType_name = item.optString("name");
                        payType_code = item.optString("code");
                        payType_Id = item.optString("Id");
                        ptbean = new payTypeBean(payType_name, payType_code, payType_Id);
                        payType_list.add(ptbean);
                    }
                }
                content = entity.optString("content");
                // Wraps the service HTML in a styled body and makes every image a centred block no
                // wider than the page.
                String strStyle = "<body style=\"font-size: 17px; color:#1c2330; line-height: 28px; font-family: Helvetica; word-wrap: break-word; word-break: normal;\">";
                content = strStyle + content;
                content = content + "</body>";

                // 直接替换 所有图片标签
                content = content.replace("<img",
                        "<img style=\"float:none!important; display: block;margin: 0 auto; max-width: 100%;\"");

                // Kept so that a chip whose option has no detail text can show the service detail
                // again.
                serviceDetail = content;
                mLlWeb.removeAllViews();
                webView = null;
                webView = new WebView(Order.this);

                // Any certificate error cancels that load instead of going on with it.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        handler.cancel();
                    }
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                webView.setLayoutParams(lp);
                mLlWeb.addView(webView);
                String mimeType = "text/html";
                String encoding = "utf-8";
                webView.loadDataWithBaseURL(null, content, mimeType, encoding, null);
                offerInvoice = entity.optBoolean("offerInvoice");
                // getInt throws when "maxCount" is missing, so the count fields below would then
                // keep their old values.
                entityMaxCount = entity.getInt("maxCount");
                // Both count fields are reset to the minimum count after each load.
                int count = entityMinCount;
                sl_count = count;
                SL_TV.setText(count + "");
                ycjx_SL_TV.setText(count + "");
                default_count = count + "";
                Id = entity.optString("Id");

                // Card detail reads "Isdeliver" and the agreement text "xieyiInfo"; other sources
                // read "deliver" plus the serve time, offline-pay, balance and booking fields.
                if ("cardlist".equals(from)) {

                    xieyiInfo = jsonObject.getString("xieyiInfo");
                    Isdeliver = entity.optBoolean("Isdeliver");
                } else {

                    Isdeliver = entity.optBoolean("deliver");
                    doServeFirstTime = entity.optString("doServeFirstTime");
                    doServeLastDays = entity.optString("doServeLastDays");
                    canOfflinePay = entity.optBoolean("canOfflinePay");
                    // getString throws when "balanceAmount" is missing; the lines after it,
                    // including memberInstructions and hiding ordertext2_wujiamiaoshu, are then
                    // skipped.
                    balanceAmount = jsonObject.getString("balanceAmount");
                    canBook = entity.optBoolean("canBook");

                }
                String memberTip = entity.optString("priceRemark");
                memberInstructions = jsonObject.getString("memberInstructions");
                ordertext2_wujiamiaoshu.setVisibility(View.GONE);
            }

        } catch (Exception e) {

            // Any JSON error ends the update where it happened; values assigned before that point
            // stay.
            e.printStackTrace();
        }

    }

    void setImge(String imgUrl) {
        // The default image is the placeholder for the banner.
        ImageLoader.getInstance().displayImage(imgUrl, ivBanner,
                ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.mipmap.default_img_5_3));
    }

    /**
     * 流式布局添加TextView
     */
    private void initChildViews() {
        // Clears the flow layout and border_tv_list together so each chip stays at the same index
        // as its name in sslb_list.
        mFlowLayout.removeAllViews();
        border_tv_list.clear();
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        // Margins of 9dp on each side and 7dp above and below, converted to pixels for this
        // screen.
        lp.leftMargin = MaDensityUtils.dp2px(this, 9);
        lp.rightMargin = MaDensityUtils.dp2px(this, 9);
        lp.topMargin = MaDensityUtils.dp2px(this, 7);
        lp.bottomMargin = MaDensityUtils.dp2px(this, 7);
        for (int i = 0; i < sslb_list.size(); i++) {
            TextView view = new BorderTextView(this);
            view.setText(sslb_list.get(i));
            view.setTextSize(14);
            view.setTextColor(0xff222222);
            view.setClickable(true);
            view.setBackgroundResource(R.drawable.tv_selector);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BorderTextView sstv = (BorderTextView) v;
                    String content = sstv.getText().toString().trim();

                    // The tapped name is trimmed before it is stored and compared with option
                    // names.
                    option_select = content;
                    tvQi.setVisibility(View.GONE);
                    // Every option with the tapped name is applied; with duplicate names the last
                    // one's values are left on screen.
                    for (int k = 0; k < option_list.size(); k++) {
                        final ServerOption option = option_list.get(k);
                        if (content.equals(option.getName())) {
                            // The count is reset to the option's minimum, so minus turns grey and
                            // plus highlighted.
                            SL_JIAN.setTextColor(getResources().getColor(
                                    R.color.huise));
                            SL_JIA.setTextColor(getResources().getColor(
                                    R.color.xuanzhong));

                            tvPrice.setVisibility(View.VISIBLE);
                            tvMark.setVisibility(View.VISIBLE);
                            ivPlaceOrder.setEnabled(true);
                            ivPlaceOrder.setBackground(getResources().getDrawable(R.mipmap.btn_purchase_n));
                            if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                                tvCenterPrice.setText(priceFormat(option.getMinOptionPrice() + ""));
                                tvPrice.setText(priceFormat(option.getMinOptionPrice() + ""));
                            } else {
                                tvCenterPrice.setText(priceFormat(option.getMinCountPrice()));
                                tvPrice.setText(priceFormat(option.getMinCountPrice()));
                            }
                            // Setting etState to 1 before setText keeps onTextChanged from running
                            // getEditTextValue on this reset; setting it to 2 afterwards makes
                            // later edits recalculate, even when the field was never touched.
                            etState = 1;

                            if (etState == 1) {
                                SL_TV.setText(option.getMinCount() + "");
                            }
                            etState = 2;


                            // Market total for the option's minimum, e.g. minCount 2 and market
                            // price "150.00" give 300, shown as "300.00".
                            int minCount = option.getMinCount();
                            String marketPrice = option.getMarketPrice().replace(",", "");
                            double marketPice = Double.valueOf(marketPrice);
                            double totalMarketPrice = minCount * marketPice;

                            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                            nf.setMinimumFractionDigits(2);
                            String totleprice3 = nf.format(totalMarketPrice);
                            String minprice365 = nf.format(Double
                                    .valueOf(option.getMinOptionPrice()
                                            .replace(",", "")));
                            tvMarketPrice.setText(totleprice3);


                            String content2 = option.getServicedetail();
                            String strStyle = "<body style=\"font-size: 17px; color:#1c2330; line-height: 28px; font-family: Helvetica; word-wrap: break-word; word-break: normal;\">";
                            content2 = strStyle + content2;
                            content2 = content2 + "</body>";

                            // 直接替换 所有图片标签
                            content2 = content2.replace("<img",
                                    "<img style=\"float:none!important; display: block;margin: 0 auto; max-width: 100%;\"");


                            mLlWeb.removeAllViews();
                            webView = null;
                            // This WebView is built with the application context, unlike the one
                            // built from the activity in updateServiceDetail.
                            webView = new WebView(getApplicationContext());

                            webView.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                    handler.cancel();
                                }
                            });
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            webView.setLayoutParams(lp);
                            mLlWeb.addView(webView);
                            // The test uses the raw option detail, not the wrapped content2; an
                            // empty detail shows the service detail kept in serviceDetail.
                            if (option.getServicedetail().length() > 0) {
                                webView.loadDataWithBaseURL(null, content2, "text/html",
                                        "utf-8", null);
                            } else {
                                webView.loadDataWithBaseURL(null, serviceDetail, "text/html",
                                        "utf-8", null);
                            }

                            tv365Price.setText(minprice365);
                        }
                    }
                    // Highlights the chip whose text equals the tapped name (red background, white
                    // text) and resets every other chip to the default style.
                    for (int j = 0; j < border_tv_list.size(); j++) {

                        if (content
                                .equals(border_tv_list.get(j).getText().toString())) {
                            border_tv_list
                                    .get(j)
                                    .setBackgroundResource(R.drawable.selector_red_bg);
                            border_tv_list.get(j).setTextColor(Color.WHITE);
                            mFlowLayout.invalidate();
                        } else {
                            border_tv_list.get(j).setTextColor(0xff222222);
                            border_tv_list
                                    .get(j)
                                    .setBackgroundResource(R.drawable.tv_selector);
                            mFlowLayout.invalidate();
                        }
                    }
                }

            });


            border_tv_list.add(view);
            mFlowLayout.addView(view, lp);
        }


    }

    /**
     * Removes script and style blocks, then all remaining tags, then all whitespace, e.g. "<p>Hi
     * <b>there</b></p>\n" becomes "Hithere". The patterns are compiled on each call.
     */
    public static String delHTMLTag(String htmlStr) {
        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); // 过滤script标签

        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); // 过滤style标签

        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); // 过滤html标签

        Pattern p_space = Pattern.compile(regEx_space, Pattern.CASE_INSENSITIVE);
        Matcher m_space = p_space.matcher(htmlStr);
        htmlStr = m_space.replaceAll(""); // 过滤空格回车标签
        return htmlStr.trim(); // 返回文本字符串
    }

    private void remoteFilial() {
        // Enables JavaScript and the app cache for the alternate page, and loads url with the
        // default cache mode.
        ycjx_web.getSettings().setJavaScriptEnabled(true);
        ycjx_web.getSettings().setAppCacheEnabled(true);
        //设置 缓存模式
        ycjx_web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        ycjx_web.loadUrl(url);
        //如果不设置WebViewClient，请求会跳转系统浏览器
        ycjx_web.setWebViewClient(new WebViewClient() {
        });

    }

    @OnClick({R.id.iv_back, R.id.btn_add, R.id.SL_JIA, R.id.SL_JIAN,
            R.id.ycjx_SL_JIA, R.id.ycjx_SL_JIAN, R.id.ycjx_xiadan_btn, R.id.iv_place_order, R.id.layout_365vip, R.id.tv_add, R.id.tv_buy,
            R.id.tv_call_phone, R.id.imv_card_sure, R.id.lin_card_read, R.id.card_xiadan_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_xiadan_btn:
                // The card purchase requires a chip when options exist, a non-empty count and the
                // accepted agreement; numberValidation then checks the count with the server.
                if (option_list.size() > 0) {
                    if (option_select == null) {

                        Toast.makeText(this, getString(R.string.order_tip2), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (TextUtils.isEmpty(SL_TV.getText().toString().trim())) {

                    showToast("请输入正确的数量格式");
                    return;
                }

                if (!ischeck) {

                    showToast("请先阅读并同意购买协议");
                    return;
                }


                numberValidation();


                break;
            case R.id.lin_card_read:
                // The agreement dialog shows xieyiInfo; confirming it marks the agreement
                // accepted, just like ticking imv_card_sure.
                PackageDealDialog dialog = new PackageDealDialog(this);
                dialog.builder().setTitle(xieyiInfo, "购买会员卡协议");
                dialog.setPositiveButton(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ischeck = true;
                        imv_card_sure.setBackgroundResource(R.mipmap.radio_s);
                    }
                });
                dialog.show();
                break;
            case R.id.imv_card_sure:
                // Tapping the tick toggles acceptance and swaps the radio image.
                if (ischeck) {
                    ischeck = false;
                    imv_card_sure.setBackgroundResource(R.mipmap.radio_n);
                } else {
                    ischeck = true;
                    imv_card_sure.setBackgroundResource(R.mipmap.radio_s);
                }
                break;
            case R.id.tv_call_phone:
                callPhoneDialog("950000");
                break;
            case R.id.tv_add:
                // tv_add selects the detail pane (fuxq_tab); tv_buy below selects the evaluation
                // pane (fupj_tab).
                app_tab_img2.setVisibility(View.VISIBLE);
                app_tab_img1.setVisibility(View.INVISIBLE);
                app_tab_tv1.setTextColor(getResources().getColor(R.color.yuanlai));
                app_tab_tv2.setTextColor(getResources().getColor(R.color.fenhong));
                fupj_tab.setVisibility(View.GONE);
                fuxq_tab.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_buy:
                app_tab_img1.setVisibility(View.VISIBLE);
                app_tab_img2.setVisibility(View.INVISIBLE);
                app_tab_tv1.setTextColor(getResources().getColor(R.color.fenhong));
                app_tab_tv2.setTextColor(getResources().getColor(R.color.yuanlai));
                fupj_tab.setVisibility(View.VISIBLE);
                fuxq_tab.setVisibility(View.GONE);
                break;

            case R.id.layout_365vip:
                // state becomes 2 before opening the member page, so onResume recomputes prices
                // and onStop resets the chips when the user comes back.
                PgyApplication.userInfo.setNotubiao(true);
                ShareBean shareBean = new ShareBean(null,
                        memberInstructions, getString(R.string.vip365_introduce), null, null, null);
                Intent intent = new Intent(this, NewsActivity.class);
                intent.putExtra("mallLuoBo", "1");
                Bundle bundle = new Bundle();
                bundle.putSerializable("extras:share_news_bean", shareBean);
                intent.putExtra("extras:share_news_icon", false);
                intent.putExtras(bundle);
                state = 2;
                ActivityUtil.toAnotherActivity(this, intent);
                break;
            case R.id.btn_add:
                callPhoneDialog("950000");

                break;
            case R.id.ycjx_xiadan_btn:
                // The alternate order checks only for empty text and the upper bound here;
                // Integer.valueOf throws on text that is not a whole number.
                if (HttpJudGe.isNetworkConnected(this)) {
                    if (TextUtils.isEmpty(ycjx_SL_TV.getText().toString().trim())) {

                        showToast("请输入正确的数量格式");
                        return;
                    } else if (Integer.valueOf(ycjx_SL_TV.getText().toString().trim()) > entityMaxCount) {
                        ycjx_SL_JIA.setTextColor(getResources().getColor(
                                R.color.huise));
                        ycjx_SL_JIAN.setTextColor(getResources().getColor(
                                R.color.xuanzhong));
                        showToast(getString(R.string.max_count) + entityMaxCount);
                        return;
                    } else {
                        placeAnOrder();

                    }
                } else {
                    HttpDialog httpDailog = new HttpDialog();
                    httpDailog.show(this);
                }

                break;
            // 加量
            case R.id.SL_JIA:
                numberAdd();
                break;
            // 减量
            case R.id.SL_JIAN:
                numberReduce();
                break;
            case R.id.ycjx_SL_JIA:
                numberAddforYcjx();
                break;
            case R.id.ycjx_SL_JIAN:
                numberReduceforYcxj();
                break;
            case R.id.iv_back:
                // The page's state goes back to the caller as the "request" result.
                intent = new Intent();
                intent.putExtra("request", state);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // 下单
            case R.id.iv_place_order:

                // Only empty text is rejected here; the range is enforced by the text watcher and
                // the plus and minus buttons.
                if (HttpJudGe.isNetworkConnected(this)) {
                    if (TextUtils.isEmpty(SL_TV.getText().toString().trim())) {

                        showToast("请输入正确的数量格式");
                        return;
                    }
                    placeAnOrder();

                } else {
                    HttpDialog httpDailog = new HttpDialog();
                    httpDailog.show(this);
                }

                break;
        }
    }

    // 检验购买数量
    private void numberValidation() {
        // Posts the count typed in SL_TV; success opens the card confirmation, otherwise the
        // server's message is shown. Unreadable JSON is only logged.
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils.post().url(" https://api.example:8446/app/client/v53/memberCard/validateCount").tag(this)
                    .addParams("count", SL_TV.getText().toString())
                    .build().execute(new Callback() {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    stopMyProgressDialog();
                    String string = response.body().string();
                    return string;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    stopMyProgressDialog();
                    Log.e("exception", "" + e.getMessage());
                }


                @Override
                public void onResponse(Object response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        boolean isSuccess = jsonObject.getBoolean("success");
                        if (isSuccess) {

                            placeCardOrder();
                        } else {
                            showToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            HttpDialog httpDailog = new HttpDialog();
            httpDailog.show(this);
        }

    }

    /**
     * 普通服务下单
     */
    public void placeAnOrder() {
        // Stays 0 unless a selected option is found, so a service without options sends minCount
        // 0.
        int minCount = 0;

        // A user not signed in is sent to SignInActivity with state 2 instead of ordering.
        if (PgyApplication.userInfo.isState()) {
            if (option_list.size() > 0) {
                if (option_select == null) {

                    Toast.makeText(this, getString(R.string.order_tip2), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // No break: with duplicate option names the last match supplies the id, price
                    // id and minimum count.
                    for (int i = 0; i < option_list.size(); i++) {
                        if (option_select.equals(option_list.get(i).getName())) {
                            option_Id = option_list.get(i).getId();
                            activityPriceManageId = option_list.get(i).getActivityPriceManageId();
                            minCount = option_list.get(i).getMinCount();
                        }
                    }
                }
            }

            // Bookable services cannot be ordered from here; a toast is shown and nothing else
            // happens.
            if (canBook) {

                Toast.makeText(this, "对不起，系统暂不支持服务预约", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, OrderSureActivity.class);// 开启订单详情窗口
            // The alternate layout sends the ycjx payable text as both total and payable, with its
            // own count; the plain layout sends tvCenterPrice and SL_TV.
            if (url != null && !"null".equals(url)) {
                intent.putExtra("totleMoney", ycjx_yingfu_tv.getText().toString());
                intent.putExtra("yingfu", ycjx_yingfu_tv.getText().toString());
                intent.putExtra("shuliang", ycjx_SL_TV.getText().toString());
            } else {
                intent.putExtra("totleMoney", tvCenterPrice.getText().toString());
                intent.putExtra("yingfu", tvCenterPrice.getText().toString());
                intent.putExtra("shuliang", SL_TV.getText().toString());
            }
            // serve_state is forwarded only when the page was opened from "xueyaji".
            if ("xueyaji".equals(from)) {
                intent.putExtra("serve_state", isChangeAddress);
            }
            intent.putExtra("state", "service");
            intent.putExtra("youhuijia", tvCenterPrice.getText().toString());
            intent.putExtra("canBook", canBook);
            intent.putExtra("offerInvoice", offerInvoice);
            intent.putExtra("Isdeliver", Isdeliver);
            intent.putExtra("canOfflinePay", canOfflinePay);
            intent.putExtra("fuwuming", tvName.getText().toString());
            intent.putExtra("shichangjia", tvMarketPrice.getText().toString());
            intent.putExtra("option_select", option_select);
            intent.putExtra("Id", Id);
            intent.putExtra("option_Id", option_Id);
            // Sent as a Serializable ArrayList, so every payTypeBean must be serializable for the
            // Intent to be delivered.
            intent.putExtra("payType_list", payType_list);
            intent.putExtra("doServeFirstTime", doServeFirstTime);
            intent.putExtra("doServeLastDays", doServeLastDays);
            intent.putExtra("activityPriceManageId", activityPriceManageId);
            intent.putExtra("minCount", minCount);
            intent.putExtra("supportMemberCard", isCardPay);
            intent.putExtra("areaProjectCode", areaCode);
            // A "0" from the response is replaced by the balance held on the user info.
            // balanceAmount is only set by a successful non-card detail load, and while it is unset
            // the user info balance is used as well.
            if (balanceAmount != null && !balanceAmount.equals("0")) {
                intent.putExtra("balanceAmount", balanceAmount);
            } else {
                intent.putExtra("balanceAmount", PgyApplication.userInfo.getBalanceAmount());
            }

            // Back to 1 so that returning from the confirmation screen leaves the current
            // selection and prices alone.
            state = 1;
            ActivityUtil.jumpToAnotherActivity(this, intent);
        } else {
            state = 2;
            Toast.makeText(this, R.string.login_tip, Toast.LENGTH_SHORT).show();
            ActivityUtil.toAnotherActivity(this, SignInActivity.class);
            overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);

        }
    }

    /**
     * 会员卡服务下单
     */
    public void placeCardOrder() {

        // Same sign-in and option checks as placeAnOrder, but it always sends the plain layout's
        // values and always forwards serve_state.
        if (PgyApplication.userInfo.isState()) {
            if (option_list.size() > 0) {
                if (option_select == null) {

                    Toast.makeText(this, getString(R.string.order_tip2), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    for (int i = 0; i < option_list.size(); i++) {
                        if (option_select.equals(option_list.get(i).getName())) {
                            option_Id = option_list.get(i).getId();

                        }
                    }
                }
            }

            Intent intent = new Intent(this, CardOrderSureActivity.class);// 开启订单详情窗口
            intent.putExtra("serve_state", isChangeAddress);
            intent.putExtra("totleMoney", tvCenterPrice.getText().toString());
            intent.putExtra("yingfu", tvCenterPrice.getText().toString());
            intent.putExtra("shuliang", SL_TV.getText().toString());
            intent.putExtra("youhuijia", tvCenterPrice.getText().toString());
            intent.putExtra("offerInvoice", offerInvoice);
            intent.putExtra("Isdeliver", Isdeliver);
            intent.putExtra("fuwuming", tvName.getText().toString());
            intent.putExtra("shichangjia", tvMarketPrice.getText().toString());
            intent.putExtra("option_select", option_select);
            intent.putExtra("Id", Id);
            intent.putExtra("option_Id", option_Id);
            intent.putExtra("payType_list", payType_list);


            state = 1;
            ActivityUtil.jumpToAnotherActivity(this, intent);
        } else {
            state = 2;
            Toast.makeText(this, R.string.login_tip, Toast.LENGTH_SHORT).show();
            ActivityUtil.toAnotherActivity(this, SignInActivity.class);
            overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);

        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // After a trip to sign-in or the member page, the chips are rebuilt unselected,
        // option_select is cleared and the plus and minus colours reset to the minimum-count look.
        if (state == 2) {
            SL_JIAN.setTextColor(getResources().getColor(
                    R.color.huise));
            SL_JIA.setTextColor(getResources().getColor(
                    R.color.xuanzhong));
            mFlowLayout.removeAllViews();
            ycjx_SL_JIA.setTextColor(getResources().getColor(
                    R.color.xuanzhong));
            ycjx_SL_JIAN.setTextColor(getResources().getColor(R.color.huise));
            option_select = null;
            initChildViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void callPhoneDialog(String strPhone) {
        // Kept in a field so that onRequestPermissionsResult can dial the same number once
        // permission is granted.
        phoneNumber = strPhone;
        new AlertDialog(this)
                .builder()
                .setTitle(getString(R.string.order_phone_title, strPhone))
                .setMsg(getString(R.string.order_phone_message))
                .setPositiveButton(getString(R.string.sure),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // From API 23 CALL_PHONE is a runtime permission: if it is missing
                                // it is requested with code 123 and the method returns before the
                                // analytics event, and the dial happens in
                                // onRequestPermissionsResult.
                                if (Build.VERSION.SDK_INT >= 23){
                                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(Order.this, Manifest.permission.CALL_PHONE);
                                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){

                                        ActivityCompat.requestPermissions(Order.this,new String[]{Manifest.permission.CALL_PHONE},123);
                                        return;
                                    }else {
                                        callPhone(phoneNumber);
                                    }
                                }else {
                                    callPhone(phoneNumber);
                                }
                                // 拨打电话
                                MobclickAgent.onEvent(Order.this,
                                        "IHX_EVENT_1");

                            }
                        }).setNegativeButton().show();
    }

    private void callPhone(String s) {
        // ACTION_CALL dials straight away without the dialer screen, which is why CALL_PHONE is
        // checked first.
        Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s));
        startActivity(it);
    }

    // 获取输入框的值，实时显示
    private void getEditTextValue() {

        // With options, a chip must be selected and the selected option's bounds and prices apply;
        // without options the entity bounds and prices apply.
        if (option_list.size() > 0) {
            if (option_select != null) {

                for (int i = 0; i < option_list.size(); i++) {
                    if (option_select.equals(option_list.get(i).getName())) {
                        int maxCount = option_list.get(i).getMaxCount();
                        int minCount = option_list.get(i).getMinCount();
                        // An emptied field restores the option's minimum-count prices and market
                        // total, without writing a number back into the field.
                        if (TextUtils.isEmpty(SL_TV.getText().toString().trim())) {

                            showToast("请输入正确的数量格式，谢谢！");
                            SL_JIAN.setTextColor(getResources().getColor(
                                    R.color.huise));
                            SL_JIA.setTextColor(getResources().getColor(
                                    R.color.xuanzhong));
                            if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                                tvPrice.setText(priceFormat(option_list.get(
                                        i).getMinOptionPrice() + ""));
                                tvCenterPrice.setText(priceFormat(option_list
                                        .get(i).getMinOptionPrice()
                                        + ""));
                            } else {
                                tvPrice.setText(priceFormat(option_list.get(
                                        i).getMinCountPrice()));
                                tvCenterPrice.setText(priceFormat(option_list
                                        .get(i).getMinCountPrice()));
                            }
                            int minCount222 = option_list.get(i).getMinCount();

                            String marketPrice = option_list.get(i)
                                    .getMarketPrice().replace(",", "");
                            double marketPice = Double.valueOf(marketPrice);
                            double totleMarketPrice = minCount222 * marketPice;
                            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                            nf.setMinimumFractionDigits(2);
                            String totle_marketPrice2 = nf
                                    .format(totleMarketPrice);
                            String tv365Str = nf.format(Double
                                    .valueOf(option_list.get(i)
                                            .getMinOptionPrice()
                                            .replace(",", "")));

                            tvMarketPrice.setText(totle_marketPrice2);
                            tv365Price.setText(tv365Str);

                        } else {
                            // Integer.valueOf throws on text that is not a whole number, so the
                            // field must hold digits only.
                            int etCount = Integer.valueOf(SL_TV.getText()
                                    .toString().trim());
                            // An option whose minimum is not below its maximum, e.g. min 5 and max
                            // 5, only shows a toast, and no price is updated.
                            if (minCount >= maxCount) {
                                showToast("最小数量必须小于最大数量！");
                            } else if (etCount > maxCount
                                    || etCount < minCount) {

                                if (etCount < minCount) {
                                    SL_JIAN.setTextColor(getResources()
                                            .getColor(R.color.huise));

                                    SL_JIA.setTextColor(getResources()
                                            .getColor(R.color.xuanzhong));
                                    showToast(getString(R.string.min_count)
                                            + minCount);

                                    // setText calls onTextChanged again while etState is still 2,
                                    // so the clamped value is recalculated on that second pass.
                                    // With min 2 and max 10, typing 15 shows the max toast, sets
                                    // "10", and the second pass prices 10 and shows the max toast
                                    // again.
                                    SL_TV.setText(minCount + "");
                                } else if (etCount > maxCount) {
                                    SL_JIA.setTextColor(getResources()
                                            .getColor(R.color.huise));
                                    SL_JIAN.setTextColor(getResources()
                                            .getColor(R.color.xuanzhong));
                                    showToast(getString(R.string.max_count)
                                            + maxCount);
                                    SL_TV.setText(maxCount + "");
                                }
                            } else {

                                SL_JIA.setTextColor(getResources().getColor(
                                        R.color.xuanzhong));
                                SL_JIAN.setTextColor(getResources().getColor(
                                        R.color.xuanzhong));
                                double minCountPrice = Double
                                        .parseDouble(option_list.get(i)
                                                .getMinCountPrice()
                                                .replace(",", ""));
                                double marketPrice = Double
                                        .parseDouble(option_list.get(i)
                                                .getMarketPrice()
                                                .replace(",", ""));
                                double price = Double.parseDouble(option_list
                                        .get(i).getPrice().replace(",", ""));

                                int minCount222 = option_list.get(i)
                                        .getMinCount();

                                double min365_price = Double
                                        .parseDouble(option_list.get(i)
                                                .getMinOptionPrice()
                                                .replace(",", ""));
                                double price365 = Double
                                        .parseDouble(option_list.get(i)
                                                .getOptionPrice()
                                                .replace(",", ""));

                                // Member total: min365 + (count − min) × optionPrice. With min 2
                                // and count 5: 90 + 3 × 25 = 165, shown as "165.00".
                                double tv365_price = min365_price
                                        + (etCount - minCount222) * price365;

                                // Non-member total: minCountPrice + (count − min) × price, e.g.
                                // 100 + 3 × 30 = 190; the market total is market price × count,
                                // e.g. 40 × 5 = 200.
                                double totle_price = minCountPrice
                                        + (etCount - minCount222) * price;
                                double totleMarketPrice = marketPrice * etCount;
                                NumberFormat nf = NumberFormat
                                        .getNumberInstance(Locale.US);
                                nf.setMinimumFractionDigits(2);
                                String totle_price02 = nf.format(totle_price);
                                String totle_marketPrice2 = nf
                                        .format(totleMarketPrice);
                                String tv365Str = nf.format(tv365_price);

                                tv365Price.setText(tv365Str + "");
                                tvMarketPrice.setText(totle_marketPrice2);

                                if (PgyApplication.userInfo.getEntity()
                                        .getBoughtProduct()) {
                                    tvCenterPrice.setText(priceFormat(tv365Str
                                            + ""));
                                    tvPrice.setText(priceFormat(tv365Str + ""));
                                } else {
                                    tvCenterPrice.setText(priceFormat(totle_price02
                                            + ""));
                                    tvPrice.setText(priceFormat(totle_price02
                                            + ""));
                                }
                                // The currency sign and centre price are shown only for services
                                // that are not bookable.
                                if (!canBook) {
                                    tvFuhao.setVisibility(View.VISIBLE);
                                    tvCenterPrice.setVisibility(View.VISIBLE);
                                }


                                // At either bound the matching button turns grey and a toast names
                                // the limit.
                                if (etCount == maxCount) {
                                    SL_JIA.setTextColor(getResources()
                                            .getColor(R.color.huise));
                                    SL_JIAN.setTextColor(getResources()
                                            .getColor(R.color.xuanzhong));
                                    showToast(getString(R.string.max_count)
                                            + maxCount);
                                }
                                if (etCount == minCount) {
                                    SL_JIAN.setTextColor(getResources()
                                            .getColor(R.color.huise));
                                    SL_JIA.setTextColor(getResources()
                                            .getColor(R.color.xuanzhong));
                                    showToast(getString(R.string.min_count)
                                            + minCount);
                                }
                            }
                        }
                    }
                }
            } else {
                showToast(R.string.order_tip2);
            }
        } else {
            // Without options an emptied field restores the starting strings saved by
            // updateServiceDetail.
            if (TextUtils.isEmpty(SL_TV.getText().toString().trim())) {

                showToast("请输入正确的数量格式，谢谢！");
                tvMarketPrice.setText(marketzongjiajia);
                if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                    tvPrice.setText(priceFormat(min365_price01 + ""));
                    tvCenterPrice.setText(priceFormat(min365_price01 + ""));
                } else {
                    tvCenterPrice.setText(priceFormat(mincountprice01 + ""));
                    tvPrice.setText(priceFormat(mincountprice01 + ""));
                    tv365Price.setText(min365_price01);
                }

            } else {
                int etCount = Integer.valueOf(SL_TV.getText().toString().trim());
                if (etCount < entityMinCount) {
                    SL_JIA.setTextColor(getResources().getColor(
                            R.color.xuanzhong));
                    SL_JIAN.setTextColor(getResources().getColor(R.color.huise));
                    showToast(getString(R.string.min_count) + entityMinCount);
                    // Clamped to the entity minimum; the setText re-enters this method through
                    // onTextChanged and prices the clamped count, then this pass returns.
                    SL_TV.setText(entityMinCount + "");
                    return;
                } else if (etCount > entityMaxCount) {
                    SL_JIA.setTextColor(getResources().getColor(R.color.huise));
                    SL_JIAN.setTextColor(getResources().getColor(
                            R.color.xuanzhong));
                    showToast(getString(R.string.max_count) + entityMaxCount);
                    SL_TV.setText(entityMaxCount + "");
                } else if (etCount >= entityMinCount && etCount <= entityMaxCount) {
                    SL_JIA.setTextColor(getResources().getColor(
                            R.color.xuanzhong));
                    SL_JIAN.setTextColor(getResources().getColor(
                            R.color.xuanzhong));

                    double totle_price = entity_minCountPrice + (etCount - entityMinCount) * dprice;

                    // Non-member total: entity_minCountPrice + (count − entityMinCount) ×
                    // dcenterPrice, e.g. 50 + (4 − 1) × 45 = 185, shown as "185.00".
                    double totle_centerPrice = entity_minCountPrice + (etCount - entityMinCount) * dcenterPrice;

                    double totle_marketPrice = etCount * dmarketPrice;

                    // Member total: no365minprice + (count − entityMinCount) × dprice, e.g. 60 + 3
                    // × 40 = 180.
                    double totle365_price = no365minprice
                            + (etCount - entityMinCount) * dprice;
                    NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                    nf.setMinimumFractionDigits(2);
                    String totle_centerPrice2 = nf.format(totle_centerPrice);
                    String totle_marketPrice02 = nf.format(totle_marketPrice);
                    String totle365price02 = nf.format(totle365_price);

                    if (PgyApplication.userInfo.getEntity()
                            .getBoughtProduct()) {
                        if (!canBook) {
                            tvFuhao.setVisibility(View.VISIBLE);
                            tvCenterPrice.setVisibility(View.VISIBLE);
                        }
                        tvCenterPrice.setText(priceFormat(totle365price02 + ""));
                        tvMarketPrice.setText(totle_marketPrice02 + "");
                        tvPrice.setText(priceFormat(totle365price02 + ""));
                    } else {
                        if (!canBook) {
                            tvFuhao.setVisibility(View.VISIBLE);
                            tvCenterPrice.setVisibility(View.VISIBLE);
                        }
                        tv365Price.setText(totle365price02 + "");
                        tvCenterPrice.setText(priceFormat(totle_centerPrice2
                                + ""));
                        tvPrice.setText(priceFormat(totle_centerPrice2 + ""));
                        tvMarketPrice.setText(totle_marketPrice02 + "");
                    }


                    if (etCount == entityMaxCount) {
                        SL_JIA.setTextColor(getResources().getColor(R.color.huise));
                        SL_JIAN.setTextColor(getResources().getColor(
                                R.color.xuanzhong));
                        showToast(getString(R.string.max_count) + entityMaxCount);
                        return;
                    }
                    if (etCount == entityMinCount) {
                        SL_JIA.setTextColor(getResources().getColor(
                                R.color.xuanzhong));
                        SL_JIAN.setTextColor(getResources().getColor(R.color.huise));
                        showToast(getString(R.string.min_count) + entityMinCount);
                        return;
                    }

                }
            }
        }
    }

    // 获取输入框的值，实时显示
    private void getEditTextValueforYcjx() {

        // An emptied alternate field shows entity_minCountPrice as payable and highlights both
        // buttons.
        if (TextUtils.isEmpty(ycjx_SL_TV.getText().toString().trim())) {
            showToast("请输入正确的数量格式，谢谢！");

            ycjx_SL_JIA.setTextColor(getResources().getColor(R.color.xuanzhong));
            ycjx_SL_JIAN.setTextColor(getResources().getColor(R.color.xuanzhong));

            double totle_price = entity_minCountPrice;
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            nf.setMinimumFractionDigits(2);
            String totle_price02 = nf.format(totle_price);
            ycjx_yingfu_tv.setText(totle_price02 + "");

        } else {
            int etCount = Integer.valueOf(ycjx_SL_TV.getText().toString().trim());
            if (etCount < entityMinCount) {
                ycjx_SL_JIA.setTextColor(getResources().getColor(R.color.xuanzhong));
                ycjx_SL_JIAN.setTextColor(getResources().getColor(R.color.huise));
                showToast(getString(R.string.min_count) + entityMinCount);
                // The clamping setText reaches the alternate watcher, which recalculates because
                // etState is still 2.
                ycjx_SL_TV.setText(entityMinCount + "");
                return;
            } else if (etCount > entityMaxCount) {
                ycjx_SL_JIA.setTextColor(getResources().getColor(R.color.huise));
                ycjx_SL_JIAN.setTextColor(getResources().getColor(R.color.xuanzhong));
                showToast(getString(R.string.max_count) + entityMaxCount);
                ycjx_SL_TV.setText(entityMaxCount + "");
            } else if (etCount >= entityMinCount && etCount <= entityMaxCount) {
                ycjx_SL_JIA.setTextColor(getResources().getColor(
                        R.color.xuanzhong));
                ycjx_SL_JIAN.setTextColor(getResources().getColor(
                        R.color.xuanzhong));

                // Payable = entity_minCountPrice + (count − entityMinCount) × dprice, e.g. 80 + (3
                // − 1) × 60 = 200, shown as "200.00".
                double totle_price = entity_minCountPrice + (etCount - entityMinCount) * dprice;
                NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                nf.setMinimumFractionDigits(2);
                String totle_price02 = nf.format(totle_price);
                ycjx_yingfu_tv.setText(totle_price02 + "");

                if (etCount == entityMaxCount) {
                    ycjx_SL_JIA.setTextColor(getResources().getColor(R.color.huise));
                    ycjx_SL_JIAN.setTextColor(getResources().getColor(
                            R.color.xuanzhong));
                    showToast(getString(R.string.max_count) + entityMaxCount);
                    return;
                }
                if (etCount == entityMinCount) {
                    ycjx_SL_JIA.setTextColor(getResources().getColor(R.color.xuanzhong));
                    ycjx_SL_JIAN.setTextColor(getResources().getColor(R.color.huise));
                    showToast(getString(R.string.min_count) + entityMinCount);
                    return;
                }

            }
        }
    }

    // 加量
    public void numberAdd() {
        // Hides tvQi once the quantity is changed with a button.
        tvQi.setVisibility(View.GONE);
        if (option_list.size() > 0) {
            if (option_select != null) {
                for (int i = 0; i < option_list.size(); i++) {
                    if (option_select.equals(option_list.get(i).getName())) {
                        if (TextUtils.isEmpty(SL_TV.getText().toString().trim())) {

                            showToast("请输入正确的数量格式，谢谢！");
                            return;
                        } else {
                            int changeCount = Integer.valueOf(SL_TV.getText()
                                    .toString().trim());
                            int maxCount = option_list.get(i).getMaxCount();
                            // Increments only below the option's maximum; at the maximum only the
                            // grey plus and the toast change.
                            if (changeCount < maxCount) {
                                int j_count;

                                SL_JIA.setTextColor(getResources().getColor(
                                        R.color.xuanzhong));
                                SL_JIAN.setTextColor(getResources().getColor(
                                        R.color.xuanzhong));
                                changeCount = changeCount + 1;
                                j_count = changeCount;
                                // setText also reaches onTextChanged, which recomputes the same
                                // totals when etState is 2; the lines below then set the prices
                                // again.
                                SL_TV.setText(j_count + "");
                                double minCountPrice = Double
                                        .parseDouble(option_list.get(i)
                                                .getMinCountPrice()
                                                .replace(",", ""));
                                double marketPrice = Double
                                        .parseDouble(option_list.get(i)
                                                .getMarketPrice()
                                                .replace(",", ""));
                                double price = Double.parseDouble(option_list
                                        .get(i).getPrice().replace(",", ""));

                                int minCount = option_list.get(i).getMinCount();

                                double min365_price = Double
                                        .parseDouble(option_list.get(i)
                                                .getMinOptionPrice()
                                                .replace(",", ""));
                                double price365 = Double
                                        .parseDouble(option_list.get(i)
                                                .getOptionPrice()
                                                .replace(",", ""));
                                // Same formulas as getEditTextValue, applied to the incremented
                                // count.
                                double tv365_price = min365_price + (changeCount - minCount) * price365;
                                double totle_price = minCountPrice + (changeCount - minCount) * price;
                                double totleMarketPrice = marketPrice * changeCount;
                                NumberFormat nf = NumberFormat
                                        .getNumberInstance(Locale.US);
                                nf.setMinimumFractionDigits(2);
                                String totle_price02 = nf.format(totle_price);
                                String totle_marketPrice2 = nf
                                        .format(totleMarketPrice);
                                String tv365Str = nf.format(tv365_price);
                                tv365Price.setText(tv365Str + "");
                                tvMarketPrice.setText(totle_marketPrice2);
                                if (PgyApplication.userInfo.getEntity()
                                        .getBoughtProduct()) {
                                    if (!canBook) {
                                        tvFuhao.setVisibility(View.VISIBLE);
                                        tvCenterPrice.setVisibility(View.VISIBLE);
                                    }
                                    tvPrice.setText(priceFormat(tv365Str + ""));
                                    tvCenterPrice.setText(priceFormat(tv365Str + ""));
                                } else {
                                    if (!canBook) {
                                        tvFuhao.setVisibility(View.VISIBLE);
                                        tvCenterPrice.setVisibility(View.VISIBLE);
                                    }
                                    tvCenterPrice.setText(priceFormat(totle_price02
                                            + ""));
                                    tvPrice.setText(priceFormat(totle_price02
                                            + ""));
                                }

                                if (changeCount == maxCount) {
                                    SL_JIA.setTextColor(getResources().getColor(
                                            R.color.huise));
                                    SL_JIAN.setTextColor(getResources()
                                            .getColor(R.color.xuanzhong));
                                    showToast(getString(R.string.max_count)
                                            + maxCount);
                                }
                            } else {
                                SL_JIA.setTextColor(getResources().getColor(
                                        R.color.huise));
                                SL_JIAN.setTextColor(getResources().getColor(
                                        R.color.xuanzhong));
                                showToast(getString(R.string.max_count)
                                        + maxCount);
                            }

                        }
                    }
                }
            } else {
                showToast(R.string.order_tip2);
            }

        } else {
            if (TextUtils.isEmpty(SL_TV.getText().toString().trim())) {

                showToast("请输入正确的数量格式，谢谢！");
                return;
            }
            int count = Integer.valueOf(SL_TV.getText().toString().trim());
            // At or above the entity maximum nothing is incremented.
            if (count > entityMaxCount || count == entityMaxCount) {
                SL_JIA.setTextColor(getResources().getColor(R.color.huise));
                SL_JIAN.setTextColor(getResources().getColor(
                        R.color.xuanzhong));
                showToast(getString(R.string.max_count) + entityMaxCount);
                return;
            }
            SL_JIA.setTextColor(getResources().getColor(
                    R.color.xuanzhong));
            SL_JIAN.setTextColor(getResources().getColor(
                    R.color.xuanzhong));
            int tyep = 0;
            tyep = count + 1;
            SL_TV.setText(tyep + "");


            double totle_price = entity_minCountPrice + (
                    tyep - entityMinCount) * dprice;

            // Non-member total for the new count: entity_minCountPrice + (count − entityMinCount)
            // × dcenterPrice; members use no365minprice + (count − entityMinCount) × dprice.
            double totle_centerPrice = entity_minCountPrice + (tyep - entityMinCount) * dcenterPrice;

            double totle_marketPrice = tyep * dmarketPrice;

            double totle365_price = no365minprice + (tyep - entityMinCount) * dprice;
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            nf.setMinimumFractionDigits(2);
            String totle_centerPrice2 = nf.format(totle_centerPrice);
            String totle_marketPrice02 = nf.format(totle_marketPrice);
            String totle365price02 = nf.format(totle365_price);
            if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {

                if (!canBook) {
                    tvFuhao.setVisibility(View.VISIBLE);
                    tvCenterPrice.setVisibility(View.VISIBLE);
                }
                tvCenterPrice.setText(priceFormat(totle365price02 + ""));
                tvPrice.setText(priceFormat(totle365price02 + ""));
                tvMarketPrice.setText(totle_marketPrice02 + "");
            } else {

                if (!canBook) {
                    tvFuhao.setVisibility(View.VISIBLE);
                    tvCenterPrice.setVisibility(View.VISIBLE);
                }
                tv365Price.setText(totle365price02 + "");
                tvCenterPrice.setText(priceFormat(totle_centerPrice2 + ""));
                tvPrice.setText(priceFormat(totle_centerPrice2 + ""));
                tvMarketPrice.setText(totle_marketPrice02 + "");
            }

            if (tyep == entityMaxCount) {
                SL_JIA.setTextColor(getResources().getColor(R.color.huise));
                SL_JIAN.setTextColor(getResources().getColor(
                        R.color.xuanzhong));
                showToast(getString(R.string.max_count) + entityMaxCount);
            }
        }
    }


    // 加量
    public void numberAddforYcjx() {
        // Alternate layout plus: stops at entityMaxCount, otherwise increments and shows
        // entity_minCountPrice + (count − entityMinCount) × dprice as payable.
        if (TextUtils.isEmpty(ycjx_SL_TV.getText().toString().trim())) {
            showToast("请输入正确的数量格式，谢谢！");
            return;
        }
        int count = Integer.valueOf(ycjx_SL_TV.getText().toString().trim());
        if (count > entityMaxCount || count == entityMaxCount) {
            ycjx_SL_JIA.setTextColor(getResources().getColor(R.color.huise));
            ycjx_SL_JIAN.setTextColor(getResources().getColor(R.color.xuanzhong));
            showToast(getString(R.string.max_count) + entityMaxCount);
            return;
        }
        ycjx_SL_JIA.setTextColor(getResources().getColor(R.color.xuanzhong));
        ycjx_SL_JIAN.setTextColor(getResources().getColor(R.color.xuanzhong));
        int tyep = 0;
        tyep = count + 1;
        ycjx_SL_TV.setText(tyep + "");

        double totle_price = entity_minCountPrice + (tyep - entityMinCount) * dprice;
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        nf.setMinimumFractionDigits(2);
        String totle_price02 = nf.format(totle_price);
        ycjx_yingfu_tv.setText(totle_price02 + "");

        if (tyep == entityMaxCount) {
            ycjx_SL_JIA.setTextColor(getResources().getColor(R.color.huise));
            ycjx_SL_JIAN.setTextColor(getResources().getColor(R.color.xuanzhong));
            showToast(getString(R.string.max_count) + entityMaxCount);
        }
    }

    // 减量
    public void numberReduce() {
        tvQi.setVisibility(View.GONE);
        if (option_list.size() > 0) {
            if (option_select != null) {

                for (int i = 0; i < option_list.size(); i++) {
                    if (option_select.equals(option_list.get(i).getName())) {
                        if (TextUtils.isEmpty(SL_TV.getText().toString().trim())) {

                            showToast("请输入正确的数量格式，谢谢！");
                            return;
                        } else {
                            int changeCount = Integer.valueOf(SL_TV.getText()
                                    .toString().trim());
                            int minCount = option_list.get(i).getMinCount();
                            double minCountPrice = Double
                                    .parseDouble(option_list.get(i)
                                            .getMinCountPrice()
                                            .replace(",", ""));
                            // Decrements only above the option's minimum, then prices the new
                            // count with the same formulas as numberAdd.
                            if (changeCount > minCount) {
                                int j_count;
                                SL_JIAN.setTextColor(getResources().getColor(
                                        R.color.xuanzhong));
                                SL_JIA.setTextColor(getResources().getColor(
                                        R.color.xuanzhong));
                                changeCount = changeCount - 1;
                                j_count = changeCount;
                                SL_TV.setText(j_count + "");
                                double price = Double.parseDouble(option_list
                                        .get(i).getPrice().replace(",", ""));
                                double marketPrice = Double
                                        .parseDouble(option_list.get(i)
                                                .getMarketPrice()
                                                .replace(",", ""));

                                double totle_price = minCountPrice + (changeCount - minCount) * price;
                                double totleMarketPrice = marketPrice * changeCount;

                                double min365_price = Double
                                        .parseDouble(option_list.get(i)
                                                .getMinOptionPrice()
                                                .replace(",", ""));
                                double price365 = Double
                                        .parseDouble(option_list.get(i)
                                                .getOptionPrice()
                                                .replace(",", ""));
                                double tv365_price = min365_price + (changeCount - minCount) * price365;

                                NumberFormat nf = NumberFormat
                                        .getNumberInstance(Locale.US);
                                nf.setMinimumFractionDigits(2);

                                String totle_price02 = nf.format(totle_price);
                                String totle_marketPrice2 = nf
                                        .format(totleMarketPrice);
                                String tv365Str = nf.format(tv365_price);

                                tvCenterPrice.setText(priceFormat(totle_price02
                                        + ""));
                                tvMarketPrice.setText(totle_marketPrice2);
                                tv365Price.setText(tv365Str);

                                if (PgyApplication.userInfo.getEntity()
                                        .getBoughtProduct()) {
                                    if (!canBook) {
                                        tvFuhao.setVisibility(View.VISIBLE);
                                        tvCenterPrice.setVisibility(View.VISIBLE);
                                    }
                                    tvCenterPrice.setText(priceFormat(tv365Str + ""));
                                    tvPrice.setText(priceFormat(tv365Str + ""));
                                } else {
                                    if (!canBook) {
                                        tvFuhao.setVisibility(View.VISIBLE);
                                        tvCenterPrice.setVisibility(View.VISIBLE);
                                    }
                                    tvCenterPrice.setText(priceFormat(totle_price02 + ""));
                                    tvPrice.setText(priceFormat(totle_price02 + ""));
                                }


                                if (changeCount == minCount) {
                                    SL_JIAN.setTextColor(getResources()
                                            .getColor(R.color.huise));
                                    SL_JIA.setTextColor(getResources().getColor(
                                            R.color.xuanzhong));
                                    showToast(getString(R.string.min_count)
                                            + minCount);
                                }
                            } else {
                                SL_JIAN.setTextColor(getResources().getColor(
                                        R.color.huise));
                                SL_JIA.setTextColor(getResources().getColor(
                                        R.color.xuanzhong));
                                showToast(getString(R.string.min_count)
                                        + minCount);
                            }

                        }
                    }
                }
            } else {
                showToast(R.string.order_tip2);
            }


        } else {
            if (TextUtils.isEmpty(SL_TV.getText().toString().trim())) {

                showToast("请输入正确的数量格式，谢谢！");
                return;
            }
            int count = Integer.valueOf(SL_TV.getText().toString().trim());
            // At or below the entity minimum nothing changes except the greyed minus buttons in
            // both layouts.
            if (count < entityMinCount || count == entityMinCount) {
                SL_JIA.setTextColor(getResources().getColor(
                        R.color.xuanzhong));
                SL_JIAN.setTextColor(getResources().getColor(R.color.huise));
                ycjx_SL_JIA.setTextColor(getResources().getColor(R.color.xuanzhong));
                ycjx_SL_JIAN.setTextColor(getResources().getColor(R.color.huise));
                showToast(getString(R.string.min_count) + entityMinCount);
                return;
            }
            SL_JIAN.setTextColor(getResources().getColor(
                    R.color.xuanzhong));
            SL_JIA.setTextColor(getResources().getColor(
                    R.color.xuanzhong));
            ycjx_SL_JIA.setTextColor(getResources().getColor(R.color.xuanzhong));
            ycjx_SL_JIAN.setTextColor(getResources().getColor(R.color.xuanzhong));
            int type = 0;
            type = count - 1;
            SL_TV.setText(type + "");
            // Without options the decrement is written to both count fields and to the alternate
            // payable text.
            ycjx_SL_TV.setText(type + "");

            double totle_price = entity_minCountPrice + (
                    type - entityMinCount) * dprice;

            double totle_centerPrice = entity_minCountPrice + (type
                    - entityMinCount) * dcenterPrice;

            // The market total here is count × markprice, e.g. 3 × 20.00 = 60.00.
            double totle_marketPrice = type * markprice;

            double totle365_price = no365minprice
                    + (type - entityMinCount) * dprice;
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            nf.setMinimumFractionDigits(2);
            String totle365price02 = nf.format(totle365_price);
            String totle_price02 = nf.format(totle_price);
            String totle_centerPrice2 = nf.format(totle_centerPrice);
            String totle_marketPrice02 = nf.format(totle_marketPrice);
            ycjx_yingfu_tv.setText(totle_price02 + "");
            if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                if (!canBook) {
                    tvFuhao.setVisibility(View.VISIBLE);
                    tvCenterPrice.setVisibility(View.VISIBLE);
                }


                tvCenterPrice.setText(priceFormat(totle365price02 + ""));
                tvMarketPrice.setText(totle_marketPrice02 + "");
                tvPrice.setText(priceFormat(totle365price02 + ""));
            } else {
                if (!canBook) {
                    tvFuhao.setVisibility(View.VISIBLE);
                    tvCenterPrice.setVisibility(View.VISIBLE);
                }
                tv365Price.setText(totle365price02);
                tvCenterPrice.setText(priceFormat(totle_centerPrice2 + ""));
                tvPrice.setText(priceFormat(totle_centerPrice2 + ""));
                tvMarketPrice.setText(totle_marketPrice02 + "");
            }

            if (type == entityMinCount) {
                SL_JIA.setTextColor(getResources().getColor(R.color.xuanzhong));
                SL_JIAN.setTextColor(getResources().getColor(R.color.huise));
                ycjx_SL_JIA.setTextColor(getResources().getColor(R.color.xuanzhong));
                ycjx_SL_JIAN.setTextColor(getResources().getColor(R.color.huise));
                showToast(getString(R.string.min_count) + entityMinCount);
            }
        }
    }

    public void numberReduceforYcxj() {
        // Alternate layout minus: stops at entityMinCount, otherwise decrements and recomputes the
        // payable amount as in numberAddforYcjx.
        if (TextUtils.isEmpty(ycjx_SL_TV.getText().toString().trim())) {
            showToast("请输入正确的数量格式，谢谢！");
            return;
        }
        int count = Integer.valueOf(ycjx_SL_TV.getText().toString().trim());
        if (count < entityMinCount || count == entityMinCount) {
            ycjx_SL_JIA.setTextColor(getResources().getColor(R.color.xuanzhong));
            ycjx_SL_JIAN.setTextColor(getResources().getColor(R.color.huise));
            showToast(getString(R.string.min_count) + entityMinCount);
            return;
        }
        ycjx_SL_JIA.setTextColor(getResources().getColor(R.color.xuanzhong));
        ycjx_SL_JIAN.setTextColor(getResources().getColor(R.color.xuanzhong));
        int type = 0;
        type = count - 1;
        ycjx_SL_TV.setText(type + "");

        double totle_price = entity_minCountPrice + (type - entityMinCount) * dprice;
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        nf.setMinimumFractionDigits(2);
        String totle_price02 = nf.format(totle_price);
        ycjx_yingfu_tv.setText(totle_price02 + "");

        if (type == entityMinCount) {
            ycjx_SL_JIA.setTextColor(getResources().getColor(R.color.xuanzhong));
            ycjx_SL_JIAN.setTextColor(getResources().getColor(R.color.huise));
            showToast(getString(R.string.min_count) + entityMinCount);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Returns state to the caller the same way as the back arrow.
        intent.putExtra("request", state);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Resets the shared static flag so the next page of this kind starts with programmatic
        // changes ignored by the watcher.
        etState = 1;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.e("chj", "........");
        // Recalculates only for user edits. Reassigning 2 keeps the flag set after
        // getEditTextValue, whose clamping setText calls re-enter this method.
        if (etState == 2) {
            getEditTextValue();
            etState = 2;
        }
        // Moves the caret to the end after every change, including programmatic ones.
        SL_TV.setSelection(SL_TV.getText().toString().trim().length());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            // Code 123 is the one used by callPhoneDialog; the number is dialled only if the first
            // result is granted, and the analytics event is not logged on this path.
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){

                    callPhone(phoneNumber);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * The text before the first '.' is drawn bold, and the text from '.' on is drawn normal at
     * 14dp. "1,234.50" shows "1,234" bold and ".50" small. The text must contain '.', because
     * indexOf then returns -1 and setSpan rejects a negative start. Callers pass NumberFormat
     * output for Locale.US with two minimum fraction digits, which always carries a '.' as decimal
     * separator.
     */
    private SpannableString priceFormat(String price01) {
        SpannableString spStr = new SpannableString(price01);
        StyleSpan styleSpan1 = new StyleSpan(Typeface.NORMAL);//字体样式
        spStr.setSpan(styleSpan1, price01.indexOf("."), price01.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
        spStr.setSpan(sizeSpan, price01.indexOf("."), price01.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);//字体样式
        spStr.setSpan(styleSpan, 0, price01.indexOf("."),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spStr;
    }
}
