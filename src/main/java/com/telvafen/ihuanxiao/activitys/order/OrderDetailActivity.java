/*
 * Shows one service order as two switchable panes: a status timeline and a details sheet, with
 * action buttons that fit the order's current status. initView reads the intent and the
 * "orderNumber_sp" preferences, which supply orderNumber, payCode and optionId. It has to run
 * before initData, because initData needs context and orderNumber. initData then starts two
 * requests. The detail response fills orderDetailEntity, serveTime, serveId, code and taocan, then
 * lays out either the package view or the plain order view, then the common fields. Click handlers
 * later read the state those callbacks stored (status_code, option_id, the package fields) to
 * cancel, confirm, delete, pay, evaluate, reorder or phone the service line.
 */
package com.telvafen.ihuanxiao.activitys.order;

import butterknife.OnClick;
import butterknife.BindView;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.Utils.MaJsonUtil;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.Utils.StringUtils;
import com.telvafen.ihuanxiao.activitys.myinfo.setmeal.ServiceConfirActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.AgainOrderEntity;
import com.telvafen.ihuanxiao.bean.AgainPackageOrderEntity;
import com.telvafen.ihuanxiao.bean.OrderDetailEntity;
import com.telvafen.ihuanxiao.bean.SetMealDetails;
import com.telvafen.ihuanxiao.bean.ZhuangTaiBean;
import com.telvafen.ihuanxiao.bean.payTypeBean;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 订单详情Activity */

public class OrderDetailActivity extends BaseActivity implements OnClickListener {
    /**
     * Title text plus the two tab labels; initView sets tv1 to the order-state tab and tv2 to the
     * order-details tab.
     */
    @BindView(R.id.app_title_tv1)
    TextView app_title_tv1;
    @BindView(R.id.app_tab_tv1)
    TextView app_tab_tv1;
    @BindView(R.id.app_tab_tv2)
    TextView app_tab_tv2;
    /**
     * Indicator bars under the two tabs; every tab switch in this class makes one VISIBLE and the
     * other INVISIBLE.
     */
    @BindView(R.id.app_tab_img1)
    View app_tab_img1;
    @BindView(R.id.app_tab_img2)
    View app_tab_img2;
    private Context context;
    /**
     * Timeline list; getOrderStateData gives it a new OrderStateAdapter after each non-empty
     * status response.
     */
    @BindView(R.id.ddzt_lv)
    ListView ddzt_lv;
    /**
     * Status pane and details pane; each tab switch sets one to VISIBLE and the other to GONE, so
     * exactly one shows.
     */
    @BindView(R.id.ddxq_zt_tab)
    RelativeLayout ddxq_zt_tab;
    @BindView(R.id.ddxq_xq_tab)
    ScrollView ddxq_xq_tab;
    /**
     * Rows for the timeline adapter; cleared and refilled only when the status response has at
     * least one entry, so an empty response keeps the old rows.
     */
    ArrayList<ZhuangTaiBean> ztBean_list = new ArrayList<>();
    /**
     * Action buttons; orderView and packageView set their visibility from status_code, and onClick
     * dispatches each to its request or screen.
     */
    @BindView(R.id.btn_cancel_order)
    Button btn_cancel_order;
    @BindView(R.id.btn_to_evaluate)
    Button btn_to_evaluate;
    @BindView(R.id.btn_confirm_order)
    Button btn_confirm_order;
    @BindView(R.id.btn_to_pay)
    Button btn_to_pay;
    @BindView(R.id.btn_delete_order)
    Button btn_delete_order;
    @BindView(R.id.btn_order_again)
    Button btn_order_again;
    @BindView(R.id.btn_evaluate_confirm)
    Button btn_evaluate_confirm;

    /**
     * Order key sent with every request; read from SharedPreferences in initView, and "" when the
     * key is absent.
     */
    String orderNumber;
    /**
     * code starts as the intent extra and is replaced by the server status in the detail callback,
     * where it picks the tab; status_code is set in orderView or packageView and drives the cancel
     * branch in onClick and the time check in alreadyPayCancel.
     */
    String code, status_code;
    /**
     * Starts from the "serverId" extra and is overwritten with the serve id from the detail
     * response; passed to the evaluation screens.
     */
    String serveId;
    /**
     * Pay method code from preferences; "xianjin" makes orderView show cancel and confirm and hide
     * pay and evaluate before the status branches run.
     */
    String payCode;
    /**
     * Service time text from the detail response; the code parses it with the pattern "yyyy-MM-dd
     * HH:mm:ss" for the 180-minute cancel window and also shows it in orderAndPackage.
     */
    String serveTime;
    /**
     * Order type; the value "taocan" selects packageView, packageOrderAgain and a hidden
     * pay-method row, and any other value takes the plain-order paths.
     */
    String taocan;
    String optionId;
    /**
     * Serve option id as a string, stored by orderAndPackage and matched against the reorder
     * options in gotoOrderSureActivity.
     */
    String option_id;
    /**
     * Package details stored by packageView and reused by packageOrderAgain to build the package
     * extras; they stay null until a successful package detail load.
     */
    String packageOrderNumber;
    String packageName;
    String taocanNumber;
    public static boolean isYiWanCheng = false;

