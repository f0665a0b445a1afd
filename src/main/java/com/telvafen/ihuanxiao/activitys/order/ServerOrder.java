/*
 * Shows one service's detail page, loads its detail and its reviews from the server, and lets the
 * user pick an option and a quantity before ordering. initView reads the launch extras (serve_id,
 * serve_url, into), picks one of three page modes and posts the detail request.
 * updateServiceDetail parses the reply into option_list, the entity price fields and the default_*
 * strings, which onResume uses to reset the page after a sign-in round trip. Option chips built by
 * initChildViews set option_select, and the plus/minus handlers and the TextWatcher reprice the
 * labels as the price for the minimum count plus a per-unit price for each extra unit.
 * placeAnOrder and placeCardOrder copy the shown texts and ids into an Intent for the confirmation
 * screen, and the state field tells onResume, onStop and the returned result whether the user was
 * sent to sign in.
 */
package com.telvafen.ihuanxiao.activitys.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torsatec.library.utils.MaDensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.SharedPreferencesUtil;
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
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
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

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TextWatcher so that typed quantities can be checked in onTextChanged. The views,
 * prices and selection flags are plain fields that every handler below reads and writes, so the
 * order in which the network callbacks, clicks and lifecycle methods run decides what the labels
 * show.
 */
public class ServerOrder extends BaseActivity implements TextWatcher {

    /**
     * Full banner photo URL from the detail reply. A chip whose option has no photoUrl shows this
     * image instead, and deselecting a chip puts it back on the banner.
     */
    String BigPUrl;

    LinearLayout kongbai;

    TextView member_price;
    TextView bbb, ordertext2_0301, ordertext2_wujiamiaoshu;
    LinearLayout ll_choose;
    WebView webView;

    /**
     * Read as raw text from a non-card detail reply and passed unchanged to OrderSureActivity;
     * card replies leave both null.
     */
    String doServeFirstTime, doServeLastDays;
    /**
     * The four patterns are used only by delHTMLTag, which applies them in this order: script
     * blocks, style blocks, any remaining tag, then whitespace.
     */
    private final static String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; //定义script的正则表达式
    private final static String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式
    private final static String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式
    /**
     * Because the first alternative already matches any run of whitespace, this pattern removes
     * tabs, line breaks and ordinary spaces alike.
     */
    private final static String regEx_space = "\\s*|\t|\r|\n";//定义空格回车换行符
    /**
     * serviceDetail holds the service's own content already wrapped in the styled body; a chip
     * whose option has empty content loads it instead. from is the 'into' extra; in this class it
     * is compared with 'cardlist', 'news' and 'xueyaji', while the raw extra is compared with
     * 'healthservice' and 'servicelist'.
     */
    String serviceDetail ,from;
    /**
     * Quantity bounds used when the service has no options. entityMinCount is replaced by the
     * minimum count of the cheapest option when options exist, or by the Intent's 'mincount' for
     * some launches.
     */
    int entityMaxCount, entityMinCount;
    /**
     * dprice is the price of each unit beyond entityMinCount, dcenterPrice the centre price of
     * each extra unit, and entity_minCountPrice the price of the minimum count. no365minprice
     * starts as min_price and is the base of the member total. minprice, mincountprice and
     * markprice hold the member price, the non-member price and the unit market price chosen for
     * the default display.
     */
    double dcenterPrice, dmarketPrice, dprice, min365_price, mincountprice, no365minprice, entity_minCountPrice, markprice, minprice;




    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    /**
     * Formatted prices and count stored by updateServiceDetail and recomputed in onResume, so the
     * page can be reset to the defaults after a sign-in round trip. default_ycjx is the payable
     * amount on the direct-order layout.
     */
    private String default_365price, default_no365price, default_markprice, default_count, default_ycjx;
    /**
     * Service id from the detail entity, forwarded to both order screens as 'Id'.
     */
    String Id;
    /**
     * Custom digit font; every price label has its typeface set to this field right after its text
     * changes.
     */
    Typeface typeface;

    /**
     * Reapplies the member layout on each resume. When state is 2, meaning an order attempt sent a
     * signed-out user to sign in, it also recomputes the default prices and count and sets all
     * three quantity fields back to the minimum.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The preference value '2' means no chip is selected; initView and a second tap on a chip
        // write it. In that case the chip scroll area keeps 67dp of bottom padding.
        if ("2".equals(SharedPreferencesUtil.getInstance().getString("chooseChild", ""))) {
            sllXf.setPadding(0, 0, 0, MaDensityUtils.dp2px(this, 67));
        }

        // Loaded from the assets folder on every resume, so price labels updated later use the
        // same font object.
        typeface = Typeface.createFromAsset(getAssets(), "DIN-Medium.otf");

        // For a member (getBoughtProduct true) the membership upsell views are hidden, and the
        // price row ll_jiage2 is shown in place of ll_jiage.
        if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
            vipLayout.setVisibility(View.GONE);
            yitiaoxian.setVisibility(View.GONE);
            member_price.setVisibility(View.GONE);
            layout_365vip2.setVisibility(View.GONE);
            bbb.setVisibility(View.GONE);
            member_price.setVisibility(View.GONE);

            ll_jiage.setVisibility(View.GONE);
            ll_jiage2.setVisibility(View.VISIBLE);
        }
        PgyApplication.addressId = null;//清空选中地址信息

        // Locale.US fixes the separators to comma grouping and a dot decimal, so the later
        // replace(",", "") lets Double.valueOf read the text back. Example: 1234.5 formats as
        // '1,234.50'.
        NumberFormat nf2 = NumberFormat.getNumberInstance(Locale.US);
        // 保留两位小数
        nf2.setMinimumFractionDigits(2);

        // state 2 is set only by placeAnOrder or placeCardOrder when the user is not signed in.
        if (state == 2) {
            if (option_list.size() > 0) {
                // Members get the option with the lowest member price (getMinOptionPrice). The
                // strict less-than keeps the first index on ties; for member prices 30.00, 25.00,
                // 25.00 the search picks index 1.
                if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                    int minPriceLoction = 0;
                    for (int x = 0; x < option_list.size(); x++) {

                        if (Double.valueOf(option_list.get(x).getMinOptionPrice().replace(",", "")) < Double.valueOf(option_list.get(minPriceLoction).getMinOptionPrice().replace(",", "")))
                            minPriceLoction = x;
                    }
                    default_count = String.valueOf(option_list.get(minPriceLoction).getMinCount());
                    // The default market figure is the option's unit market price times its
                    // minimum count, for example 40.00 × 3 = '120.00'.
                    default_markprice = nf2.format(Double.valueOf(option_list.get(minPriceLoction).getMarketPrice().replace(",", "")) * Double.valueOf(default_count));
                    default_365price = nf2.format(Double.valueOf(option_list.get(minPriceLoction).getMinOptionPrice().replace(",", "")));
                    default_no365price = nf2.format(Double.valueOf(option_list.get(minPriceLoction).getMinCountPrice().replace(",", "")));
                } else {
                    //非VIP
                    int minPriceLoction = 0;
                    for (int x = 0; x < option_list.size(); x++) {

                        if (Double.valueOf(option_list.get(x).getMinCountPrice().replace(",", "")) < Double.valueOf(option_list.get(minPriceLoction).getMinCountPrice().replace(",", "")))
                            minPriceLoction = x;
                    }
                    default_count = String.valueOf(option_list.get(minPriceLoction).getMinCount());
                    default_markprice = nf2.format(Double.valueOf(option_list.get(minPriceLoction).getMarketPrice().replace(",", "")) * Double.valueOf(default_count));
                    default_365price = nf2.format(Double.valueOf(option_list.get(minPriceLoction).getMinOptionPrice().replace(",", "")));
                    default_no365price = nf2.format(Double.valueOf(option_list.get(minPriceLoction).getMinCountPrice().replace(",", "")));
                }
                // The default strings are parsed back to doubles after removing any '￥' and the
                // grouping commas, so these fields match the text the labels show.
                minprice = Double.valueOf(default_365price.replace("￥", "").replace(",", ""));
                mincountprice = Double.valueOf(default_no365price.replace("￥", "").replace(",", ""));
                markprice = Double.valueOf(default_markprice.replace("￥", "").replace(",", ""));
                entityMinCount = Integer.valueOf(default_count);
            } else {
                minprice = Double.valueOf(default_365price.replace("￥", "").replace(",", ""));
                mincountprice = Double.valueOf(default_no365price.replace("￥", "").replace(",", ""));
                markprice = Double.valueOf(default_markprice.replace("￥", "").replace(",", ""));
                entityMinCount = Integer.valueOf(default_count);

            }
            // Restores the direct-order payable amount and resets sl_count and the three quantity
            // fields to the minimum count.
            ycjx_yingfu_tv.setText(default_ycjx);
            sl_count = entityMinCount;
            ycjx_SL_TV.setText("" + sl_count);
            SL_TV2.setText("" + sl_count);
            if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                vipLayout.setVisibility(View.GONE);
                yitiaoxian.setVisibility(View.GONE);
                SL_TV.setText("" + default_count);
            } else {
                SL_TV.setText("" + default_count);
            }
        }

    }

    /**
     * Review list, its empty-state layout, and the detail section container that the tabs show and
     * hide.
     */
    ListView fupj_lv;
    RelativeLayout layoutNoComment;
    LinearLayout lin_service;

