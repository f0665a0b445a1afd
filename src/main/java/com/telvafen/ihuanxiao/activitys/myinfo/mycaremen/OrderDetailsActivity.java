/*
 * Loads one order's details and displays them. initView reads the order number, user id and
 * associated customer id from the intent and posts them to the order details endpoint. On a
 * successful reply, onResponse stores the call list and the entity, fills the text fields through
 * updateView, and builds the state timeline through updateOrderState. A failed request only shows
 * a toast with the exception message.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.Utils.StringUtils;
import com.telvafen.ihuanxiao.adapters.OrderStateAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.OrderDetailsEntity;
import com.telvafen.ihuanxiao.common.Interfaces;
import com.telvafen.ihuanxiao.widgets.OrderStateLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrderDetailsActivity extends BaseActivity {

    TextView tv_title;
    TextView tvOrderNumber;
    TextView tvOrderdetailsState;
    TextView tvOrderName;
    TextView tvOrderCount;
    TextView tvOrderBuystate;
    TextView tvOrderMoney;

    TextView tvServiceTime;
    TextView tvServiceAddress;
    TextView tvServicePhone;
    TextView tv_lianxiren;
    TextView tvServiceRemark;
    OrderStateLayout lvOrderState;
    ScrollView slvView;
    LinearLayout llServiceRemark;
    View vLayout;
    TextView tvStateTip;
    LinearLayout ll_lianxiren;

    public String orderNumber;
    public String mobliePhone;
    /**
     * Replaced with the call list of each successful reply and used to build the state timeline.
     */
    List<OrderDetailsEntity.CallList> callList = new ArrayList<>();
    /**
     * The latest successful reply, passed to OrderStateAdapter together with the call list.
     */
    private OrderDetailsEntity orderDetailsEntity = new OrderDetailsEntity();
    private String customerId;
    private String healthUserId="";
    /**
     * Status code of the latest reply, taken from the entity's status.
     */
    String orderState;
    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.order_details_tip);
        if (getIntent() != null){
            orderNumber = getIntent().getStringExtra("extras:order_number");
            healthUserId= getIntent().getStringExtra("extras:health_care_id");
            // The completed-orders list sends an empty string here, so requests started from there
            // post an empty customerId.
            customerId= getIntent().getStringExtra("extras:extras_associated_id");
        }
        getData();
    }

    @Override
    public void initData() {
    }

    public void getData() {
        OkHttpUtils
                .post()
                .url(Interfaces.GET_ORDER_DETAILS)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("orderNumber", orderNumber)
                .addParams("healthUserId", healthUserId)
                .addParams("customerId", customerId)
                .build()
                .execute(new Callback<OrderDetailsEntity>() {
                    @Override
                    public OrderDetailsEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        OrderDetailsEntity orderDetailsEntity = new Gson().fromJson(result, OrderDetailsEntity.class);
                        return orderDetailsEntity;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(OrderDetailsEntity response, int id) {
                        if (response.isSuccess()) {
                            // The old list object is emptied before the field points at the new
                            // reply's list.
                            callList.clear();
                            callList = response.getCallList();
                            // Stored before updateView so that updateOrderState hands this reply's
                            // entity to the adapter.
                            orderDetailsEntity = response;
                            // updateView itself ends with updateOrderState, so the timeline is
                            // built again two lines below with the same list.
                            updateView(response);
                            orderState = response.getEntity().getStatus().getCode();
                            updateOrderState(callList);
                        }
                    }
                });
    }

    private void updateView(OrderDetailsEntity response) {
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        numberInstance.setMinimumFractionDigits(0);
        tvOrderNumber.setText(response.getEntity().getOrderNumber());
        tvOrderdetailsState.setText(response.getEntity().getStatus().getName());
        // With serve name "A" and option name "B" the text is "A-B". With no option name it is
        // just "A".
        if (StringUtils.isEmpty(response.getEntity().getServeOptionName())) {
            tvOrderName.setText(response.getEntity().getServeName());
        } else {
            tvOrderName.setText(response.getEntity().getServeName() + "-" + response.getEntity().getServeOptionName());
        }
        tvOrderCount.setText("x" + response.getEntity().getServeCount());
        tvOrderBuystate.setText(getString(R.string.order_buy_state) + ":" + response.getEntity().getPayType().getName());
        // The money string is parsed as a double and shown with two decimals, so "12.5" becomes
        // "¥12.50". A non-numeric string makes Double.valueOf throw NumberFormatException.
        tvOrderMoney.setText("¥" + String.format("%.2f",Double.valueOf(response.getEntity().getMoney())));
        tvServiceTime.setText(MaDateUtil.getStringByFormat(response.getEntity().getServeTime(), "yyyy-MM-dd HH:mm"));
        tvServiceAddress.setText(response.getEntity().getAddress());
        tvServicePhone.setText(response.getEntity().getMobilePhone());
        tv_lianxiren.setText(response.getEntity().getContactMan());
        // vLayout is visible only for the status codes "yipaidan" and "fuwukaishi". Every other
        // code hides it.
        if ("yipaidan".equals(response.getEntity().getStatus().getCode())){
           vLayout.setVisibility(View.VISIBLE);
        }else if ("fuwukaishi".equals(response.getEntity().getStatus().getCode())) {
            vLayout.setVisibility(View.VISIBLE);
        }else {
            vLayout.setVisibility(View.GONE);
        }
        // The remark row is shown only when the remark is non-empty, so a blank remark leaves no
        // empty row behind.
        if (!StringUtils.isEmpty(response.getEntity().getRemark())) {
            tvServiceRemark.setText(response.getEntity().getRemark());
            llServiceRemark.setVisibility(View.VISIBLE);
        } else {
            llServiceRemark.setVisibility(View.GONE);
        }
        updateOrderState(callList);
    }

    private void updateOrderState(List<OrderDetailsEntity.CallList> callList) {
        // A null or empty list clears the tip text and hides the timeline.
        if (callList !=null && callList.size()>0){
            tvStateTip.setText(getString(R.string.order_implementation));
            lvOrderState.setVisibility(View.VISIBLE);
            // Old child views are removed first, because this method runs more than once for each
            // response.
            lvOrderState.removeAllViews();
            OrderStateAdapter adapter = new OrderStateAdapter(this, callList, orderDetailsEntity);
            lvOrderState.setAdapter(adapter);
        }else {
            tvStateTip.setText("");
            lvOrderState.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