    /**
     * Evaluation row widgets, filled by orderAndPackage only when an evaluation with a date
     * exists.
     */
    @BindView(R.id.myevalute_ratingBar)
    RatingBar myevalute_ratingBar;
    @BindView(R.id.myevalute_tv03)
    TextView myevalute_tv03;
    /**
     * Balance-payment row and amount; orderView hides the row when the balance is exactly zero.
     */
    @BindView(R.id.redpacket_tv02)
    TextView redpacket_tv02;
    @BindView(R.id.ddqr_redpacketpay_lay)
    RelativeLayout ddqr_redpacketpay_lay;
    @BindView(R.id.ddqr_myevalute_lay)
    RelativeLayout ddqr_myevalute_lay;
    @BindView(R.id.ddqr_miaoshu_lay02)
    RelativeLayout ddqr_miaoshu_lay02;
    @BindView(R.id.ddqr_youhuijia_lay)
    RelativeLayout ddqr_youhuijia_lay;
    /**
     * Price and quantity texts filled in orderView.
     */
    @BindView(R.id.ddqr_fuwuming_tv)
    TextView ddqr_fuwuming_tv;
    @BindView(R.id.ddqr_yuanjia_tv)
    TextView ddqr_yuanjia_tv;
    @BindView(R.id.ddqr_youhuijia_tv)
    TextView ddqr_youhuijia_tv;
    @BindView(R.id.ddqr_shuliang_tv)
    TextView ddqr_shuliang_tv;
    @BindView(R.id.ddqr_shuliang_total)
    TextView ddqr_shuliang_total;
    @BindView(R.id.ddqr_servertime_tv)
    TextView ddqr_servertime_tv;
    @BindView(R.id.order_click_code01)
    TextView order_click_code01;
    @BindView(R.id.order_click_ordertime01)
    TextView order_click_ordertime01;
    @BindView(R.id.ddqr_shouming_tv)
    TextView ddqr_shouming_tv;
    @BindView(R.id.order_click_lianxiren01)
    TextView order_click_lianxiren01;
    @BindView(R.id.ddqr_bill_tv)
    TextView ddqr_bill_tv;
    @BindView(R.id.order_click_lianxidianhua01)
    TextView order_click_lianxidianhua01;
    @BindView(R.id.order_click_lianxidizhi01)
    TextView order_click_lianxidizhi01;
    @BindView(R.id.ddqr_remark_tv)
    TextView ddqr_remark_tv;
    @BindView(R.id.order_click_zhifufangshi)
    TextView order_click_zhifufangshi;
    @BindView(R.id.order_click_zhifufangshi_tv)
    TextView order_click_zhifufangshi_tv;
    @BindView(R.id.order_click_zhifufangshi_llay)
    LinearLayout order_click_zhifufangshi_llay;
    @BindView(R.id.llyt_order)
    LinearLayout llyt_order;
    @BindView(R.id.llyt_package)
    LinearLayout llyt_package;
    @BindView(R.id.tv_package_name)
    TextView tv_package_name;
    @BindView(R.id.tv_package_number)
    TextView tvPackageNumber;
    @BindView(R.id.tv_service_item)
    TextView tv_service_item;
    @BindView(R.id.tv_service_subitem)
    TextView tv_service_subitem;
    /**
     * Parsed detail response; null until the detail request has been parsed. The phone dialogs and
     * callPhone fall back to fixed values while it is null.
     */
    OrderDetailEntity orderDetailEntity;
    /**
     * Invoice and express rows; orderAndPackage shows each only when the order supports that
     * option.
     */
    @BindView(R.id.rlyt_invoice)
    RelativeLayout rlyt_invoice;
    @BindView(R.id.rlyt_express)
    RelativeLayout rlyt_express;
    @BindView(R.id.tv_express)
    TextView tv_express;


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Posts token and orderNumber and turns each "list" entry into a ZhuangTaiBean of operate
     * time, status name, code and display text, then shows them in the timeline list.
     */
    private void getOrderStateData() {
        // Without a connection no request is made; an HttpDialog is shown instead.
        boolean network = HttpJudGe.isNetworkConnected(context);
        if (network) {
            // The tag groups this request under the activity instance in OkHttpUtils.
            OkHttpUtils.post().url(" https://api.example:8446/app/client/v53/serveOrderStatus/list")
                    .tag(this)
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .addParams("orderNumber", orderNumber)
                    .build()
                    .execute(new Callback() {

                        @Override
                        public Object parseNetworkResponse(Response response, int id)
                                throws Exception {
                            // Returns the raw body text; all JSON handling happens in onResponse.
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showToast(R.string.result_error);
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            // A body starting with "<html>" is treated as a server-side page, not
                            // JSON, and only shows the busy toast.
                            if ((response.toString() == null) || (response.toString().startsWith("<html>"))) {
                                showToast(R.string.server_busy);
                            } else {
                                JSONObject json_obj;
                                try {

                                    json_obj = new JSONObject(response.toString());
                                    // getJSONArray throws when "list" is missing; the catch below
                                    // only prints it, so the timeline keeps its previous contents.
                                    JSONArray zt_list = json_obj.getJSONArray("list");
                                    // A zero-length array sets no adapter, so the pane keeps
                                    // whatever it showed before.
                                    if (zt_list.length() > 0) {
                                        ztBean_list.clear();
                                        ZhuangTaiBean zt_bean;
                                        for (int i = 0; i < zt_list.length(); i++) {
                                            JSONObject item = zt_list.getJSONObject(i);
                                            String zt_operateTime = item.getString("operateTime");
                                            String zt_currentStatus = item.getString("currentStatus");
                                            // getString returns the nested object as JSON text, so
                                            // it is parsed again here to read name, code and
                                            // display.
                                            JSONObject obj_currentStatus = new JSONObject(zt_currentStatus);
                                            String zt_name = obj_currentStatus.getString("name");
                                            String zt_code = obj_currentStatus.getString("code");
                                            String zt_remark = obj_currentStatus.getString("display");
                                            zt_bean = new ZhuangTaiBean(zt_operateTime, zt_name, zt_code, zt_remark);
                                            ztBean_list.add(zt_bean);
                                        }

                                        // A fresh adapter over the shared list is set on each
                                        // successful load.
                                        OrderStateAdapter adaper = new OrderStateAdapter(OrderDetailActivity.this, ztBean_list);
                                        ddzt_lv.setAdapter(adaper);
                                    }
                                } catch (Exception e) {
                                    // Any parse error, including a missing key in one item, stops
                                    // the loop and leaves the list partly refilled without setting
                                    // an adapter.
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } else {
            // 没有网络
            HttpDialog hd = new HttpDialog();
            hd.show(this);
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that holds the tab header, both panes and the action buttons.
        return R.layout.activity_order__click_listview;
    }

    @Override
    public void initView() {
        // context is used by the connectivity checks, toasts and intents, so it must be set before
        // initData runs.
        context = this;
        // Default state: the details tab is selected, unless one of the later checks below
        // switches to the status tab.
        ddxq_zt_tab.setVisibility(View.GONE);
        ddxq_xq_tab.setVisibility(View.VISIBLE);
        app_title_tv1.setText(R.string.order_details);
        app_tab_tv1.setText(R.string.order_state);
        app_tab_tv2.setText(R.string.order_details);
        app_tab_img2.setVisibility(View.VISIBLE);
        app_tab_img1.setVisibility(View.INVISIBLE);
        app_tab_tv1.setTextColor(getResources().getColor(R.color.about_text_b2b6c0));
        app_tab_tv2.setTextColor(getResources().getColor(R.color.text49546B));
        // 原价加删除线
        ddqr_yuanjia_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // A global flag from PgyApplication opens the status tab instead.
        if (PgyApplication.ddxxSecond) {
            app_tab_img1.setVisibility(View.VISIBLE);
            app_tab_img2.setVisibility(View.INVISIBLE);
            app_tab_tv1.setTextColor(getResources().getColor(R.color.text49546B));
            app_tab_tv2.setTextColor(getResources().getColor(R.color.about_text_b2b6c0));
            ddxq_zt_tab.setVisibility(View.VISIBLE);
            ddxq_xq_tab.setVisibility(View.GONE);
        }

        // The intent extras pick the first tab before any network result; the detail callback
        // re-picks it from the server status.
        Intent it = getIntent();
        serveId = it.getStringExtra("serverId");
        code = it.getStringExtra("code");
        taocan = it.getStringExtra("package");

        // A null code keeps the choice made above. The four listed codes open the details tab and
        // any other code opens the status tab, the same rule the detail callback applies.
        if (null != code) {
            if (code.equals("yishixiao") || code.equals("yituikuan")
                    || code.equals("yiquxiao") || code.equals("yipingjia")) {
                app_tab_img2.setVisibility(View.VISIBLE);
                app_tab_img1.setVisibility(View.INVISIBLE);
                app_tab_tv1.setTextColor(getResources().getColor(R.color.about_text_b2b6c0));
                app_tab_tv2.setTextColor(getResources().getColor(R.color.text49546B));
                ddxq_zt_tab.setVisibility(View.GONE);
                ddxq_xq_tab.setVisibility(View.VISIBLE);
            } else {
                app_tab_img1.setVisibility(View.VISIBLE);
                app_tab_img2.setVisibility(View.INVISIBLE);
                app_tab_tv1.setTextColor(getResources().getColor(R.color.text49546B));
                app_tab_tv2.setTextColor(getResources().getColor(R.color.about_text_b2b6c0));
                ddxq_zt_tab.setVisibility(View.VISIBLE);
                ddxq_xq_tab.setVisibility(View.GONE);
            }
        }

        // Order number, pay code and option id come from the private "orderNumber_sp" store; each
        // defaults to "" when missing.
        SharedPreferences sp = getSharedPreferences("orderNumber_sp", Context.MODE_PRIVATE);
        orderNumber = sp.getString("orderNumber", "");
        payCode = sp.getString("payCode", "");
        optionId = sp.getString("optionId", "");
    }

    @Override
    public void initData() {
        // Both requests start together; only the detail request's callbacks close the progress
        // dialog opened here.
        boolean network = HttpJudGe.isNetworkConnected(context);
        if (network) {
            startMyProgressDialog(this);//开始加载dialog
            getOrderDetailData();
            getOrderStateData();
        } else {// 没有网络
            HttpDialog hd = new HttpDialog();
            hd.show(this);
        }
    }

    //订单详情接口
    private void getOrderDetailData() {
        // Sends only orderNumber, without the token the other requests include.
        OkHttpUtils.post().url(" https://api.example:8446/app/client/v53/serveOrder/detail")
                .tag(this)
                .addParams("orderNumber", orderNumber)
                .build()
                .execute(new Callback<OrderDetailEntity>() {

                    @Override
                    public OrderDetailEntity parseNetworkResponse(Response response,
                                                                  int id) throws Exception {
                        // The dialog is closed before parsing, so it closes even when Gson throws;
                        // onError then calls stop again.
                        stopMyProgressDialog(); //进度条关闭
                        String con = response.body().string();
                        Gson gson = new Gson();
                        // The field is set here, before onResponse checks the result, so a
                        // response with a null entity still becomes non-null in orderDetailEntity.
                        orderDetailEntity = gson.fromJson(con, OrderDetailEntity.class);
                        return orderDetailEntity;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog(); //进度条关闭
                        showToast(R.string.result_error);
                    }

                    @Override
                    public void onResponse(OrderDetailEntity entity, int id) {
                        // A null body or entity only shows the busy toast; the buttons and fields
                        // keep their layout defaults.
                        if (entity == null || entity.getEntity() == null) {
                            showToast(R.string.server_busy);
                            return;
                        }

                        serveTime = entity.getEntity().getServeTime();
                        // Concatenating with "" turns the numeric serve id into the String the
                        // intents expect.
                        serveId = "" + entity.getEntity().getServe().getId();
                        // The server status replaces the intent code; the tab is chosen again with
                        // the same four-code rule as in initView.
                        code = entity.getEntity().getStatus().getCode();
                        //订单类型
                        taocan = entity.getEntity().getOrderType();

                        if (code.equals("yishixiao") || code.equals("yituikuan")
                                || code.equals("yiquxiao") || code.equals("yipingjia")) {
                            app_tab_img2.setVisibility(View.VISIBLE);
                            app_tab_img1.setVisibility(View.INVISIBLE);
                            app_tab_tv1.setTextColor(getResources().getColor(R.color.about_text_b2b6c0));
                            app_tab_tv2.setTextColor(getResources().getColor(R.color.text49546B));
                            ddxq_zt_tab.setVisibility(View.GONE);
                            ddxq_xq_tab.setVisibility(View.VISIBLE);
                        } else {
                            app_tab_img1.setVisibility(View.VISIBLE);
                            app_tab_img2.setVisibility(View.INVISIBLE);
                            app_tab_tv1.setTextColor(getResources().getColor(R.color.text49546B));
                            app_tab_tv2.setTextColor(getResources().getColor(R.color.about_text_b2b6c0));
                            ddxq_zt_tab.setVisibility(View.VISIBLE);
                            ddxq_xq_tab.setVisibility(View.GONE);
                        }

                        // Package orders and plain orders use different layouts and button rules.
                        if ("taocan".equals(taocan)) {
                            packageView(entity);
                        } else {
                            orderView(entity);
                        }

                        // Runs after the layout-specific method, and reads the taocan and
                        // serveTime values set just above.
                        orderAndPackage(entity);
                    }
                });
    }

    //	删除已撤消
    private void DeleteOrderYB() {
        // Posts token and orderNumber; on "success" equal to "true" it closes the screen and
        // toasts. Any other result shows nothing.
        OkHttpUtils.post().url(" https://api.example:8446/app/client/v53/serveOrder/delete")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("orderNumber", orderNumber)
                .build()
                .execute(new Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response, int id)
                            throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, R.string.result_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        if (response.toString() == null) {
                            Toast.makeText(context, R.string.result_error, Toast.LENGTH_SHORT).show();
                        } else {
                            JSONObject json_obj;
                            try {
                                json_obj = new JSONObject(response.toString());
                                // getString coerces a JSON boolean to "true" or "false", so the
                                // string compare works for both boolean and string values.
                                String isHttpWork = json_obj.getString("success");
                                if (isHttpWork.equals("true")) {
                                    OrderDetailActivity.this.finish();
                                    showToast(R.string.delete_success);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    //确认已完成

    private void QueRenYB() {
        // Same request-and-finish flow as the delete call, but for confirming the order and with
        // the confirm toast.
        OkHttpUtils.post().url(" https://api.example:8446/app/client/v53/serveOrder/validate")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("orderNumber", orderNumber)
                .build()
                .execute(new Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response, int id)
                            throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, R.string.result_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        if (response.toString() == null) {
                            Toast.makeText(context, R.string.result_error, Toast.LENGTH_SHORT).show();
                        } else {
                            JSONObject json_obj;
                            try {
                                json_obj = new JSONObject(response.toString());
                                String isHttpWork = json_obj.getString("success");
                                if (isHttpWork.equals("true")) {
                                    OrderDetailActivity.this.finish();
                                    showToast(R.string.confirm_success);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //	订单取消

    private void QuXiaoYiBu() {
        // Posts token and orderNumber to cancel. On success it closes the screen; on failure it
        // shows a retry message only for orders whose source code is "shipingtai".
        OkHttpUtils.post().url(" https://api.example:8446/app/client/v53/serveOrder/cancel")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("orderNumber", orderNumber)
                .build()
                .execute(new Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response, int id)
                            throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, R.string.result_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        if (response.toString() == null) {
                            Toast.makeText(context, R.string.result_error, Toast.LENGTH_SHORT).show();
                        } else {
                            JSONObject json_obj;
                            try {
                                json_obj = new JSONObject(response.toString());
                                String isHttpWork = json_obj.getString("success");

                                if (isHttpWork.equals("true")) {
                                    OrderDetailActivity.this.finish();
                                    showToast(R.string.cancel_success);
                                }
                                else if ("shipingtai".equals(orderDetailEntity.getEntity().getSource().getCode())) {// 是视频通订单
                                    showToast("系统正在处理订单，请稍后重试");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * ButterKnife binds the listed ids to this method; the two tab ids switch panes and each
     * button id starts its dialog, request or screen.
     */
    @Override
    @OnClick({R.id.tv_buy, R.id.tv_add, R.id.iv_back, R.id.tv_call_phone, R.id.btn_cancel_order, R.id.btn_confirm_order, R.id.btn_delete_order, R.id.btn_evaluate_confirm, R.id.btn_order_again, R.id.btn_to_evaluate, R.id.btn_to_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            // Selects the status tab, with the same visibility and colour settings used for
            // non-final codes in initView.
            case R.id.tv_buy:
                //click listener for buy view
                app_tab_img1.setVisibility(View.VISIBLE);
                app_tab_img2.setVisibility(View.INVISIBLE);
                app_tab_tv1.setTextColor(getResources().getColor(R.color.text49546B));
                app_tab_tv2.setTextColor(getResources().getColor(R.color.about_text_b2b6c0));
                ddxq_zt_tab.setVisibility(View.VISIBLE);
                ddxq_xq_tab.setVisibility(View.GONE);
                break;
            // Selects the details tab.
            case R.id.tv_add:
                app_tab_img2.setVisibility(View.VISIBLE);
                app_tab_img1.setVisibility(View.INVISIBLE);
                app_tab_tv1.setTextColor(getResources().getColor(R.color.about_text_b2b6c0));
                app_tab_tv2.setTextColor(getResources().getColor(R.color.text49546B));
                ddxq_zt_tab.setVisibility(View.GONE);
                ddxq_xq_tab.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_back:
                OrderDetailActivity.this.finish();
                break;
            case R.id.tv_call_phone:
                // The title resource is a format string; the service telephone fills it, or the
                // fixed fallback string when no detail has loaded.
                String tip = this.getString(R.string.order_phone_title);
                if (orderDetailEntity != null) {// 排空处理
                    tip = String.format(tip, orderDetailEntity.getEntity().getServiceTelephone());
                } else {// 默认热线
                    tip = String.format(tip, "000000");
                }
                new AlertDialog(this).builder().setTitle(tip).setMsg(this.getString(R.string.order_phone_message))
                        .setPositiveButton(this.getString(R.string.sure), new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // From Android M the CALL_PHONE permission is checked at runtime.
                                // Request code 123 must match the case in
                                // onRequestPermissionsResult, which places the call once it is
                                // granted.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    //检查是否已经给了权限
                                    int checkPermission = ContextCompat.checkSelfPermission(OrderDetailActivity.this,
                                            Manifest.permission.CALL_PHONE);
                                    if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                                        //假如没有权限，在这里进行申请
                                        ActivityCompat.requestPermissions(OrderDetailActivity.this,
                                                new String[]{Manifest.permission.CALL_PHONE},
                                                123);
                                    } else {
                                        //拨号
                                        callPhone();
                                    }
                                } else {
                                    //拨号
                                    callPhone();
                                }
                            }
                        }).setNegativeButton(this.getString(R.string.cancel), new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
                break;
            case R.id.btn_cancel_order:
                // "yizhifu" and "yipaidan" orders get the phone-the-service-line dialog; every
                // other status gets the confirm-then-cancel-request dialog.
                if (status_code.equals("yizhifu") || status_code.equals("yipaidan")) {
                    alreadyPayCancel();//订单已支付，服务已支付
                } else {
                    alreadyOrderCancel();//订单已下单，订单已确认直接弹出提示框
                }
                break;

            // Asks for confirmation, checks connectivity, then calls QueRenYB.
            case R.id.btn_confirm_order:
                // 订单确认
                new AlertDialog(this).builder()
                        .setTitle(getString(R.string.confirm_order))
                        .setMsg(getString(R.string.click_yes))
                        .setPositiveButton(getString(R.string.yes), new OnClickListener() {
                            @Override
                            public void onClick(View view) {
//				点击是的处理
                                boolean network = HttpJudGe.isNetworkConnected(context);
                                if (network) {
                                    QueRenYB();
                                } else {
                                    // 没有网络
                                    HttpDialog hd = new HttpDialog();
                                    hd.show(OrderDetailActivity.this);
                                }
                            }
                        })
                        .setNegativeButton(getString(R.string.no), new OnClickListener() {
                            @Override
                            public void onClick(View view) {
//				点击否的处理
                            }
                        })
                        .show();

                break;
            case R.id.btn_to_pay:
                // goto pay
                Intent it = new Intent(context, PaySureActivity.class);
                it.putExtra("orderNumber", orderNumber);
                context.startActivity(it);
                break;

            case R.id.btn_to_evaluate:
                //评价订单
                it = new Intent(context, OrderEvaluation.class);
                it.putExtra("orderNumber", orderNumber);
                it.putExtra("serveId", serveId);
                startActivity(it);
                break;

            // Asks for confirmation, then calls DeleteOrderYB if a connection exists.
            case R.id.btn_delete_order://删除订单

                new AlertDialog(this).builder()
                        .setTitle(getString(R.string.delete_order))
                        .setMsg(getString(R.string.click_yes3)).setPositiveButton(getString(R.string.yes), new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean network = HttpJudGe.isNetworkConnected(context);
                        if (network) {
                            DeleteOrderYB();
                        } else {
                            HttpDialog hd = new HttpDialog();
                            hd.show(OrderDetailActivity.this);
                        }
                    }
                })
                        .setNegativeButton(getString(R.string.no), new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                        .show();

                break;
            case R.id.btn_order_again:
                // Package orders reorder through packageOrderAgain, the rest through
                // postAgainOrder; both are skipped when offline.
                boolean network = HttpJudGe.isNetworkConnected(context);
                if (network) {
                    if ("taocan".equals(taocan)) {
                        packageOrderAgain();
                    } else {
                        postAgainOrder();
                    }
                } else {
                    HttpDialog hd = new HttpDialog();
                    hd.show(this);
                }
                break;
            case R.id.btn_evaluate_confirm:
                // Passes the same two extras as the evaluation button, but opens the
                // evaluation-confirm screen through ActivityUtil.
                Intent intent = new Intent(this, EvaluationConfirmActivity.class);
                intent.putExtra("orderNumber", orderNumber);
                intent.putExtra("serveId", serveId);
                ActivityUtil.jumpToAnotherActivity(this, intent);
                break;

        }
    }


    /**
     * 服务取消
     */
    public void alreadyOrderCancel() {

        // Confirmation dialog for unpaid orders: "yes" checks connectivity and calls QuXiaoYiBu,
        // and "no" only dismisses.
        AlertDialog builder = new AlertDialog(context);
        builder.builder();
        builder.setTitle(context.getString(R.string.cancel_order));
        builder.setMsg(context.getString(R.string.click_yes2_1));
        builder.setPositiveButton(context.getString(R.string.yes), new OnClickListener() {

            @Override
            public void onClick(View view) {

                boolean network = HttpJudGe.isNetworkConnected(context);
                if (network) {
                    QuXiaoYiBu();
                } else {
                    // 没有网络
                    HttpDialog hd = new HttpDialog();
                    hd.show(OrderDetailActivity.this);
                }
            }
        });

        builder.setNegativeButton(context.getString(R.string.no), new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();

    }

    /**
     * 订单已支付，服务已支付
     */
    public void alreadyPayCancel() {
        // 已派单且距服务时间不超过180分钟时不能取消
        if (status_code.equals("yipaidan")) {
            // Both timestamps are scaled by 1000 before the offset is taken. At 200 minutes the
            // dialog below opens; at 120 minutes, or any value up to 180, only the tip toast
            // shows. orderView and packageView hide the cancel button in the same range.
            String serveTime_date = MaDateUtil.date2TimeStamp(serveTime, "yyyy-MM-dd HH:mm:ss");
            MaDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");//当前时间
            long offectMinutes = MaDateUtil.getOffectMinutes(Long.valueOf(serveTime_date) * 1000, Long.valueOf(MaDateUtil.getTimeStamp()) * 1000);
            if (offectMinutes <= 180) {
                Toast.makeText(context, R.string.click_tip, Toast.LENGTH_LONG).show();
                return;
            }
        }

        // This dialog does not call the cancel request; its positive button phones the service
        // line, so paid orders are cancelled by phone.
        AlertDialog builder = new AlertDialog(context);
        builder.builder();
        builder.setTitle(context.getString(R.string.cancel_order));
        String tip = "";

        // Dispatched orders use a different message; both messages are format strings filled with
        // the service telephone below.
        if (status_code.equals("yipaidan")) {
            tip = context.getResources().getString(R.string.click_yes2_3);
        } else {
            tip = context.getResources().getString(R.string.click_yes2_2);
        }
        if (orderDetailEntity != null) {// 排空处理
            tip = String.format(tip, orderDetailEntity.getEntity().getServiceTelephone());
        } else {// 默认热线
            tip = String.format(tip, "000000");
        }
        builder.setMsg(tip);
        builder.setPositiveButton(context.getString(R.string.sure), new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //检查是否已经给了权限
                    int checkPermission = ContextCompat.checkSelfPermission(OrderDetailActivity.this,
                            Manifest.permission.CALL_PHONE);
                    if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                        //假如没有权限，在这里进行申请
                        ActivityCompat.requestPermissions(OrderDetailActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                123);
                    } else {
                        //拨号
                        callPhone();
                    }
                } else {
                    //拨号
                    callPhone();
                }
            }
        });
        builder.setNegativeButton(context.getString(R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }


    //再来一单
    public void postAgainOrder() {
        // GETs the reorder data for orderNumber. A "success" of true parses the full entity;
        // otherwise the entity carries only success=false and the server message.
        OkHttpUtils.get().url(" https://api.example:8446/app/client/v53/again/order").addParams("orderNumber", orderNumber)
                .addParams("token", PgyApplication.userInfo.getToken())
                .build().execute(new Callback<AgainOrderEntity>() {

            @Override
            public AgainOrderEntity parseNetworkResponse(Response response, int id) throws Exception {
                stopMyProgressDialog(); //进度条关闭
                String con = response.body().string();
                JSONObject json = new JSONObject(con);
                AgainOrderEntity entity = new AgainOrderEntity();
                // getBoolean throws when "success" is missing or not boolean, and that failure
                // goes to onError, which only closes the dialog.
                if (json.getBoolean("success")) {
                    entity = MaJsonUtil.fromJson(con, AgainOrderEntity.class);
                } else {
                    entity.setSuccess(false);
                    entity.setMessage(json.getString("message"));
                }
                return entity;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                stopMyProgressDialog(); //进度条关闭
            }

            @Override
            public void onResponse(AgainOrderEntity response, int id) {
                // Success opens the order-confirm screen; failure toasts the server message.
                if (response.getSuccess()) {
                    gotoOrderSureActivity(response);
                } else {
                    Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * 跳转至确认订单界面
     */
    public void gotoOrderSureActivity(AgainOrderEntity againEntity) {
        // Copies the reorder entity into the extras of the order-confirm screen. Both the
        // discounted and payable amounts are set to the total price.
        Intent it = new Intent(context, OrderSureActivity.class);
        it.putExtra("supportMemberCard", againEntity.getEntity().isSupportMemberCard()); // 是否支持会员卡支付
        it.putExtra("areaProjectCode", againEntity.getEntity().getAreaProjectCode());

        it.putExtra("youhuijia", "" + againEntity.getTotalPrice());
        it.putExtra("yingfu", "" + againEntity.getTotalPrice());

        //添加是否支持预约上门服务和开具发票
        it.putExtra("canBook", againEntity.getEntity().getCanBook());
        it.putExtra("offerInvoice", againEntity.getEntity().getOfferInvoice());
        it.putExtra("canOfflinePay", againEntity.getEntity().getCanOfflinePay());

        it.putExtra("fuwuming", againEntity.getEntity().getName());
        it.putExtra("shichangjia", "" + againEntity.getEntity().getMarketPrice());
        it.putExtra("shuliang", "" + againEntity.getCount());
        it.putExtra("Isdeliver", againEntity.getEntity().isDeliver());

        // Default option label is the name shown on this screen; the loop below replaces it when a
        // returned option matches option_id.
        it.putExtra("option_select", ddqr_shouming_tv.getText().toString().trim());

        it.putExtra("Id", "" + againEntity.getEntity().getId());
        it.putExtra("option_Id", option_id);
        // Each returned pay type becomes a payTypeBean of name, code and stringified id.
        ArrayList<payTypeBean> payType_list = new ArrayList<>();
        payTypeBean payType;
        for (int i = 0; i < againEntity.getPayType().size(); i++) {
            payType = new payTypeBean(againEntity.getPayType().get(i).getName(), againEntity.getPayType().get(i).getCode(), againEntity.getPayType().get(i).getId() + "");
            payType_list.add(payType);
        }
        it.putExtra("payType_list", payType_list);
        it.putExtra("doServeFirstTime", againEntity.getEntity().getDoServeFirstTime() + "");
        it.putExtra("doServeLastDays", againEntity.getEntity().getDoServeLastDays() + "");
        //余额
        it.putExtra("balanceAmount", againEntity.getBalanceAmount());

        // When several options have the id equal to option_id, the last one wins. For example,
        // with option_id "12" an option whose id is 12 overrides both option_select and
        // shichangjia with its own name and market price.
        if (null != againEntity.getEntity().getOptions()) {
            for (int i = 0; i < againEntity.getEntity().getOptions().size(); i++) {
                AgainOrderEntity.Options option = againEntity.getEntity().getOptions().get(i);
                if (("" + againEntity.getEntity().getOptions().get(i).getId()).equals(option_id)) {
                    it.putExtra("option_select", option.getName());
                    it.putExtra("shichangjia", "" + option.getMarketPrice());
                }
            }
        }

        // The "service" state value marks this as a plain service order for the confirm screen.
        it.putExtra("state", "service");
        ActivityUtil.jumpToAnotherActivity((Activity) context, it);
    }

    /**
     * 服务详情
     */
    public void orderView(OrderDetailEntity entity) {
        // Shows the plain-order block and hides the package block; a response with success false
        // changes nothing else.
        llyt_order.setVisibility(View.VISIBLE);
        llyt_package.setVisibility(View.GONE);
        // 有数据
        if (entity.getSuccess()) {
            // Money is the order total and balanceAmount the part paid from balance. For example,
            // 100 and 30 show totals of 100 and 30 and a discounted price of 100 - 30 = 70, each
            // passed through StringUtils.format3.
            double money = entity.getEntity().getMoney();
            // 余额支付
            double balanceAmount = entity.getEntity().getBalanceAmount();
            // Only an exact zero balance hides the balance row.
            if (0 == balanceAmount) {
                ddqr_redpacketpay_lay.setVisibility(View.GONE);
            } else {
                ddqr_redpacketpay_lay.setVisibility(View.VISIBLE);
            }

            ddqr_shuliang_total.setText("¥ " + StringUtils.format3(money));
            redpacket_tv02.setText("¥ " + StringUtils.format3(balanceAmount));

            // 优惠价 = 总额-余额支付
            ddqr_youhuijia_tv.setText("¥ " + StringUtils.format3(money - balanceAmount));

            ddqr_shuliang_tv.setText("" + entity.getEntity().getServeCount());
            // Stored here because the cancel click and alreadyPayCancel read it later.
            status_code = entity.getEntity().getStatus().getCode();
            ddqr_fuwuming_tv.setText(entity.getEntity().getServe().getName());

            //判断是否是现金支付
            if (payCode != null && payCode.equals("xianjin")) {
                btn_cancel_order.setVisibility(View.VISIBLE);
                btn_to_evaluate.setVisibility(View.GONE);
                btn_confirm_order.setVisibility(View.VISIBLE);
                btn_to_pay.setVisibility(View.GONE);
            }

            //状态判断
            if (status_code.equals("yiqueren")) {
                btn_to_evaluate.setVisibility(View.VISIBLE);
                btn_to_pay.setVisibility(View.GONE);
                btn_confirm_order.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);

            } else if (status_code.equals("yixiadan")) {
                // For cash payment the "yixiadan" branch deliberately keeps the baseline from the
                // cash block.
                if (payCode.equals("xianjin")) {

                } else {
                    btn_to_evaluate.setVisibility(View.GONE);
                    btn_confirm_order.setVisibility(View.GONE);
                    btn_cancel_order.setVisibility(View.VISIBLE);
                    btn_to_pay.setVisibility(View.VISIBLE);
                    btn_delete_order.setVisibility(View.GONE);
                    btn_order_again.setVisibility(View.GONE);
                    btn_evaluate_confirm.setVisibility(View.GONE);
                }
            } else if (status_code.equals("yizhifu")) {
                btn_to_pay.setVisibility(View.GONE);
                btn_to_evaluate.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.VISIBLE);
            } else if (status_code.equals("yipaidan")) {
                btn_to_pay.setVisibility(View.GONE);
                btn_to_evaluate.setVisibility(View.GONE);
                btn_confirm_order.setVisibility(View.VISIBLE);
                // Cancel shows only when the offset passes 180 minutes: 181 shows it and 180 hides
                // it. This matches the refusal in alreadyPayCancel.
                String serveTime_date = MaDateUtil.date2TimeStamp(serveTime, "yyyy-MM-dd HH:mm:ss");
                MaDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");//当前时间
                long offectMinutes = MaDateUtil.getOffectMinutes(Long.valueOf(serveTime_date) * 1000, Long.valueOf(MaDateUtil.getTimeStamp()) * 1000);
                if (offectMinutes > 180) {
                    btn_cancel_order.setVisibility(View.VISIBLE);
                } else {
                    btn_cancel_order.setVisibility(View.GONE);
                }
                //服务开始和服务完成状态，显示btn_confirm_order
            } else if (status_code.equals("fuwuwancheng") || status_code.equals("fuwukaishi")) {
                btn_to_pay.setVisibility(View.GONE);
                btn_to_evaluate.setVisibility(View.GONE);
                btn_confirm_order.setVisibility(View.VISIBLE);
                btn_cancel_order.setVisibility(View.GONE);
            } else if (status_code.equals("yituikuan") || status_code.equals("yiquxiao") || status_code.equals("yishixiao")) {
                btn_to_evaluate.setVisibility(View.GONE);
                btn_confirm_order.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_to_pay.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.VISIBLE);
            } else if (status_code.equals("yipingjia")) {
                btn_to_evaluate.setVisibility(View.GONE);
                btn_confirm_order.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_to_pay.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.VISIBLE);
                // Reorder is offered only when the order's area project code equals the app's
                // current area project id.
                if (entity.getEntity().getAreaProjectCode().equals(PgyApplication.currentArea.getProjectId())) {
                    btn_order_again.setVisibility(View.VISIBLE);
                } else {
                    btn_order_again.setVisibility(View.GONE);
                }
            } else if (status_code.equals("shenqingtuikuan") || status_code.equals("tuikuanyishouli")
                    || status_code.equals("tuikuanweishouli")) {
                btn_to_evaluate.setVisibility(View.GONE);
                btn_confirm_order.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_to_pay.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.GONE);
            } else {
                btn_to_evaluate.setVisibility(View.GONE);
                btn_confirm_order.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_to_pay.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.GONE);
                btn_order_again.setVisibility(View.GONE);
                btn_evaluate_confirm.setVisibility(View.GONE);
            }
            double serve_marketPrice = entity.getEntity().getServe().getMarketPrice();
            //判断是否能预约上门服务
            if (entity.getEntity().getServe().getCanBook()) {
                ddqr_yuanjia_tv.setVisibility(View.GONE);
                ddqr_youhuijia_lay.setVisibility(View.GONE);
                ddqr_miaoshu_lay02.setVisibility(View.VISIBLE);
                order_click_zhifufangshi.setVisibility(View.GONE);
                order_click_zhifufangshi_tv.setVisibility(View.GONE);
            } else {
                ddqr_yuanjia_tv.setVisibility(View.VISIBLE);
                ddqr_yuanjia_tv.setText("¥ " + StringUtils.format3(serve_marketPrice));
                ddqr_youhuijia_lay.setVisibility(View.VISIBLE);
                ddqr_miaoshu_lay02.setVisibility(View.GONE);
                order_click_zhifufangshi.setVisibility(View.VISIBLE);
                order_click_zhifufangshi_tv.setVisibility(View.VISIBLE);
            }
            /**
             * 1.如果订单来源是视频通订单
             * 2.订单状态是：已下单/已派单/服务开始/已支付
             * 则隐藏确认按钮
             */
            String source_code = entity.getEntity().getSource().getCode();
            // Runs after the status chain, so for "shipingtai" orders in these four statuses the
            // confirm button is hidden even where a branch above showed it.
            if ("shipingtai".equals(source_code)) {
                if (status_code.equals("yixiadan") || status_code.equals("yipaidan") || status_code.equals("fuwukaishi")
                        || status_code.equals("yizhifu")) {
                    btn_confirm_order.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 套餐服务详情   用以区分服务订单详情
     */
    public void packageView(OrderDetailEntity orderDetailEntity) {
        // Package layout; only the cancel, delete, reorder and evaluate-confirm buttons are set
        // here.
        llyt_order.setVisibility(View.GONE);
        llyt_package.setVisibility(View.VISIBLE);
        // 有数据
        if (orderDetailEntity.getSuccess()) {
            // The package name, package order number and package number are kept in fields for
            // packageOrderAgain.
            packageName = orderDetailEntity.getEntity().getTaocanOrder().getTaocan().getName();
            packageOrderNumber = orderDetailEntity.getEntity().getTaocanOrder().getOrderNumber();
            taocanNumber = orderDetailEntity.getEntity().getTaocanOrder().getTaocan().getTaocanNumber();
            tv_package_name.setText(packageName);
            tvPackageNumber.setText(" (套餐号：" + taocanNumber + ")");
            tv_service_item.setText(orderDetailEntity.getEntity().getServe().getName());
            tv_service_subitem.setText(orderDetailEntity.getEntity().getServeOption().getName());
        }

        // Read even when success is false, so the buttons still follow the status the response
        // carries.
        status_code = orderDetailEntity.getEntity().getStatus().getCode();
        if (status_code.equals("yixiadan")) {
            btn_cancel_order.setVisibility(View.VISIBLE);
            btn_delete_order.setVisibility(View.GONE);
            btn_order_again.setVisibility(View.GONE);
            btn_evaluate_confirm.setVisibility(View.GONE);
        } else if (status_code.equals("yipaidan")) {
            // Same 180-minute window as orderView: an offset above 180 shows cancel, and 180 or
            // less hides it.
            String serveTime_date = MaDateUtil.date2TimeStamp(serveTime, "yyyy-MM-dd HH:mm:ss");
            MaDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");//当前时间
            long offectMinutes = MaDateUtil.getOffectMinutes(Long.valueOf(serveTime_date) * 1000, Long.valueOf(MaDateUtil.getTimeStamp()) * 1000);
            if (offectMinutes > 180) {
                btn_cancel_order.setVisibility(View.VISIBLE);
            } else {
                btn_cancel_order.setVisibility(View.GONE);
            }
            btn_delete_order.setVisibility(View.GONE);
            btn_order_again.setVisibility(View.GONE);
            // Dispatched package orders offer evaluate-confirm in place of the plain confirm
            // button.
            btn_evaluate_confirm.setVisibility(View.VISIBLE);
        } else if (status_code.equals("fuwukaishi") || status_code.equals("fuwuwancheng")) {
            btn_cancel_order.setVisibility(View.GONE);
            btn_delete_order.setVisibility(View.GONE);
            btn_order_again.setVisibility(View.GONE);
            btn_evaluate_confirm.setVisibility(View.VISIBLE);
        } else if (status_code.equals("yiquxiao")) {
            btn_cancel_order.setVisibility(View.GONE);
            btn_delete_order.setVisibility(View.VISIBLE);
            btn_order_again.setVisibility(View.GONE);
            btn_evaluate_confirm.setVisibility(View.GONE);
        } else if (status_code.equals("yipingjia")) {
            btn_cancel_order.setVisibility(View.GONE);
            btn_delete_order.setVisibility(View.VISIBLE);
            btn_order_again.setVisibility(View.VISIBLE);
            btn_evaluate_confirm.setVisibility(View.GONE);
        }
    }

    /**
     * 订单与套餐订单公用数据加载
     */
    public void orderAndPackage(OrderDetailEntity entity) {
        //我的评价
        if (entity.getSorderEvaluation() != null && !MaStringUtil.jsonIsEmpty(entity.getSorderEvaluation().getEvaluateDate())) {
            // The evaluation row appears only when an evaluation exists and its evaluate date is
            // not empty by MaStringUtil.jsonIsEmpty.
            ddqr_myevalute_lay.setVisibility(View.VISIBLE);
            myevalute_tv03.setText(entity.getSorderEvaluation().getContent());
            myevalute_ratingBar.setRating(entity.getSorderEvaluation().getScore());
        } else {
            ddqr_myevalute_lay.setVisibility(View.GONE);
        }

        // Order number, times, contact details, invoice, express, remark, option and pay method
        // are filled only for a successful response.
        if (entity.getSuccess()) {
            order_click_code01.setText(entity.getEntity().getOrderNumber());
            order_click_ordertime01.setText(entity.getEntity().getCreateTime());
            // Uses the serveTime field that the detail callback assigned just before this call.
            ddqr_servertime_tv.setText(serveTime);
            order_click_lianxiren01.setText(entity.getEntity().getContactMan());
            order_click_lianxidianhua01.setText(entity.getEntity().getMobilePhone());
            order_click_lianxidizhi01.setText(entity.getEntity().getAddress());
            // Invoice row: hidden when unsupported, otherwise shows need or no need from the
            // offerInvoice flag.
            if (entity.getEntity().isSupportOfferInvoice()) {
                rlyt_invoice.setVisibility(View.VISIBLE);
                boolean bill = entity.getEntity().getOfferInvoice();
                if (bill) {
                    ddqr_bill_tv.setText(R.string.need);
                } else {
                    ddqr_bill_tv.setText(R.string.no_need);
                }
            } else {
                rlyt_invoice.setVisibility(View.GONE);
            }

            // Express row follows the same rule with the deliver flag.
            if (entity.getEntity().isSupportDeliver()) {
                rlyt_express.setVisibility(View.VISIBLE);
                boolean Isdeliver = entity.getEntity().isDeliver();
                if (Isdeliver) {
                    tv_express.setText(R.string.need);
                } else {
                    tv_express.setText(R.string.no_need);
                }
            } else {
                rlyt_express.setVisibility(View.GONE);
            }

            String remark = entity.getEntity().getRemark();
            // An empty remark is shown as a single space.
            if (MaStringUtil.jsonIsEmpty(remark)) {
                ddqr_remark_tv.setText(" ");
            } else {
                ddqr_remark_tv.setText(remark);
            }

            // option_id is kept for gotoOrderSureActivity, and the option name also becomes its
            // default option label.
            option_id = "" + entity.getEntity().getServeOption().getId();
            ddqr_shouming_tv.setText(entity.getEntity().getServeOption().getName());

            //支付方式
            String payType_name = entity.getEntity().getPayType().getName();
            // The pay-method row is hidden for an empty name and for every package order.
            if (MaStringUtil.jsonIsEmpty(payType_name) || "taocan".equals(taocan)) {
                order_click_zhifufangshi_llay.setVisibility(View.GONE);
            } else {
                order_click_zhifufangshi_llay.setVisibility(View.VISIBLE);
                order_click_zhifufangshi_tv.setText(payType_name);
            }
        }
    }

    /**
     * 获取套餐再来一单
     */
    public void packageOrderAgain() {
        // GETs the package reorder data and parses the whole body with Gson; a parse failure ends
        // in onError, which only closes the dialog.
        OkHttpUtils.get().url(" https://api.example:8446/app/client/v53/agin/taocanOrder")
                .addParams("orderNumber", orderNumber)
                .addParams("token", PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback<AgainPackageOrderEntity>() {
                    @Override
                    public AgainPackageOrderEntity parseNetworkResponse(Response response, int id) throws Exception {
                        stopMyProgressDialog(); //进度条关闭
                        String con = response.body().string();
                        Gson gson = new Gson();
                        AgainPackageOrderEntity packageOrderAgainEntity = gson.fromJson(con, AgainPackageOrderEntity.class);
                        return packageOrderAgainEntity;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog(); //进度条关闭
                    }

                    @Override
                    public void onResponse(AgainPackageOrderEntity packageOrderAgainEntity, int id) {
                        // On success it builds SetMealDetails inner-class objects: one for the
                        // serve and option of the reorder, and one with the package name and
                        // number stored by packageView.
                        if (packageOrderAgainEntity.isSuccess()) {
                            Intent intent = new Intent(context, ServiceConfirActivity.class);

                            SetMealDetails setMealDetails = new SetMealDetails();
                            SetMealDetails.SetMealContent setMealContent = setMealDetails.new SetMealContent();
                            setMealContent.setServeName(packageOrderAgainEntity.getEntity().getServeName()); // 服务名
                            setMealContent.setOptionName(packageOrderAgainEntity.getEntity().getOptionName()); // 规格名
                            setMealContent.setDoServeFirstTime(packageOrderAgainEntity.getEntity().getDoServeFirstTime());
                            setMealContent.setServeId(packageOrderAgainEntity.getEntity().getServeId()); // 服务id
                            setMealContent.setOptionId(packageOrderAgainEntity.getEntity().getOptionId()); // 规格id
                            setMealContent.setDoServeLastDays(packageOrderAgainEntity.getEntity().getDoServeLastDays());
                            intent.putExtra("extar:use_set_meal_item", setMealContent);

                            SetMealDetails.Entity setMealEntity = setMealDetails.new Entity();
                            setMealEntity.setName(packageName);
                            setMealEntity.setTaocanNumber(taocanNumber);
                            intent.putExtra("extar:use_set_meal", setMealEntity);
                            // The package order number also comes from packageView, so it is null
                            // unless a successful package detail load ran first.
                            intent.putExtra("extar:use_set_meal_ordernumber", packageOrderNumber);
                            ActivityUtil.jumpToAnotherActivity((Activity) context, intent);
                        } else {
                            Toast.makeText(context, packageOrderAgainEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 系统拨号
     */
    private void callPhone() {
        // Starts from the service_call string resource and switches to "tel:" plus the order's
        // service telephone once the detail has loaded.
        Uri uri = Uri.parse(getString(R.string.service_call));
        if (orderDetailEntity != null) {
            uri = Uri.parse("tel:" + orderDetailEntity.getEntity().getServiceTelephone());
        }
        Intent it = new Intent();
        // ACTION_CALL dials at once and needs CALL_PHONE, which the dialogs request before
        // reaching this method.
        it.setAction(Intent.ACTION_CALL);
        it.setData(uri);
        startActivity(it);
    }

    /**
     * 动态权限=拨打电话回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles the 123 request from the phone dialogs; a denial or an empty result does
        // nothing, and other codes go to the superclass.
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //如果允许了
                    callPhone();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Renders the status timeline: one row per ZhuangTaiBean, with connector lines and an icon
     * that mark the first and last rows.
     */
    class OrderStateAdapter extends BaseAdapter {
        private Context context;
        private List<ZhuangTaiBean> list;
        /**
         * One holder field shared by all rows; each getView call reassigns it before use.
         */
        private ViewHolder holder;

        public OrderStateAdapter(Context context, List<ZhuangTaiBean> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Items and ids are not used by the list, so these return null and 0.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflating with a null parent ignores the root layout params of the row layout.
                convertView = LayoutInflater.from(context).inflate(R.layout.lqj_listview_ddzt_item, null);
                holder.ddzt_remark = (TextView) convertView.findViewById(R.id.ddzt_remark);
                holder.ddzt_operateTime = (TextView) convertView.findViewById(R.id.ddzt_operateTime);
                holder.ddzt_name = (TextView) convertView.findViewById(R.id.ddzt_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The icon and connector views are looked up on every call, since the holder does not
            // cache them.
            ImageView ddzt_img1111 = (ImageView) convertView.findViewById(R.id.ddzt_img1111);
            View ddzt_view_shangfang = convertView.findViewById(R.id.ddzt_view_shangfang);
            View ddzt_view_xiafang = convertView.findViewById(R.id.ddzt_view_xiafang);
            // The first row hides its upper connector, so the line starts at the first entry.
            if (position == 0) {
                ddzt_view_shangfang.setVisibility(View.INVISIBLE);
            } else {
                ddzt_view_shangfang.setVisibility(View.VISIBLE);
            }
            // The last row's lower connector and icon use the highlighted colour and image; all
            // earlier rows use the grey colour and the other icon.
            if (list.size() - 1 == position) {
                ddzt_view_xiafang.setBackgroundColor(context.getResources().getColor(R.color.lqj_red));
            } else {
                ddzt_view_xiafang.setBackgroundColor(context.getResources().getColor(R.color.huise));
            }
            holder.ddzt_remark.setText(list.get(position).getZt_remark());
            holder.ddzt_operateTime.setText(list.get(position).getZt_operateTime());
            holder.ddzt_name.setText(list.get(position).getZt_name());
            if (position == list.size() - 1) {
                ddzt_img1111.setBackgroundResource(R.mipmap.orderstatus_statusicon_s);
            } else {
                ddzt_img1111.setBackgroundResource(R.mipmap.orderstatus_statusicon_d);
            }
            return convertView;
        }

        /**
         * Caches the three text views of one row through the view tag.
         */
        private class ViewHolder {
            TextView ddzt_remark;
            TextView ddzt_operateTime;
            TextView ddzt_name;
        }
    }
}