    /**
     * 获取服务评价
     */
    public void postServiceEvaluate() {
        if (HttpJudGe.isNetworkConnected(ServerOrder.this)) {
            OkHttpUtils
                    .post()
                    .url("https://api.example/app/v53/serveEvaluate/list")
                    .tag(this)
                    .addParams("serveId", order_id == null ? "0" : order_id)
                    .build()
                    .execute(new Callback() {

                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            String str = response.body().string();
                            result = str;
                            return str;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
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
            httpDailog.show(ServerOrder.this);
        }
    }

    /**
     * Last raw review reply, written by parseNetworkResponse.
     */
    String result;
    //服务评价Array
    ArrayList<ServerEvaluationBean> pj_arrylist = new ArrayList<>();


    /**
     * Parses the reply's 'list' array into ServerEvaluationBean items and binds them through a new
     * EvaluationAdapter. The old items are cleared only when the new array has items. An empty
     * array shows the empty layout; any parse error also shows it and is only printed, leaving the
     * list visibility as it was.
     */
    public void updateServiceEvaluate(String string) {
        try {
            JSONObject obj = new JSONObject(string);
            JSONArray pj_list = obj.getJSONArray("list");
            if (pj_list.length() > 0) {
                pj_arrylist.clear();
                for (int i = 0; i < pj_list.length(); i++) {
                    JSONObject jsonObject = pj_list.getJSONObject(i);
                    String pj_score = jsonObject.optString("score");
                    String pj_content = jsonObject.optString("content");
                    String pj_evaluateDate = jsonObject.optString("evaluateDate");

                    // 'member' is read as text and parsed again as its own object. When the key is
                    // missing, optString gives an empty string, the parse throws, and the catch
                    // below shows the empty layout.
                    String member = jsonObject.optString("member");
                    JSONObject aa = new JSONObject(member);
                    aa.optString("avatar");
                    String pj_avatarUrl = aa.optString("avatarUrl");
                    Log.d("ServerOrder", "pj_avatarUrl---->" + pj_avatarUrl);
                    String pj_mobilePhone = aa.optString("mobilePhone");
                    String pj_name = aa.optString("username");
                    // Each bean carries avatar URL, phone, score, content, date and user name in
                    // the order this constructor takes them.
                    ServerEvaluationBean pj_bean = new ServerEvaluationBean(pj_avatarUrl, pj_mobilePhone, pj_score, pj_content, pj_evaluateDate, pj_name);
                    pj_arrylist.add(pj_bean);
                }
                fupj_lv.setVisibility(View.VISIBLE);
                layoutNoComment.setVisibility(View.GONE);
                EvaluationAdapter adaper = new EvaluationAdapter(this, pj_arrylist);
                fupj_lv.setAdapter(adaper);
            } else {
                layoutNoComment.setVisibility(View.VISIBLE);
                fupj_lv.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            layoutNoComment.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }


    /**
     * order_id comes from the 'serve_id' extra and is the id sent in every request. url comes from
     * 'serve_url'; a non-null value other than the text 'null' switches the page to the
     * direct-order layout, whose WebView loads that address.
     */
    String order_id, url;
    TextView iv_back;
    TextView tv_title;
    ImageView btn_add, ivPlaceOrder, imv_card_sure;
    ImageView ivBanner;
    TextView tvSubhead, tvName, mname, tvMark, tvPrice, tvCenterPrice, tvCenterPrice2, tv365Price, tv365Price2, tvMarketPrice, tvMarketPrice2, tvMarketMiaoshu, tvMarketMiaoshu2, tvMarketMiaoshu3,
            tvQi, tvMarketPrice3, tvCenterPrice3;
    TextView tvFuhao;
    /**
     * First taken from the entity, then replaced by the chosen option's value in placeAnOrder;
     * forwarded to OrderSureActivity.
     */
    long activityPriceManageId;

    RelativeLayout fuxq_tab, rl_info;
    LinearLayout fupj_tab;
    View lin_tab;
    TextView app_tab_tv1, app_tab_tv2;
    View app_tab_img1, app_tab_img2, fengexian, yitiaoxian;
    /**
     * Static, so shared by every instance of this screen. While it is 2 onTextChanged revalidates
     * SL_TV; while it is 1 it does not. Touching or clicking a quantity field sets it to 2, a chip
     * tap sets it to 1 around its own write to SL_TV, and finish resets it to 1.
     */
    public static int etState = 1;
    //商品规格名list
    ArrayList<String> sslb_list = new ArrayList<>();
    //商品规格list
    ArrayList<ServerOption> option_list = new ArrayList<>();
    //支付方式list
    ArrayList<payTypeBean> payType_list = new ArrayList<>();
    //规格
    String option_select = null;
    /**
     * Raw 'options2' array, kept so a chip tap can read that option's photoUrl, content and counts
     * by index.
     */
    JSONArray options;

    LinearLayout ll_add_jian, lin_card_read, ssRelayout;
    Button card_xiadan_btn;
    TextView choose, choose_tv;
    TextView SL_JIA, SL_JIAN, SL_JIAN2, SL_JIA2;
    ImageView img, close2;
    /**
     * SL_TV is the quantity field on the page and SL_TV2 the one in the option panel. Each has its
     * own plus/minus pair: SL_JIA/SL_JIAN and SL_JIA2/SL_JIAN2.
     */
    EditText SL_TV, SL_TV2;

    LinearLayout fei_ycjx_lay, ll_jiage, ll_jiage2;
    RelativeLayout ycjx_lay;
    TextView ycjx_yingfu_tv;
    EditText ycjx_SL_TV;
    TextView ycjx_SL_JIA;
    TextView ycjx_SL_JIAN;
    WebView ycjx_web;

    /**
     * Agreement state for the member-card order; card_xiadan_btn stops with a toast while it is
     * false.
     */
    boolean ischeck = false;
    LinearLayout mLlWeb;     // 服务详情Web加载
    /**
     * Becomes 1 after the option panel's first layout; from then on placeAnOrder sends SL_TV2's
     * quantity instead of SL_TV's.
     */
    int isOpen = 0;//是否打开弹出框

    /**
     * The detail reply's 'entity' object, kept so that deselecting a chip can reload the service's
     * own content.
     */
    JSONObject entity;

    RelativeLayout rel_card, rl_1, rl_2, rl_3, rl_content, rl_xf;
    TextView txv_card_read;

    XCFlowLayout mFlowLayout;
    /**
     * Chip text views and their tick images, in chip order. A chip tap restyles every entry, so at
     * most one chip shows as selected.
     */
    ArrayList<TextView> border_tv_list = new ArrayList<>();
    ArrayList<ImageView> border_tv_list2 = new ArrayList<>();

    private String phoneNumber;


    /**
     * Set to the minimum count when a detail reply is handled and again in onResume.
     */
    private int sl_count = 1;
    boolean canOfflinePay;
    boolean Isdeliver;
    String xieyiInfo;
    String nnnname;
    /**
     * isSame holds the name of the highlighted chip, or empty; tapping that chip again deselects
     * it. slv and slv2 are the chosen option's minCount and maxCount as text, used to bound SL_TV2
     * when ordering. contentItem is the chosen option's wrapped content.
     */
    String isSame = "", slv = "", slv2 = "", marketzongjiajia, mincountprice01, min365_price01, contentItem;
    ScrollView sllXf, mScroll;
    RelativeLayout vipLayout;
    TextView layout_365vip2;
    /**
     * Member price, non-member price and unit market price of the default option as text; they are
     * shown again when a chip is deselected.
     */
    String Tv356, TvP, MaP;
    /**
     * 1 normally, 2 after an order attempt sent the user to sign in. The value is returned to the
     * caller as the 'request' extra and drives the resets in onResume and onStop.
     */
    int state = 1;
    /**
     * The entity's minCount; numberReduce uses it as the floor when there are no options.
     */
    int minNumber = 1;
    int noChooseItem = 0;

    /**
     * 1 while a chip is selected, 2 after a chip is deselected. A click on the blank area uses it
     * to decide whether to show the selection summary.
     */
    int chooseChild = 0;

    /**
     * Reads the launch extras, picks the page mode and starts the requests. A usable serve_url
     * shows the direct-order layout; 'cardlist' shows the member-card layout, posts to the card
     * detail endpoint and does not load reviews; any other launch requests the normal detail, or
     * the activity-message detail for 'news', and then the reviews.
     */
    @Override
    public void initView() {

        Intent i_3 = getIntent();
        // Marks that no chip is selected before any reply arrives, which onResume reads.
        SharedPreferencesUtil.getInstance().setString("chooseChild", "2");
        if (getIntent() != null) {
            order_id = i_3.getStringExtra("serve_id");
            url = i_3.getStringExtra("serve_url");
            from = i_3.getStringExtra("into");
            isChangeAddress = i_3.getBooleanExtra("serve_state", false);
        }
        if (url != null && !"null".equals(url)) {
            rl_content.setVisibility(View.VISIBLE);
            tv_title.setText(R.string.title365);
            btn_add.setVisibility(View.VISIBLE);
            btn_add.setImageResource(R.mipmap.icon_tel_customservice);
        } else if ("cardlist".equals(from)) {
            rl_content.setVisibility(View.VISIBLE);
            tv_title.setText(R.string.hykDetail);
            btn_add.setVisibility(View.VISIBLE);
            btn_add.setImageResource(R.mipmap.navicon_phonecall);
            ssRelayout.setVisibility(View.GONE);
            SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
        } else {
            rl_content.setVisibility(View.GONE);
            tv_title.setText(R.string.service_detail);
            btn_add.setVisibility(View.GONE);
        }
        // Makes the banner a square as wide as the screen, for example 1080 × 1080 px on a display
        // 1080 px wide.
        int screensWidth = getResources().getDisplayMetrics().widthPixels;
        ivBanner.getLayoutParams().height = screensWidth;
        ivBanner.getLayoutParams().width = screensWidth;
        ivBanner.setScaleType(ImageView.ScaleType.FIT_XY);

        fupj_tab.setVisibility(View.GONE);
        fuxq_tab.setVisibility(View.VISIBLE);
        lin_service.setVisibility(View.VISIBLE);
        app_tab_img2.setVisibility(View.GONE);
        app_tab_img1.setVisibility(View.VISIBLE);

        app_tab_tv1.setText(R.string.detail);
        app_tab_tv2.setText(R.string.evaluate);

        app_tab_tv1.setTextColor(getResources().getColor(R.color.text222222));
        app_tab_tv2.setTextColor(getResources().getColor(R.color.text999999));
        // Loads serve_url into the direct-order WebView; this runs in every page mode.
        remoteFilial();
        if (url != null && !"null".equals(url)) {
            ycjx_lay.setVisibility(View.VISIBLE);
            fei_ycjx_lay.setVisibility(View.GONE);
        } else {
            ycjx_lay.setVisibility(View.GONE);
            fei_ycjx_lay.setVisibility(View.VISIBLE);
        }


        //请求服务详情接口
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The token is taken from the signed-in user info and sent with every detail request.
        params.put("id", order_id);
        params.put("token", PgyApplication.userInfo.getToken());
        if ("cardlist".equals(from)) {
            btn_add.setImageResource(R.mipmap.navicon_phonecall);
            btn_add.setVisibility(View.VISIBLE);
            postServiceDetail("https://api.example/app/v53/memberCard/serveDetail", params);
            lin_tab.setVisibility(View.GONE);
            rel_card.setVisibility(View.VISIBLE);
            lin_service.setVisibility(View.GONE);
        } else {
            btn_add.setVisibility(View.VISIBLE);
            lin_tab.setVisibility(View.VISIBLE);
            lin_service.setVisibility(View.VISIBLE);
            rel_card.setVisibility(View.GONE);

            if ("news".equals(from)) {
                // The 'news' caller passes a two-item array that becomes one extra key/value pair.
                // params is rebuilt so that pair sits between the token and the id, and the id
                // falls back to '0' when missing.
                String[] params2 = i_3.getStringArrayExtra("extras:news_to_order_details_option");

                params.clear();
                params.put("token", PgyApplication.userInfo.getToken());
                params.put(params2[0], params2[1]);
                params.put("id", order_id == null ? "0" : order_id);

                postServiceDetail("https://api.example/app/v53/new/activityMessage", params);
            } else {
                postServiceDetail("https://api.example/app/v53/serve/detail", params);
            }

            postServiceEvaluate();
        }
    }

    /**
     * Gives both sets of quantity controls a stroke selector from ButtonSelector, using one border
     * colour for the plus/minus buttons and another for the quantity fields.
     */
    public void initSelector() {
        ButtonSelector.setStrokeSelector(this, ycjx_SL_JIAN, 0, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, R.color.viewDDDDDD, 0.5f);
        ButtonSelector.setStrokeSelector(this, ycjx_SL_TV, 0, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, R.color.viewBBBBBB, 0.5f);
        ButtonSelector.setStrokeSelector(this, ycjx_SL_JIA, 0, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, R.color.viewDDDDDD, 0.5f);
        ButtonSelector.setStrokeSelector(this, SL_JIAN, 0, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, R.color.viewDDDDDD, 0.5f);
        ButtonSelector.setStrokeSelector(this, SL_TV, 0, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, R.color.viewBBBBBB, 0.5f);
        ButtonSelector.setStrokeSelector(this, SL_JIA, 0, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, R.color.viewDDDDDD, 0.5f);
    }

    @Override
    public void initData() {
        SL_TV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etState = 2;
                return false;
            }
        });
        ycjx_SL_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etState = 2;
            }
        });

        SL_TV2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etState = 2;
            }
        });

    }

    /*************************************************************************
     * 获取服务详情
     **********************************************************************/
    public void postServiceDetail(String posturl, LinkedHashMap params) {

        // Shows a progress dialog, posts params, and passes the reply text to updateServiceDetail.
        // A failed request closes the dialog and is logged.
        if (HttpJudGe.isNetworkConnected(this)) {
            // The dialog is closed inside parseNetworkResponse, before the body is read, so it is
            // already gone when onResponse updates the page; an error closes it too.
            startMyProgressDialog(ServerOrder.this);
            OkHttpUtils
                    .post()
                    .url(posturl)
                    .tag(this)
                    .params(params)
                    .build()
                    .execute(new Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            stopMyProgressDialog();
                            String str = response.body().string();
                            return str;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopMyProgressDialog();
                            Log.e("exception", e.getMessage() + "");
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
     * maxNumber is the entity maxCount read with optInt and used only by numberAdd's no-option
     * path; entityMaxCount is the same key read with getInt for the other no-option paths.
     */
    boolean offerInvoice;
    int maxNumber;

    /*************************************************************************
     * 获取服务详情回调
     *  ********************************************************************/
    public void updateServiceDetail(String string) {
        try {
            JSONObject obj = new JSONObject(string);
            boolean success = obj.getBoolean("success");
            if (!success) return;

            entity = obj.getJSONObject("entity");
            //服务详情
            dcenterPrice = entity.optDouble("centerPrice");
            dmarketPrice = entity.optDouble("marketPrice");
            dprice = entity.optDouble("price");
            min365_price = entity.optDouble("min_price");
            no365minprice = min365_price;
            entity_minCountPrice = entity.getDouble("minCountPrice");
            // priceFormat2 needs a '.' in the text; a double's string form has one, for example
            // '99.0'.
            tvCenterPrice.setText(priceFormat2("" + entity_minCountPrice));
            tvCenterPrice.setTypeface(typeface);
            tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置中划线
            // Shows the unit market price for now; the market total further down replaces it.
            tvMarketPrice.setText(dmarketPrice + "");

            // optDouble renders the count as, for example, '2.0' here; the field is rewritten with
            // the integer count near the end of this method.
            ycjx_SL_TV.setText("" + entity.optDouble("minCount"));
            minNumber = entity.optInt("minCount");
            maxNumber = entity.optInt("maxCount");
            String fullPhoto = entity.optString("fullAppPhoto");
            activityPriceManageId = entity.optLong("activityPriceManageId");

            // isCardPay and areaCode are forwarded to OrderSureActivity as 'supportMemberCard' and
            // 'areaProjectCode'.
            isCardPay = entity.optBoolean("supportMemberCard");
            areaCode = entity.optString("areaProjectCode");
            BigPUrl = fullPhoto;
            setImge(fullPhoto);

            String name = entity.optString("name");
            tvName.setText(name);
            nnnname = name;
            mname.setText(name);
            String subhead = entity.optString("summary");
            boolean activityStauts = entity.optBoolean("activityStauts");

            // The subtitle is shown only when a summary exists and activityStauts is true.
            if (subhead == null || "".equals(subhead) || !activityStauts)
                tvSubhead.setVisibility(View.GONE);
            else {
                tvSubhead.setVisibility(View.VISIBLE);
                tvSubhead.setText(subhead);
            }

            // 商品规格
            options = entity.optJSONArray("options2");
            // sslb_list is cleared for every reply, while option_list is cleared only inside the
            // branch that refills it.
            sslb_list.clear();
            if (options != null && options.length() > 0) {
                option_list.clear();
                // Each option's prices are stored as Locale.US text with at least two decimals,
                // for example 1234.5 as '1,234.50'; every later calculation removes the commas
                // before parsing.
                for (int i = 0; i < options.length(); i++) {
                    JSONObject jsonObject = options.getJSONObject(i);

                    String options_name = jsonObject.optString("name");
                    sslb_list.add(options_name);
                    String bm = jsonObject.optString("Id");

                    double marketPrice = jsonObject.optDouble("marketPrice");
                    int maxCount = jsonObject.optInt("maxCount");
                    int minCount = jsonObject.optInt("minCount");
                    double minCountPrice = jsonObject.optDouble("minCountPrice");
                    double price = jsonObject.optDouble("price");
                    double optionPrice = jsonObject.optDouble("optionPrice");
                    double minOptionPrice = jsonObject.optDouble("minOptionPrice");
                    String servicedetail = jsonObject.optString("content");
                    long activityPriceManageId = jsonObject.optLong("activityPriceManageId");

                    NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                    // 保留两位小数
                    nf.setMinimumFractionDigits(2);

                    String marketPrice01 = nf.format(marketPrice);
                    String minCountPrice01 = nf.format(minCountPrice);
                    String price01 = nf.format(price);

                    String minprice365 = nf.format(minOptionPrice);
                    String price365 = nf.format(optionPrice);

                    ServerOption sv_option = new ServerOption();
                    sv_option.setId(bm);
                    sv_option.setMinCount(minCount);
                    sv_option.setMaxCount(maxCount);
                    sv_option.setMinCountPrice(minCountPrice01);
                    sv_option.setName(options_name);
                    sv_option.setPrice(price01);
                    sv_option.setMarketPrice(marketPrice01);
                    // changeCount starts at the option's minimum count.
                    sv_option.setChangeCount(minCount);
                    sv_option.setServicedetail(servicedetail);
                    sv_option.setMinOptionPrice(minprice365);
                    sv_option.setOptionPrice(price365);
                    sv_option.setActivityPriceManageId(activityPriceManageId);
                    option_list.add(sv_option);
                }
                // With options the panel entry and divider are shown and the inline plus/minus row
                // is hidden; the quantity is then chosen in the panel after picking a chip.
                ssRelayout.setVisibility(View.VISIBLE);
                fengexian.setVisibility(View.VISIBLE);
                ll_add_jian.setVisibility(View.GONE);
                initChildViews();

            } else {
                ll_add_jian.setVisibility(View.VISIBLE);
                ssRelayout.setVisibility(View.GONE);
            }

            // The loop sets tv365Price2 on each pass, so it ends showing the last option's member
            // minimum price.
            if (options != null && options.length() > 0) {
                for (int i = 0; i < options.length(); i++) {
                    JSONObject jsonObject = options.getJSONObject(i);
                    double aaaaa = jsonObject.optDouble("minOptionPrice");
                    NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                    nf.setMinimumFractionDigits(2);
                    String bbbbb = nf.format(aaaaa);
                    tv365Price2.setText("" + priceFormat(bbbbb));
                }
            } else {
                NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                // 保留两位小数
                nf.setMinimumFractionDigits(2);
                dcenterPrice = entity.optDouble("centerPrice");
                dmarketPrice = entity.optDouble("marketPrice");
                dprice = entity.optDouble("price");
                min365_price = entity.optDouble("min_price");
                no365minprice = min365_price;
                entity_minCountPrice = entity.getDouble("minCountPrice");
                // Without options the member label shows the entity's min_price with two decimals.
                tv365Price2.setText("" + priceFormat(("" + nf.format(no365minprice))));
            }

            Intent getIntent = getIntent();

            // 按传值来源页取价格
            if (url == null || "null".equals(url)) {
                if (getIntent.getStringExtra("into").equals("healthservice") || "news".equals(from)) {
                    // Members: the option with the lowest member price supplies all three
                    // defaults, and Tv356, MaP and TvP keep their text so a deselected chip can
                    // restore them.
                    if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                        int minPriceLoction = 0;
                        // options comes from optJSONArray and is null when options2 is absent.
                        // A missing array falls back to the entity values.
                        if (options != null && options.length() > 0) {
                            for (int x = 0; x < option_list.size(); x++) {

                                if (Double.valueOf(option_list.get(x).getMinOptionPrice().replace(",", "")) < Double.valueOf(option_list.get(minPriceLoction).getMinOptionPrice().replace(",", "")))
                                    minPriceLoction = x;
                            }
                            minprice = Double.valueOf(option_list.get(minPriceLoction).getMinOptionPrice().replace(",", ""));
                            mincountprice = Double.valueOf(option_list.get(minPriceLoction).getMinCountPrice().replace(",", ""));
                            markprice = Double.valueOf(option_list.get(minPriceLoction).getMarketPrice().replace(",", ""));
                            entityMinCount = option_list.get(minPriceLoction).getMinCount();

                            Tv356 = minprice + "";
                            MaP = markprice + "";
                            TvP = mincountprice + "";
                        } else {
                            minprice = min365_price;
                            mincountprice = entity_minCountPrice;
                            markprice = dmarketPrice;
                            entityMinCount = entity.getInt("minCount");
                        }

                    } else {
                        //非VIP
                        int minPriceLoction = 0;
                        if (options != null && options.length() > 0) {
                            for (int x = 0; x < option_list.size(); x++) {

                                if (Double.valueOf(option_list.get(x).getMinCountPrice().replace(",", "")) < Double.valueOf(option_list.get(minPriceLoction).getMinCountPrice().replace(",", "")))
                                    minPriceLoction = x;
                            }
                            minprice = Double.valueOf(option_list.get(minPriceLoction).getMinOptionPrice().replace(",", ""));
                            mincountprice = Double.valueOf(option_list.get(minPriceLoction).getMinCountPrice().replace(",", ""));
                            markprice = Double.valueOf(option_list.get(minPriceLoction).getMarketPrice().replace(",", ""));
                            entityMinCount = option_list.get(minPriceLoction).getMinCount();
                            Tv356 = minprice + "";
                            MaP = markprice + "";
                            TvP = mincountprice + "";
                        } else {
                            minprice = min365_price;
                            mincountprice = entity_minCountPrice;
                            markprice = dmarketPrice;
                            entityMinCount = entity.getInt("minCount");
                        }
                    }
                } else {
                    NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                    // 保留两位小数
                    nf.setMinimumFractionDigits(2);
                    // The Intent carries prices as text that may contain grouping commas, for
                    // example '1,299.00' read as 1299.0; a missing extra throws and ends the
                    // update.
                    minprice = Double.valueOf(getIntent.getStringExtra("minprice").replace(",", ""));
                    mincountprice = Double.valueOf(getIntent.getStringExtra("mincountprice").replace(",", ""));
                    markprice = Double.valueOf(getIntent.getStringExtra("marketprice").replace(",", ""));
                    // A missing 'mincount' extra gives a minimum count of 0.
                    entityMinCount = getIntent.getIntExtra("mincount", 0);

                    tv365Price2.setText("" + priceFormat(nf.format(minprice)));
                    if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                        tvCenterPrice.setText(priceFormat(mincountprice + ""));
                        tvCenterPrice.setTypeface(typeface);
                        tvMarketPrice.setText(markprice + "");
                    } else {
                        tvCenterPrice.setText(priceFormat(mincountprice + ""));
                        tvCenterPrice.setTypeface(typeface);
                        tvMarketPrice.setText(markprice + "");
                    }

                    Tv356 = minprice + "";
                    MaP = markprice + "";
                    TvP = mincountprice + "";
                }
            } else {
                // minprice and mincountprice are not set in this branch; only the count and the
                // unit market price are refreshed.
                entityMinCount = entity.getInt("minCount");
                markprice = dmarketPrice;
            }

            // Market total for the default quantity, for example a unit price of 40.0 × a minimum
            // of 3 = 120.0, formatted below as '120.00'.
            double mjiaq = markprice * entityMinCount;

            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            // 保留两位小数
            nf.setMinimumFractionDigits(2);

            String dcenterPrice2 = nf.format(dcenterPrice);
            String dprice2 = nf.format(dprice);
            mincountprice01 = nf.format(mincountprice);
            min365_price01 = nf.format(minprice);
            marketzongjiajia = nf.format(mjiaq);
            tvQi.setVisibility(View.VISIBLE);
            tvMarketMiaoshu.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置中划线并加清晰
            tvMarketMiaoshu2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置中划线并加清晰
            tvMarketMiaoshu3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置中划线并加清晰
            tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置中划线
            tvMarketPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置中划线
            tvMarketPrice3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置中划线

            // With options nothing can be ordered until a chip is chosen: the single price is
            // hidden and the order button is disabled. Members see the member minimum and others
            // the non-member minimum; the direct-order amount is the entity price for a member and
            // the centre price otherwise.
            if (options != null && options.length() > 0) {

                tvMarketPrice.setText(marketzongjiajia);
                tvMarketPrice2.setText(marketzongjiajia);
                tvMarketPrice3.setText(marketzongjiajia);
                if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                    vipLayout.setVisibility(View.GONE);
                    yitiaoxian.setVisibility(View.GONE);
                    tvCenterPrice.setText(priceFormat("" + min365_price01));
                    tvCenterPrice.setTypeface(typeface);
                    tvCenterPrice2.setText(priceFormat2(min365_price01));
                    tvCenterPrice2.setTypeface(typeface);
                    tvCenterPrice3.setText(priceFormat2(min365_price01));
                    tvCenterPrice3.setTypeface(typeface);
                    ycjx_yingfu_tv.setText(dprice2);
                    default_ycjx = dprice2;
                } else {
                    vipLayout.setVisibility(View.VISIBLE);
                    yitiaoxian.setVisibility(View.VISIBLE);
                    tvCenterPrice.setText(priceFormat("" + mincountprice01));
                    tvCenterPrice.setTypeface(typeface);
                    tvCenterPrice2.setText(priceFormat2(mincountprice01));
                    tvCenterPrice2.setTypeface(typeface);
                    tvCenterPrice3.setText(priceFormat2(mincountprice01));
                    tvCenterPrice3.setTypeface(typeface);
                    ycjx_yingfu_tv.setText(dcenterPrice2);
                    default_ycjx = dcenterPrice2;
                }
                tvPrice.setVisibility(View.INVISIBLE);
                tvMark.setVisibility(View.INVISIBLE);
                ivPlaceOrder.setEnabled(false);
                ivPlaceOrder.setBackground(getResources().getDrawable(R.mipmap.btn_purchase_d));

            } else {
                tvPrice.setVisibility(View.VISIBLE);
                tvMark.setVisibility(View.VISIBLE);
                ivPlaceOrder.setEnabled(true);
                ivPlaceOrder.setBackground(getResources().getDrawable(R.mipmap.btn_purchase_n));
                tvMarketPrice.setText(marketzongjiajia);
                tvMarketPrice2.setText(marketzongjiajia);
                tvMarketPrice3.setText(marketzongjiajia);
                default_markprice = marketzongjiajia;


                if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                    vipLayout.setVisibility(View.GONE);
                    yitiaoxian.setVisibility(View.GONE);
                    tvCenterPrice.setText(priceFormat("" + min365_price01));//会员的365
                    tvCenterPrice.setTypeface(typeface);
                    tvCenterPrice2.setText(priceFormat2(min365_price01));//会员的365
                    tvCenterPrice2.setTypeface(typeface);
                    tvCenterPrice3.setText(priceFormat2(min365_price01));//会员的365
                    tvCenterPrice3.setTypeface(typeface);

                    // Needs the 'into' extra, and for these launches the 'minprice' extra, to be
                    // present.
                    if (getIntent.getStringExtra("into").equals("servicelist") || "news".equals(from)) {
                        double mmap = Double.valueOf(getIntent.getStringExtra("minprice").replace(",", ""));
                        tvPrice.setText("" + priceFormat("" + mmap));
                        tvPrice.setTypeface(typeface); //设置页面字体样式为自定义字体
                    } else {
                        tvPrice.setText(priceFormat("" + min365_price01));
                        tvPrice.setTypeface(typeface); //设置页面字体样式为自定义字体
                    }

                    // For members both default price strings are the member price, so onResume
                    // restores the same figure whichever one it reads.
                    default_no365price = min365_price01 + "";
                    default_365price = min365_price01 + "";
                    ycjx_yingfu_tv.setText(dprice2);
                    default_ycjx = dprice2;
                } else {
                    vipLayout.setVisibility(View.VISIBLE);

                    yitiaoxian.setVisibility(View.VISIBLE);
                    tvCenterPrice.setText(priceFormat("" + mincountprice01));
                    tvCenterPrice.setTypeface(typeface);
                    tvCenterPrice2.setText(priceFormat2(mincountprice01));
                    tvCenterPrice2.setTypeface(typeface);
                    tvCenterPrice3.setText(priceFormat2(mincountprice01));
                    tvCenterPrice3.setTypeface(typeface);

                    // Non-members on 'servicelist' or 'news' launches see the Intent's
                    // 'mincountprice' as the price.
                    if (getIntent.getStringExtra("into").equals("servicelist") || "news".equals(from)) {
                        double mmap2 = Double.valueOf(getIntent.getStringExtra("mincountprice").replace(",", ""));
                        tvPrice.setText("" + priceFormat("" + mmap2));
                        tvPrice.setTypeface(typeface); //设置页面字体样式为自定义字体
                    } else {
                        tvPrice.setText(priceFormat("" + min365_price01));
                        tvPrice.setTypeface(typeface); //设置页面字体样式为自定义字体
                    }

                    default_no365price = mincountprice01 + "";
                    tv365Price.setText(min365_price01);
                    default_365price = min365_price01 + "";
                    ycjx_yingfu_tv.setText(dcenterPrice2);
                    default_ycjx = dcenterPrice2;
                }


            }

            // 支付方式选择列表
            JSONArray jsArray = obj.getJSONArray("payType");
            if (jsArray.length() > 0) {
                // The pay-type list is cleared only when the reply has pay types; it is forwarded
                // to the order screens as a list extra.
                payType_list.clear();
                for (int i = 0; i < jsArray.length(); i++) {
                    JSONObject jsonObject = jsArray.getJSONObject(i);
                    String payType_name = jsonObject.optString("name");
                    String payType_code = jsonObject.optString("code");
                    String payType_Id = jsonObject.optString("Id");
                    payTypeBean ptbean = new payTypeBean(payType_name, payType_code, payType_Id);
                    payType_list.add(ptbean);
                }
            }

            // The service HTML is wrapped in a styled body, and each '<img' gets an inline style
            // that centres the image and caps it at the view's width.
            String  content = entity.optString("content");
            content = "<body style=\"font-size: 17px; color:#1c2330; line-height: 28px; font-family: Helvetica; word-wrap: break-word; word-break: normal;\">" + content;
            content = content + "</body>";
            content = content.replace("<img", "<img style=\"float:none!important; display: block;margin: 0 auto; max-width: 100%;\"");





            serviceDetail = content;

            // A new WebView replaces the old one each time the content changes; its client cancels
            // the load on any SSL error.
            mLlWeb.removeAllViews();
            webView = null;
            webView = new WebView(this);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                    handler.cancel();
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            webView.setLayoutParams(lp);
            mLlWeb.addView(webView);

            // With a null base URL, relative links in the HTML resolve against about:blank, so
            // images in the content need absolute addresses.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);


            offerInvoice = entity.optBoolean("offerInvoice");

            // getInt throws when 'maxCount' is missing, ending the update here.
            entityMaxCount = entity.getInt("maxCount");
            sl_count = entityMinCount;
            SL_TV.setText(entityMinCount + "");
            // Only the no-option layout sets the plus/minus icons here. Plus is disabled when the
            // minimum already reaches the maximum, for example minimum 5 and maximum 5; minus
            // starts disabled because the count is at its minimum.
            if (option_list.size() <= 0) {
                if (entityMinCount >= entityMaxCount) {
                    SL_JIA.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_d));
                } else {
                    SL_JIA.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_n));
                }
                SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
            }

            // The direct-order field and default_count get the integer minimum, replacing the
            // '2.0'-style text written earlier.
            ycjx_SL_TV.setText("" + entityMinCount);
            default_count = "" + entityMinCount;
            Id = entity.optString("Id");

            // Card launches read the agreement text and 'Isdeliver'. Other launches read the
            // category code (a 'xueyaji' category turns on the address-change flag), delivery,
            // first-service time and last days, offline pay, booking and the account balance; a
            // missing 'category' or 'balanceAmount' throws and ends the update.
            if ("cardlist".equals(from)) {
                String xieyi = obj.getString("xieyiInfo");
                xieyiInfo = xieyi;
                Isdeliver = entity.optBoolean("Isdeliver");
            } else {
                String categoryCode = entity.getJSONObject("category").getString("code");
                if ("xueyaji".equals(categoryCode)) isChangeAddress = true;

                Isdeliver = entity.optBoolean("deliver");
                doServeFirstTime = entity.optString("doServeFirstTime");
                doServeLastDays = entity.optString("doServeLastDays");
                canOfflinePay = entity.optBoolean("canOfflinePay");
                balanceAmount = obj.getString("balanceAmount");
                canBook = entity.optBoolean("canBook");
            }

            entity.optString("priceRemark");
            // 'memberInstructions' must be present in every reply; it is the content of the
            // membership introduction page.
            memberInstructions = obj.getString("memberInstructions");

            ordertext2_wujiamiaoshu.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*****************
     * 加载图片
     **********************/
    void setImge(String imgUrl) {

        Glide.with(this).
                load(imgUrl)
                .error(R.color.img_background)
                .placeholder(R.color.img_background)
                .into(ivBanner);
    }

    /**
     * Same as setImge, but loads into the option panel's image.
     */
    void setImge2(String imgUrl) {

        Glide.with(this).
                load(imgUrl)
                .error(R.color.img_background)
                .placeholder(R.color.img_background)
                .into(img);
    }

    /**
     * Rebuilds the option chips from sslb_list into mFlowLayout with 9dp side and 7dp top and
     * bottom margins. Each chip's click handler reprices the page from the ServerOption with the
     * chip's name and then toggles selection: tapping a new chip highlights it and loads that
     * option's photo and content, while tapping the highlighted chip again restores the service
     * defaults and disables ordering.
     */
    private void initChildViews() {

        mFlowLayout.removeAllViews();
        border_tv_list.clear();
        border_tv_list2.clear();
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lp.leftMargin = MaDensityUtils.dp2px(this, 9);
        lp.rightMargin = MaDensityUtils.dp2px(this, 9);
        lp.topMargin = MaDensityUtils.dp2px(this, 7);
        lp.bottomMargin = MaDensityUtils.dp2px(this, 7);

        for (int x = 0; x < sslb_list.size(); x++) {
            RelativeLayout infoView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_xf, null);
            final TextView view = (TextView) infoView.findViewById(R.id.tv);

            view.setId(x);
            final ImageView image = (ImageView) infoView.findViewById(R.id.image);
            view.setText(sslb_list.get(x));
            view.setClickable(true);
            view.setBackgroundResource(R.drawable.tv_selector);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rl_1.setVisibility(View.GONE);
                    rl_2.setVisibility(View.VISIBLE);
                    rl_3.setVisibility(View.VISIBLE);
                    SL_JIAN2.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                    SL_JIA2.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_n));
                    String string = view.getText().toString().trim();
                    option_select = string;
                    tvQi.setVisibility(View.GONE);
                    // Matches by name; if two options share a name, each match reprices in turn
                    // and the last one decides what the labels show.
                    for (int x = 0; x < option_list.size(); x++) {
                        ServerOption ServerOption = option_list.get(x);
                        if (string.equals(ServerOption.getName())) {

                            tvPrice.setVisibility(View.VISIBLE);
                            tvMark.setVisibility(View.VISIBLE);
                            ivPlaceOrder.setEnabled(true);
                            ivPlaceOrder.setBackground(getResources().getDrawable(R.mipmap.btn_purchase_n));

                            // Members see the option's member minimum price in every price label;
                            // others see the non-member minimum, with the member figure shown in
                            // the upsell labels.
                            if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {


                                tvCenterPrice.setText(priceFormat("" + ServerOption.getMinOptionPrice()));
                                tvCenterPrice.setTypeface(typeface); //设置页面字体样式为自定义字体
                                tvCenterPrice2.setText(priceFormat2(ServerOption.getMinOptionPrice()));
                                tvCenterPrice2.setTypeface(typeface);
                                tvCenterPrice3.setText(priceFormat2(ServerOption.getMinOptionPrice()));
                                tvCenterPrice3.setTypeface(typeface);
                                tvPrice.setText(priceFormat("" + ServerOption.getMinOptionPrice()));
                                tvPrice.setTypeface(typeface);
                                member_price.setText(ServerOption.getMinOptionPrice());
                                image.setVisibility(View.VISIBLE);
                            } else {
                                tvCenterPrice.setText(priceFormat(ServerOption.getMinCountPrice()));
                                tvCenterPrice.setTypeface(typeface); //设置页面字体样式为自定义字体
                                tvCenterPrice2.setText(priceFormat2(ServerOption.getMinCountPrice()));
                                tvCenterPrice2.setTypeface(typeface);
                                tvCenterPrice3.setText(priceFormat2(ServerOption.getMinCountPrice()));
                                tvCenterPrice3.setTypeface(typeface);
                                tvPrice.setText(priceFormat(ServerOption.getMinCountPrice()));
                                tvPrice.setTypeface(typeface);
                                member_price.setText(ServerOption.getMinOptionPrice());
                                tv365Price2.setText(ServerOption.getMinOptionPrice());
                                image.setVisibility(View.VISIBLE);
                            }
                            // etState is 1 only around this write, so the reset of SL_TV to the
                            // option's minimum is not revalidated; it is 2 again afterwards.
                            etState = 1;
                            if (etState == 1)
                                SL_TV.setText(ServerOption.getMinCount() + "");

                            etState = 2;


                            int minCount = ServerOption.getMinCount();
                            // Market total for the option's minimum count, for example 40.00 × 3 =
                            // '120.00'.
                            String markprice2 = ServerOption.getMarketPrice().replace(",", "");
                            double mmm8 = Double.valueOf(markprice2);
                            double aa = minCount;

                            double zongjia = mmm8 * aa;

                            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                            nf.setMinimumFractionDigits(2);
                            String zongjia01 = nf.format(zongjia);

                            String zongjia011 = nf.format(Double.valueOf(ServerOption.getMinOptionPrice().replace(",", "")));

                            tvMarketPrice.setText(zongjia01);
                            tvMarketPrice2.setText(zongjia01);
                            tvMarketPrice3.setText(zongjia01);
                            String sdfsdfsdf = ServerOption.getServicedetail();
                            sdfsdfsdf = "<body style=\"font-size: 17px; color:#1c2330; line-height: 28px; font-family: Helvetica; word-wrap: break-word; word-break: normal;\">" + sdfsdfsdf;
                            sdfsdfsdf = sdfsdfsdf + "</body>";
                            sdfsdfsdf = sdfsdfsdf.replace("<img", "<img style=\"float:none!important; display: block;margin: 0 auto; max-width: 100%;\"");

                            mLlWeb.removeAllViews();
                            webView = null;
                            // This WebView is built on the application context, while the detail
                            // reply and the deselect path build theirs on the activity.
                            webView = new WebView(getApplicationContext());

                            webView.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                                    handler.cancel();
                                }

                            });
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            webView.setLayoutParams(lp);
                            mLlWeb.addView(webView);

                            // An option with empty content shows the service's own content
                            // instead.
                            if (ServerOption.getServicedetail().length() > 0) {
                                webView.loadDataWithBaseURL(null, sdfsdfsdf, "text/html", "utf-8", null);
                            } else {
                                webView.loadDataWithBaseURL(null, serviceDetail, "text/html", "utf-8", null);
                            }
                            tv365Price.setText(zongjia011);

                        }
                    }
                    String photoUrl = null;
                    String name = null;
                    // Second pass over every chip: the tapped chip is toggled, and every other
                    // chip is reset to the unselected colour, background and hidden tick.
                    for (int x = 0; x < border_tv_list.size(); x++) {

                        if (string.equals(border_tv_list.get(x).getText().toString())) {
                            // Tapping the highlighted chip deselects it: the flags go back to 2,
                            // the panel shows its placeholder, and the page returns to the
                            // service's name, banner, default prices and content with ordering
                            // disabled.
                            if (string.equals(isSame)) {
                                chooseChild = 2;

                                SharedPreferencesUtil.getInstance().setString("chooseChild", "2");
                                border_tv_list.get(x).setTextColor(0xff49546b);
                                border_tv_list.get(x).setBackgroundResource(R.drawable.tv_selector);
                                border_tv_list2.get(x).setVisibility(View.GONE);
                                mFlowLayout.invalidate();
                                rl_1.setVisibility(View.VISIBLE);
                                rl_2.setVisibility(View.GONE);
                                rl_3.setVisibility(View.GONE);
                                isSame = "";
                                // The scroll area's height is set after the next layout pass:
                                // 367dp when the chips are taller than that, otherwise wrap
                                // content. The listener removes itself, so it runs once per tap.
                                mFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        ViewGroup.LayoutParams params = sllXf.getLayoutParams();
                                        params.height = mFlowLayout.getHeight() > MaDensityUtils.dp2px(ServerOrder.this, 367) ? MaDensityUtils.dp2px(ServerOrder.this, 367) : ViewGroup.LayoutParams.WRAP_CONTENT;
                                        sllXf.setLayoutParams(params);
                                        mFlowLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                });
                                sllXf.setPadding(0, 0, 0, 0);
                                // 67dp of bottom padding is used while no chip is selected and 7dp
                                // while one is.
                                sllXf.setPadding(0, 0, 0, MaDensityUtils.dp2px(ServerOrder.this, 67));

                                ImageLoader.getInstance().displayImage(BigPUrl, ivBanner, ImageLoaderUtils.getDisplayImageOptions(R.drawable.filial_text));
                                tvPrice.setVisibility(View.GONE);
                                tvMark.setVisibility(View.GONE);
                                ivPlaceOrder.setEnabled(false);
                                ivPlaceOrder.setBackground(getResources().getDrawable(R.mipmap.btn_purchase_d));
                                if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                                    // Restores the default price text that updateServiceDetail
                                    // kept: the member price for members, the non-member price
                                    // otherwise.
                                    tvCenterPrice.setText(priceFormat(Tv356));
                                    tvCenterPrice.setTypeface(typeface);
                                } else {
                                    tvCenterPrice.setText(priceFormat(TvP));
                                    tvCenterPrice.setTypeface(typeface);
                                }
                                tvMarketPrice.setText(MaP);
                                tv365Price2.setText(Tv356);
                                tvName.setText(nnnname);

                                // The service's own content is wrapped the same way as in
                                // updateServiceDetail and stored again in serviceDetail.
                                String content3 = entity.optString("content");
                                content3 = "<body style=\"font-size: 17px; color:#1c2330; line-height: 28px; font-family: Helvetica; word-wrap: break-word; word-break: normal;\">" + content3;
                                content3 = content3 + "</body>";
                                content3 = content3.replace("<img", "<img style=\"float:none!important; display: block;margin: 0 auto; max-width: 100%;\"");
                                serviceDetail = content3;

                                mLlWeb.removeAllViews();
                                webView = null;
                                webView = new WebView(ServerOrder.this);

                                webView.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                                        handler.cancel();
                                    }

                                });
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                webView.setLayoutParams(lp);
                                mLlWeb.addView(webView);
                                webView.loadDataWithBaseURL(null, content3, "text/html", "utf-8", null);

                            } else {
                                // Selecting a different chip: it gets the red background, red text
                                // and visible tick, and its name becomes isSame so the next tap on
                                // it deselects it.
                                chooseChild = 1;
                                border_tv_list.get(x).setBackgroundResource(R.drawable.selector_red_bg);
                                border_tv_list.get(x).setTextColor(0xffff5a47);
                                border_tv_list2.get(x).setVisibility(View.VISIBLE);
                                isSame = string;
                                SharedPreferencesUtil.getInstance().setString("chooseChild", "1");

                                mFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        ViewGroup.LayoutParams params = sllXf.getLayoutParams();
                                        // While a chip is selected the height becomes 300dp when
                                        // the chips are taller than 367dp: a 400dp chip area gives
                                        // 300dp, while a 350dp one wraps its content.
                                        params.height = mFlowLayout.getHeight() > MaDensityUtils.dp2px(ServerOrder.this, 367) ? MaDensityUtils.dp2px(ServerOrder.this, 300) : ViewGroup.LayoutParams.WRAP_CONTENT;
                                        sllXf.setLayoutParams(params);
                                        mFlowLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                });
                                sllXf.setPadding(0, 0, 0, 0);
                                sllXf.setPadding(0, 0, 0, MaDensityUtils.dp2px(ServerOrder.this, 7));


                                // Reads this option's own entry from options by index x, which
                                // lines up with the chip order because both were built in the same
                                // loop.
                                try {
                                    JSONObject jsonObject = options.getJSONObject(x);

                                    photoUrl = jsonObject.optString("photoUrl");

                                    contentItem = jsonObject.optString("content");
                                    name = jsonObject.optString("name");
                                    slv = jsonObject.optString("minCount");
                                    slv2 = jsonObject.optString("maxCount");
                                    // The panel's quantity starts at the option's minimum count;
                                    // slv and slv2 bound it later when ordering.
                                    SL_TV2.setText("" + slv);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                mname.setText(name);
                                tvName.setText(name);

                                // Re-squares the banner to the screen width, as initView does,
                                // before a new photo loads.
                                int screensWidth = getResources().getDisplayMetrics().widthPixels;//获取屏幕的宽度，像素
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivBanner.getLayoutParams();//获取大图显示的控件的LayoutParams
                                layoutParams.height = screensWidth;
                                layoutParams.width = screensWidth;
                                ivBanner.setScaleType(ImageView.ScaleType.FIT_XY);

                                // Without an option photo both the panel image and the banner show
                                // the service banner; otherwise the banner loads the option photo
                                // through ImageLoader and the panel image through Glide.
                                if (photoUrl == null || photoUrl.equals("")) {
                                    ImageLoader.getInstance().displayImage(BigPUrl, img, ImageLoaderUtils.getDisplayImageOptions(R.drawable.filial_text));
                                    ImageLoader.getInstance().displayImage(BigPUrl, ivBanner, ImageLoaderUtils.getDisplayImageOptions(R.drawable.filial_text));
                                } else {
                                    ImageLoader.getInstance().displayImage(photoUrl, ivBanner, ImageLoaderUtils.getDisplayImageOptions(R.drawable.filial_text));
                                    setImge2(photoUrl);//加载大图
                                }

                                contentItem = "<body style=\"font-size: 17px; color:#1c2330; line-height: 28px; font-family: Helvetica; word-wrap: break-word; word-break: normal;\">" + contentItem;
                                contentItem = contentItem + "</body>";
                                contentItem = contentItem.replace("<img", "<img style=\"float:none!important; display: block;margin: 0 auto; max-width: 100%;\"");

                                mLlWeb.removeAllViews();
                                webView = null;
                                webView = new WebView(getApplicationContext());

                                webView.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                                        handler.cancel();
                                    }

                                });
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                webView.setLayoutParams(lp);
                                mLlWeb.addView(webView);
                                // An option with empty content falls back to the service's own
                                // content.
                                if (contentItem.length() > 0) {
                                    webView.loadDataWithBaseURL(null, contentItem, "text/html", "utf-8", null);
                                } else {
                                    webView.loadDataWithBaseURL(null, serviceDetail, "text/html", "utf-8", null);
                                }
                            }
                            // Redraws the chip area after its styles change.
                            mFlowLayout.invalidate();

                        } else {

                            border_tv_list.get(x).setTextColor(0xff49546b);
                            border_tv_list.get(x).setBackgroundResource(R.drawable.tv_selector);
                            border_tv_list2.get(x).setVisibility(View.GONE);
                            mFlowLayout.invalidate();
                        }
                    }
                }
            });
            border_tv_list.add(view);
            border_tv_list2.add(image);
            mFlowLayout.addView(infoView, lp);


        }
    }

    /**
     * Strips HTML to plain text in four passes: script blocks, style blocks, remaining tags, then
     * all whitespace. Example: '<p>Hi <b>there</b></p>' becomes 'Hithere', because the spaces
     * between words are removed as well. The patterns are compiled on each call.
     */
    public static String delHTMLTag(String htmlStr) {
        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); //过滤script标签

        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); //过滤style标签

        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); //过滤html标签

        Pattern p_space = Pattern.compile(regEx_space, Pattern.CASE_INSENSITIVE);
        Matcher m_space = p_space.matcher(htmlStr);
        htmlStr = m_space.replaceAll(""); // 过滤空格回车标签

        return htmlStr.trim();
    }

    /**
     * Enables JavaScript and the app cache, then loads serve_url. Setting a plain WebViewClient
     * keeps link navigation inside this WebView instead of handing it to a browser.
     */
    private void remoteFilial() {
        ycjx_web.getSettings().setJavaScriptEnabled(true);//支持js
        ycjx_web.getSettings().setAppCacheEnabled(true);//有缓存
        ycjx_web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//默认
        ycjx_web.loadUrl(url);
        ycjx_web.setWebViewClient(new WebViewClient());
    }

    /**
     * Click dispatcher for the layout's buttons, switched on the view id. The order buttons check
     * the network and the quantity text before placeAnOrder; the card button also needs a chosen
     * option and the accepted agreement; the plus/minus ids go to the matching quantity method.
     * The remaining ids open the membership page, open or close the option panel, or switch
     * between the detail and review tabs.
     */
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Returns state to the caller as 'request', as onBackPressed does.
                Intent back = new Intent();
                back.putExtra("request", state);
                setResult(RESULT_OK, back);
                finish();
                break;
            case R.id.btn_add:
            case R.id.tv_call_phone:
                // The title-bar button and the call link both ask to phone the same service
                // number.
                callPhoneDialog("5550100");
                break;
            case R.id.iv_place_order:   // 立即下单
                if (HttpJudGe.isNetworkConnected(ServerOrder.this)) {
                    // Both quantity fields must be non-empty, even on a page without options.
                    if (TextUtils.isEmpty(SL_TV.getText().toString().trim())) {
                        showToast("请输入正确的数量格式");
                        return;
                    }
                    if (TextUtils.isEmpty(SL_TV2.getText().toString().trim())) {
                        showToast("请输入正确的数量格式");
                        return;
                    }
                    // With options, SL_TV2 must lie between slv and slv2, the chosen option's
                    // bounds; for example, with '2' and '10' a quantity of 1 or 11 is refused with
                    // a toast.
                    if (option_list.size() > 0) {
                        if (Integer.valueOf(SL_TV2.getText().toString().trim()) < Integer.valueOf(slv)) {
                            showToast(getString(R.string.min_count) + slv);
                            return;
                        } else if (Integer.valueOf(SL_TV2.getText().toString().trim()) > Integer.valueOf(slv2)) {
                            showToast(getString(R.string.max_count) + slv2);
                            return;
                        }
                    }

                    placeAnOrder();
                } else {
                    HttpDialog httpDailog = new HttpDialog();
                    httpDailog.show(ServerOrder.this);
                }
                break;

            case R.id.ycjx_xiadan_btn:   // 直接下单
                if (HttpJudGe.isNetworkConnected(ServerOrder.this)) {
                    if (TextUtils.isEmpty(ycjx_SL_TV.getText().toString().trim())) {
                        showToast("请输入正确的数量格式");
                        return;
                    }
                    // The direct-order path checks only the maximum; the lower bound is kept by
                    // its minus button and by getEditTextValueforYcjx.
                    if (Integer.valueOf(ycjx_SL_TV.getText().toString().trim()) > entityMaxCount) {
                        ycjx_SL_JIA.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_d));
                        showToast(getString(R.string.max_count) + entityMaxCount);
                        return;
                    }
                    placeAnOrder();
                } else {
                    HttpDialog httpDailog = new HttpDialog();
                    httpDailog.show(ServerOrder.this);
                }
                break;
            case R.id.card_xiadan_btn:  //会员卡下单
                // The card order needs a chosen option when options exist, a quantity, and the
                // ticked agreement, in that order; the server then checks the quantity in
                // numberValidation.
                if (option_list.size() > 0 && option_select == null) {
                    Toast.makeText(this, getString(R.string.order_tip2), Toast.LENGTH_SHORT).show();
                    return;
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

            case R.id.SL_JIAN:// 数量 -
                numberReduce();
                break;
            case R.id.SL_JIA:// 数量 +
                numberAdd();
                break;
            case R.id.SL_JIAN2:// 规格弹框数量 -
                numberReduce2();
                break;
            case R.id.SL_JIA2:// 规格弹框数量 +
                numberAdd2();
                break;

            case R.id.ycjx_SL_JIA:
                numberAddforYcjx();
                break;
            case R.id.ycjx_SL_JIAN:
                numberReduceforYcxj();
                break;

            case R.id.layout_365vip:
                // Opens the membership introduction in NewsActivity with memberInstructions as the
                // content; state is set to 1 so returning does not trigger the sign-in reset.
                PgyApplication.userInfo.setNotubiao(true);
                ShareBean shareBean = new ShareBean(null, memberInstructions, getString(R.string.vip365_introduce), null, null, null);
                final Intent getVip365 = new Intent(ServerOrder.this, NewsActivity.class);
                getVip365.putExtra("mallLuoBo", "1");
                Bundle bundleVip365 = new Bundle();
                bundleVip365.putSerializable("extras:share_news_bean", shareBean);
                getVip365.putExtra("extras:share_news_icon", false);
                getVip365.putExtras(bundleVip365);
                state = 1;
                ActivityUtil.toAnotherActivity(ServerOrder.this, getVip365);
                break;
            case R.id.layout_365vip2:
                // Same as layout_365vip, but also turns off quantity revalidation before leaving.
                etState = 1;
                state = 1;
                PgyApplication.userInfo.setNotubiao(true);
                ShareBean shareBean2 = new ShareBean(null, memberInstructions, getString(R.string.vip365_introduce), null, null, null);
                Intent getVip365_2 = new Intent(ServerOrder.this, NewsActivity.class);
                Bundle bundleVip365_2 = new Bundle();
                getVip365_2.putExtra("mallLuoBo", "1");
                bundleVip365_2.putSerializable("extras:share_news_bean", shareBean2);
                getVip365_2.putExtra("extras:share_news_icon", false);
                getVip365_2.putExtras(bundleVip365_2);
                ActivityUtil.toAnotherActivity(ServerOrder.this, getVip365_2);
                break;
            case R.id.lin_card_read:  // 购买协议

                // Shows the card agreement text; accepting it ticks the checkbox, and closing the
                // dialog any other way leaves ischeck unchanged.
                PackageDealDialog usingAgreement03 = new PackageDealDialog(ServerOrder.this);
                usingAgreement03.builder().setTitle(xieyiInfo, "购买会员卡协议");
                usingAgreement03.setPositiveButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ischeck = true;
                        imv_card_sure.setBackgroundResource(R.mipmap.radio_s);
                    }
                });
                usingAgreement03.show();
                break;
            case R.id.imv_card_sure:  //立即下单按钮上面的 复选框
                // Tapping the checkbox toggles acceptance without showing the agreement.
                if (this.ischeck) {
                    this.ischeck = false;
                    imv_card_sure.setBackgroundResource(R.mipmap.radio_n);
                } else {
                    this.ischeck = true;
                    imv_card_sure.setBackgroundResource(R.mipmap.radio_s);
                }

                break;

            //规格索引点击
            case R.id.ll_choose:
                // Shows the option panel and, after its next layout, caps the chip area at 367dp
                // and sets isOpen, which makes placeAnOrder read SL_TV2 from then on.
                rl_info.setVisibility(View.VISIBLE);
                mFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewGroup.LayoutParams params = sllXf.getLayoutParams();
                        params.height = mFlowLayout.getHeight() > MaDensityUtils.dp2px(ServerOrder.this, 367) ? MaDensityUtils.dp2px(ServerOrder.this, 367) : ViewGroup.LayoutParams.WRAP_CONTENT;
                        sllXf.setLayoutParams(params);
                        isOpen = 1;
                        mFlowLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                break;
            //取消
            case R.id.close2:
                // Cancel hides the panel and the selection summary and shows the plain prompt
                // again.
                rl_info.setVisibility(View.GONE);
                choose_tv.setVisibility(View.GONE);
                choose.setVisibility(View.VISIBLE);
                break;
            //确定
            case R.id.close:
                // Confirm hides the panel and shows the chosen option and the panel quantity as a
                // summary line.
                rl_info.setVisibility(View.GONE);
                choose.setVisibility(View.GONE);
                choose_tv.setVisibility(View.VISIBLE);
                choose_tv.setText("已选择：" + option_select + "，数量" + SL_TV2.getText().toString());
                break;
            case R.id.kongbai:
                rl_info.setVisibility(View.GONE);
                // Tapping outside the panel keeps the summary only while a chip is selected
                // (chooseChild 1).
                if (chooseChild == 1) {
                    choose.setVisibility(View.GONE);
                    choose_tv.setVisibility(View.VISIBLE);
                    choose_tv.setText("已选择：" + option_select + "，数量" + SL_TV2.getText().toString());
                } else {

                    choose_tv.setVisibility(View.GONE);
                    choose.setVisibility(View.VISIBLE);

                }


                break;
            case R.id.tv_add:
                // Review tab: highlights the second tab and hides the detail sections.
                app_tab_img2.setVisibility(View.VISIBLE);
                app_tab_img1.setVisibility(View.INVISIBLE);
                app_tab_tv1.setTextColor(getResources().getColor(R.color.text999999));
                app_tab_tv2.setTextColor(getResources().getColor(R.color.text222222));

                fupj_tab.setVisibility(View.VISIBLE);
                fuxq_tab.setVisibility(View.GONE);
                lin_service.setVisibility(View.GONE);
                break;
            case R.id.tv_buy:
                // Detail tab: highlights the first tab and shows the detail sections again.
                app_tab_img1.setVisibility(View.VISIBLE);
                app_tab_img2.setVisibility(View.INVISIBLE);
                app_tab_tv1.setTextColor(getResources().getColor(R.color.text222222));
                app_tab_tv2.setTextColor(getResources().getColor(R.color.text999999));

                fupj_tab.setVisibility(View.GONE);
                fuxq_tab.setVisibility(View.VISIBLE);
                lin_service.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Asks the card endpoint whether SL_TV's count is allowed; a successful reply continues to
     * placeCardOrder, and an unsuccessful one shows the server's message. A malformed reply is
     * only printed, and without a network connection HttpDialog is shown.
     */
    private void numberValidation() {
        if (HttpJudGe.isNetworkConnected(ServerOrder.this)) {
            startMyProgressDialog(ServerOrder.this);
            OkHttpUtils
                    .post()
                    .url("https://api.example/app/v53/memberCard/validateCount")
                    .tag(this)
                    .addParams("count", SL_TV.getText().toString())
                    .build()
                    .execute(new Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            stopMyProgressDialog();
                            String str = response.body().string();
                            return str;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopMyProgressDialog();
                            Log.e("exception", e.getMessage() + "");
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            try {
                                JSONObject json = new JSONObject(response.toString());

                                if (json.getBoolean("success")) {
                                    placeCardOrder();
                                } else {
                                    showToast(json.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            HttpDialog httpDailog = new HttpDialog();
            httpDailog.show(ServerOrder.this);
        }
    }

    String balanceAmount, option_Id, areaCode;
    boolean isCardPay, canBook;
    String memberInstructions;
    boolean isChangeAddress;//是否改变了地址，用于区分血压及健康服务

    /*************************************************************************
     * 下单
     ********************************************************************/
    public void placeAnOrder() {
        // Stays 0 when the page has no options; forwarded as 'minCount'.
        int min = 0;
        if (PgyApplication.userInfo.isState()) {
            Intent intent = null;
            if (option_list.size() > 0) {
                if (option_select == null) {
                    Toast.makeText(this, getString(R.string.order_tip2), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    //遍历所有规格获取所选规格id
                    for (int x = 0; x < option_list.size(); x++) {
                        if (option_select.equals(option_list.get(x).getName())) {
                            min = option_list.get(x).getMinCount();

                            this.option_Id = option_list.get(x).getId();
                            activityPriceManageId = option_list.get(x).getActivityPriceManageId();
                        }
                    }
                }
            }

            if (canBook) {
                Toast.makeText(this, "对不起，系统暂不支持服务预约", Toast.LENGTH_SHORT).show();
                return;
            }

            intent = new Intent(ServerOrder.this, OrderSureActivity.class);

            // Direct-order pages send the ycjx payable amount and count. Other pages send
            // tvCenterPrice's text as both total and payable, and the panel's quantity once the
            // panel has been opened.
            if (url != null && !"null".equals(url)) {
                intent.putExtra("totleMoney", ycjx_yingfu_tv.getText().toString());
                intent.putExtra("yingfu", ycjx_yingfu_tv.getText().toString());
                intent.putExtra("shuliang", ycjx_SL_TV.getText().toString());
            } else {
                intent.putExtra("totleMoney", tvCenterPrice.getText().toString());
                intent.putExtra("yingfu", tvCenterPrice.getText().toString());
                if (isOpen == 1) {
                    intent.putExtra("shuliang", SL_TV2.getText().toString());
                } else {
                    intent.putExtra("shuliang", SL_TV.getText().toString());
                }
            }
            // serve_state is added only for 'xueyaji' launches or when the address flag is on
            // (from the extra or a 'xueyaji' category); either way it carries isChangeAddress.
            if ("xueyaji".equals(from) || isChangeAddress)
                intent.putExtra("serve_state", isChangeAddress);

            intent.putExtra("state", "service");
            // The discount price and market price are read from the labels, so they are whatever
            // the last quantity change displayed.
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
            intent.putExtra("payType_list", payType_list);
            intent.putExtra("doServeFirstTime", doServeFirstTime);
            intent.putExtra("doServeLastDays", doServeLastDays);
            intent.putExtra("activityPriceManageId", activityPriceManageId);
            intent.putExtra("minCount", min);
            intent.putExtra("supportMemberCard", isCardPay);
            intent.putExtra("areaProjectCode", areaCode);
            // balanceAmount is set by a non-card detail reply. The value "0", or no value, falls
            // back to the balance held in userInfo.
            if (balanceAmount != null && !balanceAmount.equals("0"))
                intent.putExtra("balanceAmount", balanceAmount);
            else intent.putExtra("balanceAmount", PgyApplication.userInfo.getBalanceAmount());
            // Leaving for the confirmation screen keeps state at 1, so coming back does not reset
            // the page.
            state = 1;
            ActivityUtil.jumpToAnotherActivity(ServerOrder.this, intent);
        } else {
            state = 2;
            Toast.makeText(this, R.string.login_tip, Toast.LENGTH_SHORT).show();
            ActivityUtil.toAnotherActivity(this, SignInActivity.class);
            overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
        }
    }
     /*************************************************************************
      *会员卡下单
      ********************************************************************/

    public void placeCardOrder() {
        if (PgyApplication.userInfo.isState()) {
            Intent intent = null;
            if (option_list.size() > 0) {
                if (option_select == null ) {
                    Toast.makeText(this, getString(R.string.order_tip2), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    //遍历所有规格获取所选规格id
                    for (int x = 0; x < option_list.size(); x++) {
                        if (option_select.equals(option_list.get(x).getName())) {
                            this.option_Id = option_list.get(x).getId();
                        }
                    }
                }
            }

            intent = new Intent(this, CardOrderSureActivity.class);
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
        if (state == 2) {
            SL_JIAN.setTextColor(getResources().getColor(R.color.huise));
            SL_JIA.setTextColor(getResources().getColor(R.color.xuanzhong));
            mFlowLayout.removeAllViews();
            ycjx_SL_JIA.setTextColor(getResources().getColor(R.color.xuanzhong));
            ycjx_SL_JIAN.setTextColor(getResources().getColor(R.color.huise));
            option_select = null;
            isSame = "";
            initChildViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Confirms a call to strPhone. On Android 6.0 and later a missing CALL_PHONE permission starts
     * a request with code 123 and returns; onRequestPermissionsResult places the call when it is
     * granted, using phoneNumber kept here. The analytics event is recorded only when the call
     * starts from this dialog.
     */
    public void callPhoneDialog(final String strPhone) {
        phoneNumber = strPhone;
        new AlertDialog(this).builder().setTitle(getString(R.string.order_phone_title, strPhone)).setMsg(getString(R.string.order_phone_message))
                .setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int permission = ContextCompat.checkSelfPermission(ServerOrder.this, Manifest.permission.CALL_PHONE);
                            // 没有打电话权限，需要申请
                            if (permission != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(ServerOrder.this, new String[]{Manifest.permission.CALL_PHONE}, 123);
                                return;//没有授权则申请授权
                            }
                            callPhone(phoneNumber);
                        } else {
                            callPhone(phoneNumber);
                        }
                        //拔打电话 自定义事件统计
                        MobclickAgent.onEvent(ServerOrder.this, "IHX_EVENT_1");
                    }
                }).setNegativeButton().show();
    }

    /**
     * ACTION_CALL places the call directly instead of opening the dialer, which is why CALL_PHONE
     * is checked first.
     */
    private void callPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * Checks SL_TV after the user types and reprices the page. With a chosen option, empty text
     * restores that option's minimum prices, a count inside its range reprices as the price for
     * the minimum plus a unit price for each extra unit, and a count outside is set back to the
     * nearest bound with a toast. Without options the same rules use the entity prices and
     * entityMinCount..entityMaxCount.
     */
    private void getEditTextValue() {
        SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_n));
        if (option_list.size() > 0) {
            if (option_select != null) {
                for (int x = 0; x < option_list.size(); x++) {

                    if (option_select.equals(option_list.get(x).getName())) {

                        int maxCount = option_list.get(x).getMaxCount();
                        int minCount222 = option_list.get(x).getMinCount();
                        if (TextUtils.isEmpty(SL_TV.getText().toString().trim())) {
                            showToast("请输入正确的数量格式，谢谢！");

                            SL_JIAN.setTextColor(getResources().getColor(R.color.huise));
                            SL_JIA.setTextColor(getResources().getColor(R.color.xuanzhong));
                            SL_JIAN2.setTextColor(getResources().getColor(R.color.huise));
                            SL_JIA2.setTextColor(getResources().getColor(R.color.xuanzhong));

                            if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                                tvPrice.setText(priceFormat("" + option_list.get(x).getMinOptionPrice()));
                                tvPrice.setTypeface(typeface);
                                tvCenterPrice.setText(priceFormat("" + option_list.get(x).getMinOptionPrice()));
                                tvCenterPrice.setTypeface(typeface);
                                tvCenterPrice2.setText(priceFormat("" + option_list.get(x).getMinOptionPrice()));
                                tvCenterPrice2.setTypeface(typeface);
                            } else {
                                tvPrice.setText(priceFormat(option_list.get(x).getMinCountPrice()));
                                tvPrice.setTypeface(typeface);
                                tvCenterPrice.setText(priceFormat(option_list.get(x).getMinCountPrice()));
                                tvCenterPrice.setTypeface(typeface);
                                tvCenterPrice2.setText(priceFormat(option_list.get(x).getMinCountPrice()));
                                tvCenterPrice2.setTypeface(typeface);
                            }


                            int minCount = option_list.get(x).getMinCount();
                            String markprice2 = option_list.get(x).getMarketPrice().replace(",", "");
                            double mmm8 = Double.valueOf(markprice2);
                            double aa = minCount;

                            double zongjia = mmm8 * aa;

                            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                            // 保留两位小数
                            nf.setMinimumFractionDigits(2);
                            String zongjia01 = nf.format(zongjia);

                            String zongjia011 = nf.format(Double.valueOf(option_list.get(x).getMinOptionPrice().replace(",", "")));

                            tvMarketPrice.setText(zongjia01);
                            tvMarketPrice2.setText(zongjia01);
                            double qq = Double.parseDouble(tv365Price2.getText().toString().trim());
                            double ww = Double.parseDouble(SL_TV2.getText().toString().trim() + "0");
                            if (ww != 0) {
                                tv365Price2.setText("" + priceFormat("" + qq * ww));
                                member_price.setText("" + priceFormat("" + qq * ww));
                            } else {
                                tv365Price2.setText("" + zongjia011);
                                member_price.setText("" + zongjia011);
                            }

                        } else {
                            int etCount = Integer.valueOf(SL_TV.getText().toString().trim());

                            // Bounds are applied only when the option's minimum is below its
                            // maximum; equal bounds, for example 1 and 1, only give a toast.
                            if (minCount222 < maxCount) {
                                if (etCount <= maxCount && etCount >= minCount222) {

                                    SL_JIA.setTextColor(getResources().getColor(R.color.xuanzhong));
                                    SL_JIAN.setTextColor(getResources().getColor(R.color.xuanzhong));
                                    //价格
                                    double centerPrice = Double.parseDouble(option_list.get(x).getMinCountPrice().replace(",", ""));
                                    double centerPrice02 = Double.parseDouble(option_list.get(x).getMarketPrice().replace(",", ""));
                                    double tvPrice = Double.parseDouble(option_list.get(x).getPrice().replace(",", ""));
                                    //数量
                                    int num = option_list.get(x).getMinCount();
                                    double TV365 = Double.parseDouble(option_list.get(x).getMinOptionPrice().replace(",", ""));
                                    double TV3652 = Double.parseDouble(option_list.get(x).getOptionPrice().replace(",", ""));

                                    // Example with minimum 2, non-member price for the minimum
                                    // 100.00 and extra unit 45.00, typed 4: total = (4 − 2) × 45 +
                                    // 100 = '190.00'. The member total adds the option price per
                                    // extra unit to the member minimum, and the market total is 4
                                    // × the unit market price.
                                    double tv365 = TV365 + (etCount - num) * TV3652;
                                    double totle_price = (etCount - num) * tvPrice + centerPrice;
                                    double totle_marketPrice = etCount * centerPrice02;


                                    NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                                    // 保留两位小数
                                    nf.setMinimumFractionDigits(2);

                                    String totle_price02 = nf.format(totle_price);
                                    String totle_marketPrice2 = nf.format(totle_marketPrice);
                                    String tv365Str = nf.format(tv365);
                                    double qq = Double.parseDouble(tv365Price.getText().toString().trim());
                                    double ww = Double.parseDouble(SL_TV2.getText().toString().trim() + "0");
                                    if (ww != 0) {
                                        tv365Price.setText("" + priceFormat("" + qq * ww));
                                    } else {
                                        tv365Price.setText("" + tv365Str);
                                    }

                                    tvMarketPrice.setText(totle_marketPrice2);

                                    if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                                        tvCenterPrice.setText(priceFormat(tv365Str + ""));
                                        tvCenterPrice.setTypeface(typeface);
                                        this.tvPrice.setText(priceFormat(tv365Str + ""));
                                        this.tvPrice.setTypeface(typeface);
                                    } else {
                                        tvCenterPrice.setText(priceFormat(totle_price02 + ""));
                                        tvCenterPrice.setTypeface(typeface);
                                        this.tvPrice.setText(priceFormat(totle_price02 + ""));
                                        this.tvPrice.setTypeface(typeface);
                                    }

                                    if (!canBook) {
                                        tvFuhao.setVisibility(View.VISIBLE);
                                        tvCenterPrice.setVisibility(View.VISIBLE);
                                    }

                                    // Reaching a bound greys the matching button and shows its
                                    // limit.
                                    if (etCount == maxCount) {
                                        SL_JIA.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_d));
                                        showToast(getString(R.string.max_count) + maxCount);
                                    }

                                    if (etCount == num) {
                                        SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                                        showToast(getString(R.string.min_count) + minCount222);
                                    }

                                } else {
                                    // Out of range: the field is set back to the nearest bound,
                                    // for example typing 12 with a maximum of 10 leaves 10.
                                    if (etCount < minCount222) {
                                        SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                                        showToast(getString(R.string.min_count) + minCount222);
                                        SL_TV.setText(minCount222 + "");
                                    } else if (etCount > maxCount) {
                                        SL_JIA.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_d));
                                        showToast(getString(R.string.max_count) + maxCount);
                                        SL_TV.setText(maxCount + "");
                                    }
                                }
                            } else {
                                showToast("最小数量必须小于最大数量！");
                            }
                        }
                    }
                }
            } else {

                // No option chosen: the panel closes and ordering is disabled until a chip is
                // picked.
                rl_2.setVisibility(View.GONE);
                rl_1.setVisibility(View.VISIBLE);
                rl_3.setVisibility(View.GONE);
                rl_info.setVisibility(View.GONE);

                tvPrice.setVisibility(View.GONE);
                tvMark.setVisibility(View.GONE);
                ivPlaceOrder.setEnabled(false);
                ivPlaceOrder.setBackground(getResources().getDrawable(R.mipmap.btn_purchase_d));
                isSame = "";

            }


        } else {
            if (TextUtils.isEmpty(SL_TV.getText().toString().trim())) {
                showToast("请输入正确的数量格式，谢谢！");

                // Empty text without options restores the default market total and the default
                // minimum prices.
                tvMarketPrice.setText(marketzongjiajia);
                if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                    tvPrice.setText(priceFormat("" + min365_price01));
                    tvPrice.setTypeface(typeface);
                    tvCenterPrice.setText(priceFormat("" + min365_price01));
                    tvCenterPrice.setTypeface(typeface);
                } else {
                    tvCenterPrice.setText(priceFormat("" + mincountprice01));
                    tvCenterPrice.setTypeface(typeface);
                    tvPrice.setText(priceFormat("" + mincountprice01));
                    tvPrice.setTypeface(typeface);
                    tv365Price.setText(min365_price01);
                }

            } else {
                int etCount = Integer.valueOf(SL_TV.getText().toString().trim());
                /**
                 * 1.输入的数字必须大于等于最小数量，并且小于等于最大数量。
                 * */
                if (etCount >= entityMinCount && etCount <= entityMaxCount) {
                    double totle_price = (entity_minCountPrice + dprice * (etCount - entityMinCount));
                    double totle_centerPrice = (entity_minCountPrice + dcenterPrice * (etCount - entityMinCount));
                    double totle_marketPrice = (dmarketPrice * etCount);
                    double nototle365price = (no365minprice + dprice * (etCount - entityMinCount));

                    NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                    // 保留两位小数
                    nf.setMinimumFractionDigits(2);

                    String totle_centerPrice2 = nf.format(totle_centerPrice);
                    String totle_marketPrice02 = nf.format(totle_marketPrice);
                    String totle365price02 = nf.format(nototle365price);

                    if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                        if (!canBook) {
                            tvFuhao.setVisibility(View.VISIBLE);
                            tvCenterPrice.setVisibility(View.VISIBLE);
                        }
                        tvCenterPrice.setText(priceFormat(totle365price02 + ""));
                        tvCenterPrice.setTypeface(typeface);

                        tvMarketPrice.setText(totle_marketPrice02 + "");


                        tvPrice.setText(priceFormat(totle365price02 + ""));
                        tvPrice.setTypeface(typeface);
                    } else {
                        if (!canBook) {
                            tvFuhao.setVisibility(View.VISIBLE);
                            tvCenterPrice.setVisibility(View.VISIBLE);
                        }
                        tv365Price2.setText("" + totle365price02);
                        member_price.setText("" + totle365price02);

                        tvCenterPrice.setText(priceFormat(totle_centerPrice2 + ""));
                        tvCenterPrice.setTypeface(typeface);
                        tvPrice.setText(priceFormat(totle_centerPrice2 + ""));
                        tvPrice.setTypeface(typeface);

                        tvMarketPrice.setText(totle_marketPrice02 + "");
                    }

                    // At the maximum the plus button is greyed; at the minimum the minus button
                    // is.
                    if (etCount == entityMaxCount) {
                        SL_JIA.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_d));
                        showToast(getString(R.string.max_count) + entityMaxCount);
                    } else if (etCount == entityMinCount) {
                        SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                        showToast(getString(R.string.min_count) + entityMinCount);
                    }
                } else {
                    if (etCount < entityMinCount) {
                        SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                        showToast(getString(R.string.min_count) + entityMinCount);
                        SL_TV.setText(entityMinCount + "");
                    } else if (etCount > entityMaxCount) {
                        SL_JIA.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_d));
                        showToast(getString(R.string.max_count) + entityMaxCount);
                        SL_TV.setText(entityMaxCount + "");
                    }
                }
            }
        }
    }


    /**
     * Same rules as getEditTextValue, applied to the panel field SL_TV2 and its SL_JIA2/SL_JIAN2
     * buttons, and also refreshing the panel's tvCenterPrice2/3 and tvMarketPrice2/3 labels.
     */
    private void getEditTextValue2() {
        SL_JIAN2.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_n));
        if (option_list.size() > 0) {
            if (option_select != null) {
                for (int x = 0; x < option_list.size(); x++) {

                    if (option_select.equals(option_list.get(x).getName())) {
                        int maxCount = option_list.get(x).getMaxCount();
                        int minCount222 = option_list.get(x).getMinCount();
                        if (TextUtils.isEmpty(SL_TV2.getText().toString().trim())) {
                            showToast("请输入正确的数量格式，谢谢！");


                            SL_JIAN2.setTextColor(getResources().getColor(R.color.huise));
                            SL_JIA2.setTextColor(getResources().getColor(R.color.xuanzhong));

                            if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                                tvPrice.setText(priceFormat("" + option_list.get(x).getMinOptionPrice()));
                                tvPrice.setTypeface(typeface);
                                tvCenterPrice.setText(priceFormat("" + option_list.get(x).getMinOptionPrice()));
                                tvCenterPrice.setTypeface(typeface);
                                tvCenterPrice3.setText(priceFormat("" + option_list.get(x).getMinOptionPrice()));
                                tvCenterPrice3.setTypeface(typeface);
                            } else {
                                tvPrice.setText(priceFormat(option_list.get(x).getMinCountPrice()));
                                tvPrice.setTypeface(typeface);
                                tvCenterPrice.setText(priceFormat(option_list.get(x).getMinCountPrice()));
                                tvCenterPrice.setTypeface(typeface);
                                tvCenterPrice2.setText(priceFormat(option_list.get(x).getMinCountPrice()));
                                tvCenterPrice2.setTypeface(typeface);
                            }


                            int minCount = option_list.get(x).getMinCount();

                            String markprice2 = option_list.get(x).getMarketPrice().replace(",", "");
                            double mmm8 = Double.valueOf(markprice2);
                            double aa = minCount;

                            double zongjia = mmm8 * aa;

                            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                            // 保留两位小数
                            nf.setMinimumFractionDigits(2);
                            String zongjia01 = nf.format(zongjia);

                            String zongjia011 = nf.format(Double.valueOf(option_list.get(x).getMinOptionPrice().replace(",", "")));

                            tvMarketPrice.setText(zongjia01);
                            tv365Price.setText(zongjia011);
                            tvMarketPrice2.setText(zongjia01);
                            tvMarketPrice3.setText(zongjia01);


                            double qq = Double.parseDouble(tv365Price2.getText().toString().trim());
                            double ww = Double.parseDouble(SL_TV2.getText().toString().trim() + "0");
                            if (ww != 0) {
                                tv365Price2.setText("" + priceFormat("" + qq * ww));
                                member_price.setText("" + priceFormat("" + qq * ww));
                            } else {
                                tv365Price2.setText("" + zongjia011);
                                member_price.setText("" + zongjia011);
                            }

                        } else {

                            // In range, the option's prices are computed as in getEditTextValue:
                            // the minimum price plus the unit price for each unit above the
                            // option's minimum.
                            int etCount = Integer.valueOf(SL_TV2.getText().toString().trim());

                            if (minCount222 < maxCount) {
                                if (etCount <= maxCount && etCount >= minCount222) {

                                    SL_JIA2.setTextColor(getResources().getColor(R.color.xuanzhong));
                                    SL_JIAN2.setTextColor(getResources().getColor(R.color.xuanzhong));
                                    //价格
                                    double centerPrice = Double.parseDouble(option_list.get(x).getMinCountPrice().replace(",", ""));
                                    double centerPrice02 = Double.parseDouble(option_list.get(x).getMarketPrice().replace(",", ""));
                                    double tvPrice = Double.parseDouble(option_list.get(x).getPrice().replace(",", ""));
                                    //数量
                                    int num = option_list.get(x).getMinCount();
                                    double TV365 = Double.parseDouble(option_list.get(x).getMinOptionPrice().replace(",", ""));
                                    double TV3652 = Double.parseDouble(option_list.get(x).getOptionPrice().replace(",", ""));

                                    double tv365 = TV365 + (etCount - num) * TV3652;
                                    double totle_price = (etCount - num) * tvPrice + centerPrice;
                                    double totle_marketPrice = etCount * centerPrice02;

                                    NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                                    // 保留两位小数
                                    nf.setMinimumFractionDigits(2);

                                    String totle_price02 = nf.format(totle_price);
                                    String totle_marketPrice2 = nf.format(totle_marketPrice);
                                    String tv365Str = nf.format(tv365);

                                    tv365Price.setText("" + tv365Str);
                                    tvMarketPrice.setText(totle_marketPrice2);


                                    tvMarketPrice2.setText(totle_marketPrice2);


                                    double qq = Double.parseDouble(tv365Price2.getText().toString().trim());
                                    double ww = Double.parseDouble(SL_TV2.getText().toString().trim() + "0");
                                    if (ww != 0) {
                                        tv365Price2.setText("" + priceFormat("" + qq * ww));
                                        member_price.setText("" + priceFormat("" + qq * ww));
                                    } else {
                                        tv365Price2.setText("" + tv365Str);
                                        member_price.setText("" + tv365Str);
                                    }


                                    if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                                        tvCenterPrice.setText(priceFormat(tv365Str + ""));
                                        tvCenterPrice.setTypeface(typeface);
                                        this.tvPrice.setText(priceFormat(tv365Str + ""));
                                        this.tvPrice.setTypeface(typeface);

                                        tvCenterPrice3.setText(priceFormat(tv365Str + ""));
                                        tvCenterPrice3.setTypeface(typeface);
                                    } else {
                                        tvCenterPrice.setText(priceFormat(totle_price02 + ""));
                                        tvCenterPrice.setTypeface(typeface);
                                        this.tvPrice.setText(priceFormat(totle_price02 + ""));
                                        this.tvPrice.setTypeface(typeface);

                                        tvCenterPrice2.setText(priceFormat(totle_price02 + ""));
                                        tvCenterPrice2.setTypeface(typeface);
                                    }

                                    if (!canBook) {
                                        tvFuhao.setVisibility(View.VISIBLE);
                                        tvCenterPrice.setVisibility(View.VISIBLE);
                                        tvCenterPrice2.setVisibility(View.VISIBLE);
                                        tvCenterPrice3.setVisibility(View.VISIBLE);
                                    }

                                    if (etCount == maxCount) {
                                        SL_JIA2.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_d));
                                        showToast(getString(R.string.max_count) + maxCount);
                                    }

                                    if (etCount == num) {
                                        SL_JIAN2.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                                        showToast(getString(R.string.min_count) + minCount222);
                                    }
                                } else {
                                    if (etCount < minCount222) {
                                        SL_JIAN2.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                                        showToast(getString(R.string.min_count) + minCount222);
                                        SL_TV2.setText(minCount222 + "");
                                    } else if (etCount > maxCount) {
                                        SL_JIA2.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_d));
                                        showToast(getString(R.string.max_count) + maxCount);
                                        SL_TV2.setText(maxCount + "");
                                    }
                                }
                            } else {
                                showToast("最小数量必须小于最大数量！");
                            }
                        }
                    }
                }
            } else {

                rl_2.setVisibility(View.GONE);
                rl_1.setVisibility(View.VISIBLE);
                rl_3.setVisibility(View.GONE);
                rl_info.setVisibility(View.GONE);

                tvPrice.setVisibility(View.GONE);
                tvMark.setVisibility(View.GONE);
                ivPlaceOrder.setEnabled(false);
                ivPlaceOrder.setBackground(getResources().getDrawable(R.mipmap.btn_purchase_d));
                isSame = "";

            }


        } else {
            if (TextUtils.isEmpty(SL_TV2.getText().toString().trim())) {
                showToast("请输入正确的数量格式，谢谢！");

                tvMarketPrice.setText(marketzongjiajia);
                tvMarketPrice2.setText(marketzongjiajia);
                if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                    tvPrice.setText(priceFormat("" + min365_price01));
                    tvPrice.setTypeface(typeface); //设置页面字体样式为自定义字体
                    tvCenterPrice.setText(priceFormat("" + min365_price01));
                    tvCenterPrice.setTypeface(typeface);
                    tvCenterPrice3.setText(priceFormat("" + min365_price01));
                    tvCenterPrice3.setTypeface(typeface);
                } else {
                    tvCenterPrice.setText(priceFormat("" + mincountprice01));
                    tvCenterPrice.setTypeface(typeface);
                    tvPrice.setText(priceFormat("" + mincountprice01));
                    tvPrice.setTypeface(typeface);
                    tv365Price.setText(min365_price01);

                    tvCenterPrice2.setText(priceFormat("" + mincountprice01));
                    tvCenterPrice2.setTypeface(typeface);
                    tv365Price2.setText(min365_price01);
                }

            } else {
                int etCount = Integer.valueOf(SL_TV2.getText().toString().trim());
                /**
                 * 1.输入的数字必须大于等于最小数量，并且小于等于最大数量。
                 * */
                if (etCount >= entityMinCount && etCount <= entityMaxCount) {
                    // Same entity formulas as the SL_TV path: minimum price plus a per-unit price
                    // for each unit above entityMinCount, and the unit market price times the
                    // count.
                    double totle_price = (entity_minCountPrice + dprice * (etCount - entityMinCount));
                    double totle_centerPrice = (entity_minCountPrice + dcenterPrice * (etCount - entityMinCount));
                    double totle_marketPrice = (dmarketPrice * etCount);
                    double nototle365price = (no365minprice + dprice * (etCount - entityMinCount));

                    NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                    // 保留两位小数
                    nf.setMinimumFractionDigits(2);

                    String totle_centerPrice2 = nf.format(totle_centerPrice);
                    String totle_marketPrice02 = nf.format(totle_marketPrice);
                    String totle365price02 = nf.format(nototle365price);

                    if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                        if (!canBook) {
                            tvFuhao.setVisibility(View.VISIBLE);
                            tvCenterPrice.setVisibility(View.VISIBLE);
                            tvCenterPrice2.setVisibility(View.VISIBLE);
                            tvCenterPrice3.setVisibility(View.VISIBLE);
                        }
                        tvCenterPrice.setText(priceFormat(totle365price02 + ""));
                        tvCenterPrice.setTypeface(typeface);
                        tvMarketPrice.setText(totle_marketPrice02 + "");

                        tvPrice.setText(priceFormat(totle365price02 + ""));
                        tvPrice.setTypeface(typeface);

                        tvCenterPrice3.setText(priceFormat(totle365price02 + ""));
                        tvCenterPrice3.setTypeface(typeface);

                        tvMarketPrice3.setText(totle_marketPrice02 + "");
                    } else {
                        if (!canBook) {
                            tvFuhao.setVisibility(View.VISIBLE);
                            tvCenterPrice.setVisibility(View.VISIBLE);
                            tvCenterPrice2.setVisibility(View.VISIBLE);
                        }
                        tv365Price.setText("" + totle365price02);

                        tvCenterPrice.setText(priceFormat("" + totle_centerPrice2));
                        tvCenterPrice.setTypeface(typeface);


                        tvPrice.setText(priceFormat("" + totle_centerPrice2));
                        tvPrice.setTypeface(typeface);

                        tvMarketPrice.setText(totle_marketPrice02 + "");

                        double qq = Double.parseDouble(tv365Price2.getText().toString().trim());
                        double ww = Double.parseDouble(SL_TV2.getText().toString().trim() + "0");
                        if (ww != 0) {
                            tv365Price2.setText("" + priceFormat("" + qq * ww));
                            member_price.setText("" + priceFormat("" + qq * ww));
                        } else {
                            tv365Price2.setText("" + totle365price02);
                            member_price.setText("" + totle365price02);
                        }

                        tvCenterPrice2.setText(priceFormat(totle_centerPrice2 + ""));
                        tvCenterPrice2.setTypeface(typeface);
                        tvMarketPrice2.setText(totle_marketPrice02 + "");
                    }

                    if (etCount == entityMaxCount) {
                        SL_JIA2.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_d));
                        showToast(getString(R.string.max_count) + entityMaxCount);
                    } else if (etCount == entityMinCount) {
                        SL_JIAN2.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                        showToast(getString(R.string.min_count) + entityMinCount);
                    }
                } else {
                    // Out of range: SL_TV2 is set back to entityMinCount or entityMaxCount with a
                    // toast.
                    if (etCount < entityMinCount) {
                        SL_JIAN2.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                        showToast(getString(R.string.min_count) + entityMinCount);
                        SL_TV2.setText(entityMinCount + "");
                    } else if (etCount > entityMaxCount) {
                        SL_JIA2.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_d));
                        showToast(getString(R.string.max_count) + entityMaxCount);
                        SL_TV2.setText(entityMaxCount + "");
                    }
                }
            }
        }
    }

    /**
     * 验证直接下单数量输入框的有效性
     */
    private void getEditTextValueforYcjx() {
        if (TextUtils.isEmpty(ycjx_SL_TV.getText().toString().trim())) {
            showToast("请输入正确的数量格式，谢谢！");
            // Empty text shows the price for the minimum count as the payable amount.
            double totle_price = (entity_minCountPrice);
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            // 保留两位小数
            nf.setMinimumFractionDigits(2);
            String totle_price02 = nf.format(totle_price);
            ycjx_yingfu_tv.setText("" + totle_price02);
        } else {
            int etCount = Integer.valueOf(ycjx_SL_TV.getText().toString().trim());
            if (etCount >= entityMinCount && etCount <= entityMaxCount) {
                // Payable = price for the minimum count + dprice for each extra unit; for example
                // 80.00 + 30.00 × 2 = '140.00' for 3 units when the minimum is 1.
                double totle_price = (entity_minCountPrice + dprice * (etCount - entityMinCount));
                NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                // 保留两位小数
                nf.setMinimumFractionDigits(2);
                String totle_price02 = nf.format(totle_price);
                ycjx_yingfu_tv.setText("" + totle_price02);
                if (etCount == entityMaxCount) {
                    ycjx_SL_JIA.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_d));
                    showToast(getString(R.string.max_count) + entityMaxCount);
                } else if (etCount == entityMinCount) {

                    ycjx_SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                    showToast(getString(R.string.min_count) + entityMinCount);
                }
            } else {
                // Out of range: the direct-order field is set back to the nearest bound with a
                // toast.
                if (etCount < entityMinCount) {
                    ycjx_SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                    showToast(getString(R.string.min_count) + entityMinCount);
                    ycjx_SL_TV.setText("" + entityMinCount);
                } else if (etCount > entityMaxCount) {
                    ycjx_SL_JIA.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_d));
                    showToast(getString(R.string.max_count) + entityMaxCount);
                    ycjx_SL_TV.setText("" + entityMaxCount);
                }
            }
        }
    }


    /**
     * Plus button for SL_TV. With options it needs a chosen option and steps up to that option's
     * maxCount; without options it steps up to maxNumber. After the step it reprices with the same
     * minimum-plus-extra-units formulas as getEditTextValue, and a chosen-option page with no
     * selection only shows a toast.
     */
    public void numberAdd() {
        tvQi.setVisibility(View.GONE);
        SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_n));
        if (option_list.size() > 0) {
            if (option_select != null) {
                for (int x = 0; x < option_list.size(); x++) {

                    if (option_select.equals(option_list.get(x).getName())) {
                        if (TextUtils.isEmpty(SL_TV.getText().toString().trim())) {
                            showToast("请输入正确的数量格式，谢谢！");
                            return;
                        }


                        int changeCount = Integer.valueOf(SL_TV.getText().toString().trim());

                        int maxCount = option_list.get(x).getMaxCount();
                        if (changeCount < maxCount) {
                            SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_n));
                            SL_JIA.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_n));
                            // changeCount is incremented in place, so the prices below use the new
                            // count.
                            int j_count = ++changeCount;
                            SL_TV.setText(j_count + "");

                            //价格
                            double centerPrice = Double.parseDouble(option_list.get(x).getMinCountPrice().replace(",", ""));
                            double centerPrice02 = Double.parseDouble(option_list.get(x).getMarketPrice().replace(",", ""));
                            double tvPrice = Double.parseDouble(option_list.get(x).getPrice().replace(",", ""));
                            //数量
                            int num = option_list.get(x).getMinCount();

                            double TV365 = Double.parseDouble(option_list.get(x).getMinOptionPrice().replace(",", ""));
                            double TV3652 = Double.parseDouble(option_list.get(x).getOptionPrice().replace(",", ""));

                            // Member total: the option's member minimum plus the option price for
                            // each unit above the minimum; for example 50.00 + 20.00 × (4 − 2) =
                            // '90.00'.
                            double tv365 = TV365 + (changeCount - num) * TV3652;


                            double totle_price = (changeCount - num) * tvPrice + centerPrice;
                            double totle_marketPrice = changeCount * centerPrice02;

                            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                            // 保留两位小数
                            nf.setMinimumFractionDigits(2);

                            String totle_price02 = nf.format(totle_price);
                            String totle_marketPrice2 = nf.format(totle_marketPrice);
                            String tv365Str = nf.format(tv365);

                            tv365Price.setText("" + tv365Str);
                            tvMarketPrice.setText(totle_marketPrice2);


                            if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                                if (!canBook) {
                                    tvFuhao.setVisibility(View.VISIBLE);
                                    tvCenterPrice.setVisibility(View.VISIBLE);
                                }

                                this.tvPrice.setText(priceFormat(tv365Str + ""));
                                this.tvPrice.setTypeface(typeface);
                                tvCenterPrice.setText(priceFormat(tv365Str + ""));
                                tvCenterPrice.setTypeface(typeface);
                            } else {
                                if (!canBook) {
                                    tvFuhao.setVisibility(View.VISIBLE);
                                    tvCenterPrice.setVisibility(View.VISIBLE);
                                }
                                tvCenterPrice.setText(priceFormat(totle_price02 + ""));

                                tvCenterPrice.setTypeface(typeface);
                                this.tvPrice.setText(priceFormat(totle_price02 + ""));

                                this.tvPrice.setTypeface(typeface);
                                tv365Price2.setText("" + priceFormat("" + tv365));

                            }


                            // Reaching the maximum greys the plus button straight after the step.
                            if (changeCount == maxCount) {
                                SL_JIA.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_d));
                                showToast(getString(R.string.max_count) + maxCount);
                            }

                        } else {
                            SL_JIA.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_d));
                            showToast(getString(R.string.max_count) + maxCount);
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
            // Without options the upper bound is maxNumber; at or above it only the icon and toast
            // change.
            if (count >= maxNumber) {
                SL_JIA.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_d));
                int m = maxNumber;
                showToast(getString(R.string.max_count) + m);
            } else {
                SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_n));
                SL_JIA.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_n));
                int tyep = ++count;
                SL_TV.setText(tyep + "");
                double price02, marketPrice02;
                price02 = dprice;
                //365 * 数量 + 本体的365
                double totle_price = (entity_minCountPrice + price02 * (tyep - entityMinCount));
                price02 = dcenterPrice;
                //中心价 * 数量 + 本体的中心价
                double totle_centerPrice = (entity_minCountPrice + price02 * (tyep - entityMinCount));
                marketPrice02 = dmarketPrice;
                double totle_marketPrice = marketPrice02 * tyep;
                price02 = dprice;
                double nototle365price = (no365minprice + price02 * (tyep - entityMinCount));

                NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                // 保留两位小数
                nf.setMinimumFractionDigits(2);

                String totle_centerPrice2 = nf.format(totle_centerPrice);
                String totle_marketPrice02 = nf.format(totle_marketPrice);


                String totle365price02 = nf.format(nototle365price);

                if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                    if (!canBook) {
                        tvFuhao.setVisibility(View.VISIBLE);
                        tvCenterPrice.setVisibility(View.VISIBLE);
                    }

                    tvCenterPrice.setText(priceFormat(totle365price02 + ""));
                    tvCenterPrice.setTypeface(typeface);
                    tvPrice.setText(priceFormat(totle365price02 + ""));
                    tvPrice.setTypeface(typeface);

                    tvMarketPrice.setText("" + totle_marketPrice02);

                } else {
                    if (!canBook) {
                        tvFuhao.setVisibility(View.VISIBLE);
                        tvCenterPrice.setVisibility(View.VISIBLE);
                    }
                    tv365Price.setText("" + totle365price02);

                    tv365Price2.setText("" + totle365price02);

                    tvCenterPrice.setText(priceFormat(totle_centerPrice2 + ""));

                    tvCenterPrice.setTypeface(typeface);
                    tvPrice.setText(priceFormat(totle_centerPrice2 + ""));
                    tvPrice.setTypeface(typeface);
                    tvMarketPrice.setText("" + totle_marketPrice02);

                }


                // count was incremented by ++count, so this fires as soon as the new value reaches
                // maxNumber, for example stepping from 4 to 5 with a maximum of 5.
                if (count >= maxNumber) {
                    SL_JIA.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_d));
                    int m = maxNumber;
                    showToast(getString(R.string.max_count) + m);
                }
            }
        }
    }

    /**
     * 直接下单的数量 +
     */
    public void numberAddforYcjx() {
        ycjx_SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_n));
        if (TextUtils.isEmpty(ycjx_SL_TV.getText().toString().trim())) {
            showToast("请输入正确的数量格式，谢谢！");
            return;
        }
        int count = Integer.valueOf(ycjx_SL_TV.getText().toString().trim());
        // The condition is equivalent to count < entityMaxCount.
        if (count <= entityMaxCount && count != entityMaxCount) {
            int tyep = ++count;
            ycjx_SL_TV.setText("" + tyep);
            double price02, totle_price;
            price02 = dprice;
            //365 * 数量 + 本体的365
            totle_price = (entity_minCountPrice + price02 * (tyep - entityMinCount));
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            // 保留两位小数
            nf.setMinimumFractionDigits(2);
            String totle_price02 = nf.format(totle_price);
            ycjx_yingfu_tv.setText("" + totle_price02);
            // count was incremented by ++count, so this fires when the new value reaches
            // entityMaxCount.
            if (count == entityMaxCount) {
                ycjx_SL_JIA.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_d));
                showToast(getString(R.string.max_count) + entityMaxCount);
            }
        } else {
            ycjx_SL_JIA.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_d));
            showToast(getString(R.string.max_count) + entityMaxCount);
        }
    }

    /**
     * Minus button for SL_TV, the mirror of numberAdd. With options it floors at the option's
     * minCount; without options it floors at minNumber and also writes the new count and payable
     * amount to the direct-order field.
     */
    public void numberReduce() {
        tvQi.setVisibility(View.GONE);
        SL_JIA.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_n));

        if (option_list.size() > 0) {
            if (option_select != null) {
                for (int x = 0; x < option_list.size(); x++) {

                    if (option_select.equals(option_list.get(x).getName())) {
                        if (TextUtils.isEmpty(SL_TV.getText().toString().trim())) {
                            showToast("请输入正确的数量格式，谢谢！");
                            return;
                        }


                        int changeCount = Integer.valueOf(SL_TV.getText().toString().trim());

                        int minCount = option_list.get(x).getMinCount();
                        double mmm = Double.parseDouble(option_list.get(x).getMinCountPrice().replace(",", ""));

                        // Only a count above the option's minimum is decremented; at the minimum
                        // the minus button is greyed and its limit shown.
                        if (changeCount > minCount) {
                            SL_JIA.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_n));
                            SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_n));
                            int j_count = --changeCount;
                            SL_TV.setText(j_count + "");


                            double tvPrice = Double.parseDouble(option_list.get(x).getPrice().replace(",", ""));
                            double centerPrice02 = Double.parseDouble(option_list.get(x).getMarketPrice().replace(",", ""));

                            // Same price rule as numberAdd after the step down, for example (3 −
                            // 2) × 45 + 100 = '145.00'.
                            double totle_price = (changeCount - minCount) * tvPrice + mmm;
                            double totle_marketPrice = changeCount * centerPrice02;

                            double TV365 = Double.parseDouble(option_list.get(x).getMinOptionPrice().replace(",", ""));
                            double TV3652 = Double.parseDouble(option_list.get(x).getOptionPrice().replace(",", ""));

                            double tv365 = TV365 + (changeCount - minCount) * TV3652;

                            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                            // 保留两位小数
                            nf.setMinimumFractionDigits(2);

                            String totle_price02 = nf.format(totle_price);
                            String totle_marketPrice2 = nf.format(totle_marketPrice);
                            String tv365Str = nf.format(tv365);

                            tvCenterPrice.setText(priceFormat(totle_price02 + ""));
                            tvCenterPrice.setTypeface(typeface);
                            tvMarketPrice.setText("" + totle_marketPrice2);
                            tv365Price.setText("" + tv365Str);


                            if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                                if (!canBook) {
                                    tvFuhao.setVisibility(View.VISIBLE);
                                    tvCenterPrice.setVisibility(View.VISIBLE);
                                }
                                tvCenterPrice.setText(priceFormat(tv365Str + ""));
                                tvCenterPrice.setTypeface(typeface);
                                this.tvPrice.setText(priceFormat(tv365Str + ""));
                                this.tvPrice.setTypeface(typeface);
                            } else {
                                if (!canBook) {
                                    tvFuhao.setVisibility(View.VISIBLE);
                                    tvCenterPrice.setVisibility(View.VISIBLE);
                                }
                                tvCenterPrice.setText(priceFormat(totle_price02 + ""));
                                tvCenterPrice.setTypeface(typeface);
                                this.tvPrice.setText(priceFormat(totle_price02 + ""));
                                this.tvPrice.setTypeface(typeface);
                                tv365Price2.setText("" + priceFormat("" + tv365));
                            }

                            if (changeCount == minCount) {
                                SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                                int count = minCount;
                                showToast(getString(R.string.min_count) + count);
                            }
                        } else {

                            SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                            int count = minCount;
                            showToast(getString(R.string.min_count) + count);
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
            // Without options the floor is minNumber; at or below it both minus buttons are
            // greyed.
            if (count <= minNumber) {
                ycjx_SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                showToast(getString(R.string.min_count) + minNumber);
            } else {
                SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_n));
                ycjx_SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_n));
                int type = --count;
                SL_TV.setText(type + "");
                ycjx_SL_TV.setText(type + "");
                double price02;
                price02 = dprice;
                //365 * 数量 + 本体的365
                double totle_price = (entity_minCountPrice + price02 * (type - entityMinCount));
                double totle_no365price = (no365minprice + price02 * type);
                price02 = dcenterPrice;
                //中心价 * 数量 + 本体的中心价
                double totle_centerPrice = (entity_minCountPrice + price02 * (type - entityMinCount));
                // The market total here uses markprice, the default unit market price, times the
                // new count.
                double totle_marketPrice = markprice * type;
                price02 = dprice;
                double nototle365price = (no365minprice + price02 * (type - entityMinCount));

                NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                // 保留两位小数
                nf.setMinimumFractionDigits(2);
                String nototle365price02 = nf.format(nototle365price);
                String totle_price02 = nf.format(totle_price);

                String totle_centerPrice2 = nf.format(totle_centerPrice);
                String totle_marketPrice02 = nf.format(totle_marketPrice);
                nf.format(totle_no365price);


                ycjx_yingfu_tv.setText("" + totle_price02);


                if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                    if (!canBook) {
                        tvFuhao.setVisibility(View.VISIBLE);

                        tvCenterPrice.setVisibility(View.VISIBLE);
                    }

                    tvCenterPrice.setText(priceFormat(nototle365price02 + ""));
                    tvCenterPrice.setTypeface(typeface);
                    tvMarketPrice.setText(totle_marketPrice02 + "");


                    tvPrice.setText(priceFormat(nototle365price02 + ""));
                    tvPrice.setTypeface(typeface);
                } else {
                    if (!canBook) {
                        tvFuhao.setVisibility(View.VISIBLE);

                        tvCenterPrice.setVisibility(View.VISIBLE);
                    }
                    tv365Price.setText("" + nototle365price02);
                    tvCenterPrice.setText(priceFormat(totle_centerPrice2 + ""));
                    tvCenterPrice.setTypeface(typeface);

                    tvPrice.setText(priceFormat(totle_centerPrice2 + ""));
                    tvPrice.setTypeface(typeface);

                    tvMarketPrice.setText(totle_marketPrice02 + "");
                    tv365Price2.setText("" + priceFormat("" + nototle365price02));
                }

                // count was decremented by --count, so this fires as soon as the new value reaches
                // minNumber.
                if (count <= minNumber) {
                    ycjx_SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                    SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                    showToast(getString(R.string.min_count) + minNumber);
                }
            }


        }
    }

    /**
     * 直接下单的数量 -
     */
    public void numberReduceforYcxj() {
        ycjx_SL_JIA.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_n));
        if (TextUtils.isEmpty(ycjx_SL_TV.getText().toString().trim())) {
            showToast("请输入正确的数量格式，谢谢！");
            return;
        }
        int count = Integer.valueOf(ycjx_SL_TV.getText().toString().trim());
        // The condition is equivalent to count > entityMinCount.
        if (count >= entityMinCount && count != entityMinCount) {
            ycjx_SL_JIA.setTextColor(getResources().getColor(R.color.xuanzhong));
            ycjx_SL_JIAN.setTextColor(getResources().getColor(R.color.xuanzhong));
            int type = --count;
            ycjx_SL_TV.setText("" + type);
            double price02, totle_price;
            price02 = dprice;
            //365 * 数量 + 本体的365
            totle_price = (entity_minCountPrice + price02 * (type - entityMinCount));
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            // 保留两位小数
            nf.setMinimumFractionDigits(2);
            String totle_price02 = nf.format(totle_price);
            ycjx_yingfu_tv.setText("" + totle_price02);

            // count was decremented by --count, so reaching the minimum greys the minus button
            // right away.
            if (count == entityMinCount) {
                ycjx_SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                showToast(getString(R.string.min_count) + entityMinCount);
            }
        } else {
            ycjx_SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
            showToast(getString(R.string.min_count) + entityMinCount);
        }
    }

    @Override
    public void onBackPressed() {
        Intent backIntent = new Intent();
        backIntent.putExtra("request", state);
        setResult(RESULT_OK, backIntent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        etState = 1;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (etState == 2) {
            getEditTextValue();
            etState = 2;
        }
        SL_TV.setSelection(SL_TV.getText().toString().trim().length());
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone(phoneNumber);// 打电话
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 转换价格的格式
     */
    private SpannableString priceFormat(String price) {
        SpannableString spStr = new SpannableString(price);
        spStr.setSpan(new StyleSpan(Typeface.NORMAL), price.indexOf("."), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new AbsoluteSizeSpan(14, true), price.indexOf("."), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new StyleSpan(Typeface.BOLD), 0, price.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spStr;
    }

    /**
     * 转换价格的格式
     */
    private SpannableString priceFormat2(String price) {
        SpannableString spStr = new SpannableString(price);
        spStr.setSpan(new StyleSpan(Typeface.NORMAL), price.indexOf("."), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new AbsoluteSizeSpan(14, true), price.indexOf("."), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new StyleSpan(Typeface.BOLD), 0, price.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new AbsoluteSizeSpan(20, true), 0, price.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spStr;
    }

    /**
     * Plus button for the panel field SL_TV2. It steps and prices like numberAdd, but without
     * options it is bounded by entityMaxCount, and it also updates the panel's price and market
     * labels.
     */
    public void numberAdd2() {
        tvQi.setVisibility(View.GONE);
        SL_JIAN2.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_n));
        if (option_list.size() > 0) {
            if (option_select != null) {
                for (int x = 0; x < option_list.size(); x++) {

                    if (option_select.equals(option_list.get(x).getName())) {
                        if (TextUtils.isEmpty(SL_TV2.getText().toString().trim())) {
                            showToast("请输入正确的数量格式，谢谢！");
                            return;
                        }


                        int changeCount = Integer.valueOf(SL_TV2.getText().toString().trim());

                        int maxCount = option_list.get(x).getMaxCount();
                        if (changeCount < maxCount) {
                            SL_JIAN2.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_n));
                            SL_JIA2.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_n));
                            int j_count = ++changeCount;
                            SL_TV2.setText(j_count + "");

                            //价格
                            double centerPrice = Double.parseDouble(option_list.get(x).getMinCountPrice().replace(",", ""));
                            double centerPrice02 = Double.parseDouble(option_list.get(x).getMarketPrice().replace(",", ""));
                            double tvPrice = Double.parseDouble(option_list.get(x).getPrice().replace(",", ""));
                            //数量
                            int num = option_list.get(x).getMinCount();

                            double TV365 = Double.parseDouble(option_list.get(x).getMinOptionPrice().replace(",", ""));
                            double TV3652 = Double.parseDouble(option_list.get(x).getOptionPrice().replace(",", ""));

                            double tv365 = TV365 + (changeCount - num) * TV3652;


                            double totle_price = (changeCount - num) * tvPrice + centerPrice;
                            double totle_marketPrice = changeCount * centerPrice02;

                            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                            // 保留两位小数
                            nf.setMinimumFractionDigits(2);

                            String totle_price02 = nf.format(totle_price);
                            String totle_marketPrice2 = nf.format(totle_marketPrice);
                            String tv365Str = nf.format(tv365);

                            tv365Price.setText("" + tv365Str);
                            tvMarketPrice.setText(totle_marketPrice2);


                            tvMarketPrice2.setText(totle_marketPrice2);
                            tvMarketPrice3.setText(totle_marketPrice2);

                            if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                                if (!canBook) {
                                    tvFuhao.setVisibility(View.VISIBLE);
                                    tvCenterPrice.setVisibility(View.VISIBLE);
                                    tvCenterPrice2.setVisibility(View.VISIBLE);
                                    tvCenterPrice3.setVisibility(View.VISIBLE);
                                }

                                this.tvPrice.setText(priceFormat(tv365Str + ""));
                                this.tvPrice.setTypeface(typeface);
                                tvCenterPrice.setText(priceFormat(tv365Str + ""));
                                tvCenterPrice.setTypeface(typeface);

                                tvCenterPrice2.setText(priceFormat2(tv365Str + ""));
                                tvCenterPrice2.setTypeface(typeface);

                                tvCenterPrice3.setText(priceFormat2(tv365Str + ""));
                                tvCenterPrice3.setTypeface(typeface);
                            } else {
                                if (!canBook) {
                                    tvFuhao.setVisibility(View.VISIBLE);
                                    tvCenterPrice.setVisibility(View.VISIBLE);
                                    tvCenterPrice2.setVisibility(View.VISIBLE);
                                    tvCenterPrice3.setVisibility(View.VISIBLE);
                                }
                                tvCenterPrice.setText(priceFormat(totle_price02 + ""));

                                tvCenterPrice.setTypeface(typeface);
                                tvCenterPrice2.setText(priceFormat2(totle_price02 + ""));

                                tvCenterPrice2.setTypeface(typeface);
                                tvCenterPrice3.setText(priceFormat2(totle_price02 + ""));

                                tvCenterPrice3.setTypeface(typeface);
                                this.tvPrice.setText(priceFormat(totle_price02 + ""));

                                this.tvPrice.setTypeface(typeface);
                                member_price.setText("" + priceFormat("" + tv365));
                                tv365Price2.setText("" + priceFormat("" + tv365));
                            }


                            if (changeCount == maxCount) {
                                SL_JIA2.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_d));
                                showToast(getString(R.string.max_count) + maxCount);
                            }

                        } else {
                            SL_JIA2.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_d));
                            showToast(getString(R.string.max_count) + maxCount);
                        }
                    }
                }
            } else {
                showToast(R.string.order_tip2);
            }
        } else {


            if (TextUtils.isEmpty(SL_TV2.getText().toString().trim())) {
                showToast("请输入正确的数量格式，谢谢！");
                return;
            }
            int count = Integer.valueOf(SL_TV2.getText().toString().trim());
            // Without options the upper bound is entityMaxCount; at or above it only the icon and
            // toast change.
            if (count >= entityMaxCount) {
                SL_JIA2.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_d));
                showToast(getString(R.string.max_count) + entityMaxCount);
            } else {
                SL_JIAN2.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_n));
                SL_JIA2.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_n));
                int tyep = ++count;
                SL_TV2.setText(tyep + "");
                double price02, marketPrice02;
                price02 = dprice;
                //365 * 数量 + 本体的365
                double totle_price = (entity_minCountPrice + price02 * (tyep - entityMinCount));
                price02 = dcenterPrice;
                //中心价 * 数量 + 本体的中心价
                double totle_centerPrice = (entity_minCountPrice + price02 * (tyep - entityMinCount));
                marketPrice02 = dmarketPrice;
                double totle_marketPrice = marketPrice02 * tyep;
                price02 = dprice;
                double nototle365price = (no365minprice + price02 * (tyep - entityMinCount));

                NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                // 保留两位小数
                nf.setMinimumFractionDigits(2);

                String totle_centerPrice2 = nf.format(totle_centerPrice);
                String totle_marketPrice02 = nf.format(totle_marketPrice);


                String totle365price02 = nf.format(nototle365price);

                if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                    if (!canBook) {
                        tvFuhao.setVisibility(View.VISIBLE);
                        tvCenterPrice.setVisibility(View.VISIBLE);
                        tvCenterPrice2.setVisibility(View.VISIBLE);
                        tvCenterPrice3.setVisibility(View.VISIBLE);

                    }

                    tvCenterPrice.setText(priceFormat(totle365price02 + ""));

                    tvCenterPrice.setTypeface(typeface);
                    tvPrice.setText(priceFormat(totle365price02 + ""));
                    tvPrice.setTypeface(typeface);
                    tvMarketPrice.setText("" + totle_marketPrice02);
                    tvCenterPrice2.setText(priceFormat2(totle365price02 + ""));

                    tvCenterPrice2.setTypeface(typeface);

                    tvCenterPrice3.setText(priceFormat2(totle365price02 + ""));

                    tvCenterPrice3.setTypeface(typeface);
                    tvMarketPrice2.setText("" + totle_marketPrice02);
                    tvMarketPrice3.setText("" + totle_marketPrice02);


                } else {
                    if (!canBook) {
                        tvFuhao.setVisibility(View.VISIBLE);
                        tvCenterPrice2.setVisibility(View.VISIBLE);
                        tvCenterPrice3.setVisibility(View.VISIBLE);
                    }

                    tv365Price.setText("" + totle365price02);

                    tvCenterPrice.setText(priceFormat("" + totle_centerPrice2));
                    tvCenterPrice.setTypeface(typeface);
                    tvCenterPrice2.setText(priceFormat2(totle_centerPrice2 + ""));
                    tvCenterPrice2.setTypeface(typeface);
                    tvCenterPrice3.setText(priceFormat2(totle_centerPrice2 + ""));
                    tvCenterPrice3.setTypeface(typeface);
                    tvPrice.setText(priceFormat("" + totle_centerPrice2));
                    tvPrice.setTypeface(typeface);

                    tvMarketPrice.setText(totle_marketPrice02 + "");
                    tvMarketPrice2.setText(totle_marketPrice02 + "");
                    tvMarketPrice3.setText(totle_marketPrice02 + "");
                }


                // count was incremented by ++count, so this fires when the new value reaches
                // entityMaxCount.
                if (count == entityMaxCount) {
                    SL_JIA2.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_d));
                    showToast(getString(R.string.max_count) + entityMaxCount);
                }
            }
        }
    }

    /**
     * Minus button for SL_TV2, the mirror of numberAdd2. Without options it floors at
     * entityMinCount and also copies the new count and payable amount to the direct-order field.
     */
    public void numberReduce2() {
        tvQi.setVisibility(View.GONE);
        SL_JIA2.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_n));
        if (option_list.size() > 0) {
            if (option_select != null) {
                for (int x = 0; x < option_list.size(); x++) {

                    if (option_select.equals(option_list.get(x).getName())) {
                        if (TextUtils.isEmpty(SL_TV2.getText().toString().trim())) {
                            showToast("请输入正确的数量格式，谢谢！");
                            return;
                        }


                        int changeCount = Integer.valueOf(SL_TV2.getText().toString().trim());

                        int minCount = option_list.get(x).getMinCount();
                        double mmm = Double.parseDouble(option_list.get(x).getMinCountPrice().replace(",", ""));

                        if (changeCount > minCount) {
                            SL_JIA2.setBackground(getResources().getDrawable(R.mipmap.btn_addnum_n));
                            SL_JIAN2.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_n));
                            int j_count = --changeCount;
                            SL_TV2.setText(j_count + "");


                            double tvPrice = Double.parseDouble(option_list.get(x).getPrice().replace(",", ""));
                            double centerPrice02 = Double.parseDouble(option_list.get(x).getMarketPrice().replace(",", ""));

                            double totle_price = (changeCount - minCount) * tvPrice + mmm;
                            double totle_marketPrice = changeCount * centerPrice02;

                            double TV365 = Double.parseDouble(option_list.get(x).getMinOptionPrice().replace(",", ""));
                            double TV3652 = Double.parseDouble(option_list.get(x).getOptionPrice().replace(",", ""));

                            double tv365 = TV365 + (changeCount - minCount) * TV3652;

                            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                            // 保留两位小数
                            nf.setMinimumFractionDigits(2);

                            String totle_price02 = nf.format(totle_price);
                            String totle_marketPrice2 = nf.format(totle_marketPrice);
                            String tv365Str = nf.format(tv365);

                            tvCenterPrice2.setText(priceFormat2(totle_price02 + ""));
                            tvCenterPrice2.setTypeface(typeface);
                            tvCenterPrice3.setText(priceFormat2(totle_price02 + ""));
                            tvCenterPrice3.setTypeface(typeface);
                            tvMarketPrice2.setText("" + totle_marketPrice2);
                            tvMarketPrice3.setText("" + totle_marketPrice2);
                            tvCenterPrice.setText(priceFormat(totle_price02 + ""));
                            tvCenterPrice.setTypeface(typeface);
                            tvMarketPrice.setText("" + totle_marketPrice2);
                            tv365Price.setText("" + tv365Str);

                            if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                                if (!canBook) {
                                    tvFuhao.setVisibility(View.VISIBLE);
                                    tvCenterPrice.setVisibility(View.VISIBLE);
                                    tvCenterPrice2.setVisibility(View.VISIBLE);
                                    tvCenterPrice3.setVisibility(View.VISIBLE);
                                }

                                tvCenterPrice.setText(priceFormat(tv365Str + ""));
                                tvCenterPrice.setTypeface(typeface);
                                tvCenterPrice2.setText(priceFormat2(tv365Str + ""));
                                tvCenterPrice2.setTypeface(typeface);
                                tvCenterPrice3.setText(priceFormat2(tv365Str + ""));
                                tvCenterPrice3.setTypeface(typeface);
                                this.tvPrice.setText(priceFormat(tv365Str + ""));
                                this.tvPrice.setTypeface(typeface);
                            } else {
                                if (!canBook) {
                                    tvFuhao.setVisibility(View.VISIBLE);
                                    tvCenterPrice.setVisibility(View.VISIBLE);
                                    tvCenterPrice2.setVisibility(View.VISIBLE);
                                    tvCenterPrice3.setVisibility(View.VISIBLE);
                                }
                                tvCenterPrice.setText("" + priceFormat(totle_price02 + ""));
                                tvCenterPrice.setTypeface(typeface);
                                tvCenterPrice2.setText(priceFormat2(totle_price02 + ""));
                                tvCenterPrice2.setTypeface(typeface);
                                tvCenterPrice3.setText(priceFormat2(totle_price02 + ""));
                                tvCenterPrice3.setTypeface(typeface);

                                this.tvPrice.setText(priceFormat(totle_price02 + ""));
                                this.tvPrice.setTypeface(typeface);
                                member_price.setText("" + priceFormat("" + tv365));
                                tv365Price2.setText("" + priceFormat("" + tv365));
                            }

                            if (changeCount == minCount) {
                                SL_JIAN2.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                                int count = minCount;
                                showToast(getString(R.string.min_count) + count);
                            }
                        } else {

                            SL_JIAN2.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                            int count = minCount;
                            showToast(getString(R.string.min_count) + count);
                        }
                    }
                }
            } else {
                showToast(R.string.order_tip2);
            }
        } else {
            if (TextUtils.isEmpty(SL_TV2.getText().toString().trim())) {
                showToast("请输入正确的数量格式，谢谢！");
                return;
            }
            int count = Integer.valueOf(SL_TV2.getText().toString().trim());
            // The condition is equivalent to count > entityMinCount.
            if (count >= entityMinCount && count != entityMinCount) {
                SL_JIAN2.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_n));
                ycjx_SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_n));
                int type = --count;
                SL_TV2.setText(type + "");
                ycjx_SL_TV.setText(type + "");
                double price02;
                price02 = dprice;
                //365 * 数量 + 本体的365
                double totle_price = (entity_minCountPrice + price02 * (type - entityMinCount));
                price02 = dcenterPrice;
                //中心价 * 数量 + 本体的中心价
                double totle_centerPrice = (entity_minCountPrice + price02 * (type - entityMinCount));
                // The market total uses markprice, the default unit market price, times the new
                // count.
                double totle_marketPrice = markprice * type;
                price02 = dprice;
                double nototle365price = (no365minprice + price02 * (type - entityMinCount));

                NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                // 保留两位小数
                nf.setMinimumFractionDigits(2);
                String totle365price02 = nf.format(nototle365price);
                String totle_price02 = nf.format(totle_price);
                String totle_centerPrice2 = nf.format(totle_centerPrice);
                String totle_marketPrice02 = nf.format(totle_marketPrice);


                ycjx_yingfu_tv.setText("" + totle_price02);

                if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                    if (!canBook) {
                        tvFuhao.setVisibility(View.VISIBLE);
                        tvCenterPrice.setVisibility(View.VISIBLE);
                        tvCenterPrice2.setVisibility(View.VISIBLE);
                        tvCenterPrice3.setVisibility(View.VISIBLE);
                    }

                    tvCenterPrice.setText(priceFormat(totle365price02 + ""));
                    tvCenterPrice.setTypeface(typeface);
                    tvMarketPrice.setText("" + totle_marketPrice02);

                    tvCenterPrice2.setText(priceFormat2(totle365price02 + ""));
                    tvCenterPrice2.setTypeface(typeface);
                    tvCenterPrice3.setText(priceFormat2(totle365price02 + ""));
                    tvCenterPrice3.setTypeface(typeface);

                    tvMarketPrice2.setText("" + totle_marketPrice02);
                    tvMarketPrice3.setText("" + totle_marketPrice02);

                    tvPrice.setText(priceFormat(totle365price02 + ""));
                    tvPrice.setTypeface(typeface);
                } else {
                    if (!canBook) {
                        tvFuhao.setVisibility(View.VISIBLE);
                        tvCenterPrice.setVisibility(View.VISIBLE);
                        tvCenterPrice2.setVisibility(View.VISIBLE);
                        tvCenterPrice3.setVisibility(View.VISIBLE);
                    }
                    tv365Price.setText("" + totle365price02);
                    tvCenterPrice.setText(priceFormat("" + totle_centerPrice2));
                    tvCenterPrice.setTypeface(typeface);
                    tvCenterPrice2.setText(priceFormat2(totle_centerPrice2 + ""));
                    tvCenterPrice2.setTypeface(typeface);
                    tvCenterPrice3.setText(priceFormat2(totle_centerPrice2 + ""));
                    tvCenterPrice3.setTypeface(typeface);
                    tvPrice.setText(priceFormat("" + totle_centerPrice2));
                    tvPrice.setTypeface(typeface);
                    tvMarketPrice.setText("" + totle_marketPrice02);

                    tvMarketPrice2.setText("" + totle_marketPrice02);
                    tvMarketPrice3.setText("" + totle_marketPrice02);

                }
                // count was decremented by --count, so reaching the minimum greys both minus
                // buttons right away.
                if (count == entityMinCount) {
                    ycjx_SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                    SL_JIAN2.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                    showToast(getString(R.string.min_count) + entityMinCount);
                }
            } else {

                ycjx_SL_JIAN.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                SL_JIAN2.setBackground(getResources().getDrawable(R.mipmap.btn_redusenum_d));
                showToast(getString(R.string.min_count) + entityMinCount);

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
