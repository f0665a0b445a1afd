/*
 * Binds a list of OrderEntity records to order rows and starts the follow-up actions each row
 * offers. getView reuses a cached ViewHolder, fills the shared fields, and then hands the row to
 * packageView for "taocan" orders or orderView for all others. Those two methods decide which
 * action buttons show from the status code, pay type and source code. The click handlers open
 * other screens, pass "queren", "quxiao" or "delete" requests to the listeners set by the host, or
 * send a reorder request whose response opens a confirm screen. The reorder path casts the context
 * to OrderActivity, so that path needs this adapter to live in that activity.
 */
package com.telvafen.ihuanxiao.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.CurrentTimeUtils;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.Utils.StringUtils;
import com.telvafen.ihuanxiao.activitys.myinfo.orders.OrderActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.setmeal.ServiceConfirActivity;
import com.telvafen.ihuanxiao.activitys.order.EvaluationConfirmActivity;
import com.telvafen.ihuanxiao.activitys.order.OrderEvaluation;
import com.telvafen.ihuanxiao.activitys.order.OrderSureActivity;
import com.telvafen.ihuanxiao.activitys.order.PaySureActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.AgainOrderEntity;
import com.telvafen.ihuanxiao.bean.AgainPackageOrderEntity;
import com.telvafen.ihuanxiao.bean.OrderEntity;
import com.telvafen.ihuanxiao.bean.SetMealDetails;
import com.telvafen.ihuanxiao.bean.payTypeBean;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.telvafen.ihuanxiao.widgets.TimerTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Adapter for the order list. The host should register OnEditListener and OnLqjCancleListener
 * before the user taps confirm, cancel or delete, or those taps do nothing. It should also
 * register OnCallPhoneListener, which alreadyPayCancel calls with no null check.
 */
public class OrderAdapter extends BaseAdapter {
    Context context;
    /**
     * The list reference is stored as given, so getCount and getView read its current contents on
     * every call.
     */
    List<OrderEntity> list;
    boolean canBook;
    String code;
    /**
     * Gets the "queren" (confirm) and "quxiao" (cancel) requests, along with the order number and
     * source code.
     */
    private OnEditListener onEditListener;
    private OnCallPhoneListener onCallPhoneListener;
    /**
     * Gets the "delete" request, along with the order number and the order id as a string.
     */
    private OnLqjCancleListener onLqjCancleListener;
    String oldTime = "";
    OrderAdapter orderAdapter;
    public static boolean orderSure = false;//确认订单

    /**
     * Keeps the context for inflating rows, reading resources and showing dialogs. The reorder and
     * package-name code casts it to Activity, and some paths cast it to OrderActivity.
     */
    public OrderAdapter(Context context, List<OrderEntity> list) {
        super();
        this.context = context;
        this.list = list;
        orderAdapter = this;
    }

    @Override
    public int getCount() {
        // One row per list entry, read from the list each time it is called.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the OrderEntity at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the row's views so a recycled convertView skips the findViewById lookups.
     */
    private class ViewHolder {
        RelativeLayout orderitemrelay;
        TimerTextView timer_text_item;
        View order_item;
        ImageView ddlb_img;
        TextView ddlb_xdsj_tv;
        TextView ddlb_ddzt_tv;
        TextView ddlb_fwname_tv;
        TextView ddlb_fwzx_tv;
        TextView tv_service_price;
        TextView tv_confirm_order;
        TextView tv_to_pay;
        TextView tv_to_evaluate;
        TextView tv_cancel_order;
        LinearLayout orderliatView_button;
        LinearLayout ddlb_lay;
        TextView tv_delete_order;
        TextView tv_order_again;
        TextView tv_evaluate_confirm;
        TextView tv_package_name;//套餐名称
    }

    /**
     * Builds or recycles a row, fills in the text and image shared by both order kinds, and picks
     * the visibility logic by order type. It then attaches click handlers that capture this
     * position's order data.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        OrderEntity orderEntity = list.get(position);

        // A new row is inflated and its views are cached in the tag. A recycled row gets its
        // holder back from the tag instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.orderlistview, null);
            holder.orderitemrelay = (RelativeLayout) convertView.findViewById(R.id.orderitemrelay);
            holder.order_item = convertView.findViewById(R.id.order_item);
            holder.ddlb_img = (ImageView) convertView.findViewById(R.id.ddlb_img);
            holder.ddlb_xdsj_tv = (TextView) convertView.findViewById(R.id.ddlb_xdsj_tv);
            holder.ddlb_ddzt_tv = (TextView) convertView.findViewById(R.id.ddlb_ddzt_tv);
            holder.ddlb_fwname_tv = (TextView) convertView.findViewById(R.id.ddlb_fwname_tv);
            holder.ddlb_fwzx_tv = (TextView) convertView.findViewById(R.id.ddlb_fwzx_tv);
            holder.tv_service_price = (TextView) convertView.findViewById(R.id.tv_service_price);
            holder.tv_confirm_order = (TextView) convertView.findViewById(R.id.tv_confirm_order);
            holder.tv_to_pay = (TextView) convertView.findViewById(R.id.tv_to_pay);
            holder.tv_to_evaluate = (TextView) convertView.findViewById(R.id.tv_to_evaluate);
            holder.tv_cancel_order = (TextView) convertView.findViewById(R.id.tv_cancel_order);
            holder.tv_delete_order = (TextView) convertView.findViewById(R.id.tv_delete_order);
            holder.orderliatView_button = (LinearLayout) convertView.findViewById(R.id.orderliatView_button);
            holder.ddlb_lay = (LinearLayout) convertView.findViewById(R.id.ddlb_lay);
            holder.tv_order_again = (TextView) convertView.findViewById(R.id.tv_order_again);
            holder.timer_text_item = (TimerTextView) convertView.findViewById(R.id.timer_text_item);
            // The timer's tag holds the id of the order currently bound to this row. The timer
            // callback in orderView compares against it to notice that the row has been recycled
            // for another order.
            holder.timer_text_item.setTag(orderEntity.getId());

            holder.tv_evaluate_confirm = (TextView) convertView.findViewById(R.id.tv_evaluate_confirm);
            holder.tv_package_name = (TextView) convertView.findViewById(R.id.tv_package_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Re-tagging on reuse is what makes the old order's timer callback fail its id check
            // and stop.
            holder.timer_text_item.setTag(orderEntity.getId());
        }

        // When the serve option name is empty in the jsonIsEmpty sense, the option text is hidden
        // and the name line and its layout are invalidated so they lay out again without it.
        if (MaStringUtil.jsonIsEmpty(orderEntity.getServeOption().getName())) {

            holder.ddlb_fwzx_tv.setVisibility(View.GONE);
            holder.ddlb_fwname_tv.invalidate();
            holder.ddlb_lay.invalidate();
        } else {
            holder.ddlb_fwzx_tv.setVisibility(View.VISIBLE);
            holder.ddlb_fwzx_tv.setText(orderEntity.getServeOption().getName());
        }
        // The first row hides order_item and every later row shows it. Both cases are set because
        // recycled rows keep their old visibility.
        if (position == 0) {
            holder.order_item.setVisibility(View.GONE);
        } else {
            holder.order_item.setVisibility(View.VISIBLE);
        }

        // Applies a stroke selector to the package-name label on every bind, whether or not the
        // label ends up visible.
        ButtonSelector.setStrokeSelector((Activity) context, holder.tv_package_name, 1, R.color.Transpant, R.color.Transpant, R.color.Transpant, R.color.color_2, 0.5f);


        // Splits the countdown into minutes and seconds in the last two slots of the time array.
        // For example, 125 gives {0, 0, 2, 5}.
        int timecount = orderEntity.getAttributes().getCountDown();
        long[] time = {0, 0, timecount / 60, timecount % 60};

        holder.ddlb_fwname_tv.setText(orderEntity.getServe().getName());

        // The creation time is formatted by CurrentTimeUtils before it is shown.
        String order_time = CurrentTimeUtils.formatDateTime(orderEntity.getCreateTime());
        holder.ddlb_xdsj_tv.setText(order_time);
        holder.ddlb_ddzt_tv.setText(orderEntity.getAttributes().getStatus());

        canBook = orderEntity.getServe().getCanBook();
        code = orderEntity.getStatus().getCode();

        // Only the exact type "taocan" takes the package layout; any other value, including null,
        // takes the normal order layout.
        if ("taocan".equals(orderEntity.getOrderType())) {
            packageView(holder, orderEntity);
        } else {
            orderView(holder, orderEntity, time);
        }

        // The service photo is loaded with no-cache display options, and
        // R.mipmap.default_img_25_14 is the placeholder.
        ImageLoader.getInstance().displayImage(orderEntity.getServe().getFullAppPhoto(), holder.ddlb_img, ImageLoaderUtils.getDisplayImageOptionsNoCache(R.mipmap.default_img_25_14));

        // These values are captured as finals so the click handlers below use this position's
        // order even after the row is recycled.
        final String orderNumber = orderEntity.getOrderNumber();
        final String Id = orderEntity.getId() + "";
        final String serveId = orderEntity.getServe().getId() + "";
        final String paycode = orderEntity.getPayType().getCode();
        final String s1 = orderEntity.getServeOption().getId() + "";

        // Orders with the status codes "yishixiao", "yituikuan", "yiquxiao" or "yipingjia" show
        // their status in grey (0xff999999). All other codes show it in lqj_red.
        if (orderEntity.getStatus().getCode().equals("yishixiao") || orderEntity.getStatus().getCode().equals("yituikuan") || orderEntity.getStatus().getCode().equals("yiquxiao") || orderEntity.getStatus().getCode().equals("yipingjia")) {
            holder.ddlb_ddzt_tv.setTextColor(0xff999999);
        } else {
            holder.ddlb_ddzt_tv.setTextColor(context.getResources().getColor(R.color.lqj_red));
        }
        /**
         * 去评价按钮的点击事件
         */
        holder.tv_to_evaluate.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(context, OrderEvaluation.class);
                it.putExtra("orderNumber", orderNumber);
                it.putExtra("serveId", serveId);
                // Saves the order number, pay code and serve id to preferences before opening the
                // evaluation screen.
                remember(orderNumber, paycode, serveId);
                context.startActivity(it);
            }
        });
        /**
         * 去支付按钮的点击事件
         */

        holder.tv_to_pay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(context,
                        PaySureActivity.class);
                // Sets the global pay type to "SERVICE" before opening the pay screen, so the
                // screen that opens finds it already set.
                PgyApplication.PAY_TYPE = "SERVICE";
                it.putExtra("orderNumber", orderNumber);
                context.startActivity(it);
            }
        });

        /**
         * 确认按钮的点击事件
         */
        holder.tv_confirm_order.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Asks for confirmation first; only the positive button sends "queren" to the edit
                // listener.
                final AlertDialog builder = new AlertDialog(context);
                builder.builder();
                builder.setTitle(context.getString(R.string.confirm_order));
                builder.setMsg(context.getString(R.string.click_yes));
                builder.setPositiveButton(context.getString(R.string.yes), new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // A missing listener or order number makes the positive button do nothing.
                        if (orderNumber != null && onEditListener != null) {
                            onEditListener.onEdit("queren", orderNumber, orderEntity.getSource().getCode());
                        }
                    }
                });
                builder.setNegativeButton(context.getString(R.string.no), new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });
                builder.show();
            }
        });

        /**
         * 取消订单按钮的点击事件
         */
        holder.tv_cancel_order.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Orders that are "yizhifu" or "yipaidan" go to the phone dialog. Any other status
                // gets the plain cancel confirmation.
                if (orderEntity.getStatus().getCode().equals("yizhifu") || orderEntity.getStatus().getCode().equals("yipaidan")) {
                    alreadyPayCancel(orderEntity);
                } else {
                    alreadyOrderCancel(orderEntity, orderNumber);
                }
            }
        });


        /**
         * 删除订单按钮的点击事件
         */
        holder.tv_delete_order.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Delete also asks first. The positive button sends "delete" together with the
                // order id as a string.
                AlertDialog builder = new AlertDialog(context);
                builder.builder();
                builder.setTitle(context.getString(R.string.delete_order));
                builder.setMsg(context.getString(R.string.click_yes3));
                builder.setPositiveButton(context.getString(R.string.yes), new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Id is built by string concatenation, so it is never null. The check only
                        // matters for orderNumber and the listener.
                        if (Id != null && orderNumber != null && onLqjCancleListener != null) {
                            onLqjCancleListener.onLqjCancle("delete", orderNumber, Id);
                        }
                    }
                });
                builder.setNegativeButton(context.getString(R.string.no), new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }


                }).show();
            }
        });

        /*
          订单再次下单
         */
        holder.tv_order_again.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // With no network a HttpDialog is shown and no request is made. With a network the
                // progress dialog starts and is stopped by the request callbacks.
                if (HttpJudGe.isNetworkConnected(context)) {//判断是否有可用网络连接

                    ((OrderActivity) context).startMyProgressDialog(context);//加载条

                    // The reorder endpoint is chosen by the same "taocan" order type check used
                    // for the row layout.
                    if ("taocan".equals(orderEntity.getOrderType())) {
                        packageOrderAgain(orderNumber, orderEntity);
                    } else {
                        orderAgain(orderNumber, orderEntity);
                    }
                } else {
                    new HttpDialog().show(context);
                }

            }
        });

        /*
          套餐确认
         */
        holder.tv_evaluate_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context,
                        EvaluationConfirmActivity.class);
                intent.putExtra("orderNumber", orderNumber);
                intent.putExtra("serveId", serveId);
                // Stores the same preference values as the evaluate button, then opens the confirm
                // screen through ActivityUtil.
                remember(orderNumber, paycode, serveId);
                ActivityUtil.jumpToAnotherActivity((Activity) context, intent);
            }
        });
        return convertView;
    }

    /*
      订单再次下单
     */
    public void orderAgain(String orderNumber, final OrderEntity orderEntity) {
        // Sends a GET with the order number and the user's token, parses the body with Gson into
        // AgainOrderEntity, and opens the order-sure screen when the response reports success.
        OkHttpUtils
                .get()
                .url(" https://api.example:8446/app/ihuanxiao/v53/again/order")
                .addParams("orderNumber", orderNumber)
                .addParams("token", PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback<AgainOrderEntity>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ((OrderActivity) context).stopMyProgressDialog();

                    }

                    @Override
                    public AgainOrderEntity parseNetworkResponse(Response response, int id) throws Exception {
                        ((OrderActivity) context).stopMyProgressDialog();

                        String string = response.body().string();
                        AgainOrderEntity orderentity = new Gson().fromJson(string, AgainOrderEntity.class);
                        return orderentity;
                    }

                    @Override
                    public void onResponse(AgainOrderEntity response, int id) {
                        // A failed reorder shows the server's message as a toast.
                        if (response.getSuccess()) {
                            gotoOrderSureActivity(response, orderEntity);

                        } else {
                            Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /*
    套餐再次下单
    */
    public void packageOrderAgain(String orderNumber,
                                  final OrderEntity orderEntity) {
        // Works the same way as orderAgain, but calls the package reorder endpoint and turns a
        // successful response into the extras ServiceConfirActivity reads.
        OkHttpUtils
                .get()
                .url(" https://api.example:8446/app/ihuanxiao/v53/agin/taocanOrder")
                .addParams("orderNumber", orderNumber)
                .addParams("token", PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback<AgainPackageOrderEntity>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ((OrderActivity) context).stopMyProgressDialog();

                    }


                    @Override
                    public AgainPackageOrderEntity parseNetworkResponse(Response response, int id) throws Exception {
                        ((OrderActivity) context).stopMyProgressDialog();
                        String string = response.body().string();
                        AgainPackageOrderEntity orderentity = new Gson().fromJson(string, AgainPackageOrderEntity.class);
                        return orderentity;
                    }

                    @Override
                    public void onResponse(AgainPackageOrderEntity response, int id) {
                        if (response.isSuccess()) {
                            Intent intent = new Intent(
                                    context,
                                    ServiceConfirActivity.class);
                            // SetMealContent and Entity are inner classes, so each needs a new
                            // outer SetMealDetails instance to be created.
                            SetMealDetails.SetMealContent item = new SetMealDetails().new SetMealContent();
                            item.setServeName(response.getEntity().getServeName());
                            item.setOptionName(response.getEntity()
                                    .getOptionName());

                            item.setDoServeFirstTime(response.getEntity()
                                    .getDoServeFirstTime());
                            item.setServeId(response.getEntity().getServeId());
                            item.setOptionId(response.getEntity().getOptionId());

                            item.setDoServeLastDays(response.getEntity()
                                    .getDoServeLastDays());

                            // The extra keys are spelled "extar:" and must match what the
                            // receiving activity reads.
                            intent.putExtra("extar:use_set_meal_item", item);

                            SetMealDetails.Entity entity = new SetMealDetails().new Entity();
                            entity.setName(response.getEntity().getName());

                            entity.setTaocanNumber(response.getEntity()
                                    .getTaocanNumber());

                            intent.putExtra("extar:use_set_meal", entity);

                            // The order number passed on is the one inside the row's taocan order,
                            // not the one returned by the response.
                            intent.putExtra("extar:use_set_meal_ordernumber", orderEntity.getTaocanOrder().getOrderNumber());
                            ActivityUtil.jumpToAnotherActivity((Activity) context, intent);
                        } else {
                            Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sets up the countdown and the button visibilities for a normal (non-package) order. Each
     * branch sets every button it cares about, because recycled rows keep the visibility from
     * their previous order.
     */
    public void orderView(ViewHolder holder, final OrderEntity orderEntity, long[] time) {

        holder.tv_evaluate_confirm.setVisibility(View.GONE);
        holder.tv_package_name.setVisibility(View.GONE);
        holder.tv_service_price.setVisibility(View.VISIBLE);
        holder.tv_confirm_order.setVisibility(View.GONE);
        // A non-zero countdown shows the timer area and starts a timer. Zero hides that area and
        // starts no timer.
        if (orderEntity.getAttributes().getCountDown() != 0) {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddhhmmss");
            oldTime = df.format(new Date());
            holder.orderitemrelay.setVisibility(View.VISIBLE);

            // The timer starts from the minutes and seconds computed in getView.
            holder.timer_text_item.setTimes(time);

            holder.timer_text_item.setOnTimerTextListener(new TimerTextView.OnTimerTextListener() {

                @Override
                public void onTimer(String strTime) {


                    // This runs only while the row still shows this order, meaning the timer tag
                    // equals the order id, and the timer is running. Otherwise the row has been
                    // rebound to another order.
                    if (holder.timer_text_item.getTag().equals(orderEntity.getId()) && holder.timer_text_item.isRun()) {
                        long count = 0;

                        // getDate holds the time of the previous tick. Zero means there has been
                        // no tick yet, so no elapsed time is counted.
                        if (orderEntity.getDate() > 0) {

                            count = System.currentTimeMillis() - orderEntity.getDate();
                        }
                        // Records this tick's time so the next tick or a later rebind can work out
                        // how much time has passed.
                        orderEntity.setDate(System.currentTimeMillis());
                        if (orderEntity.isL()) {
                            // The flag is set when the timer was stopped because the row was
                            // recycled, and this subtracts the seconds missed since then. For
                            // example, strTime "290" with 40 000 ms elapsed stores 250. The result
                            // is clamped at 0.
                            orderEntity.getAttributes().setCountDown(Math.max(0, (int) (Integer.parseInt(strTime) - count / 1000)));
                            orderEntity.setL(false);

                        } else {

                            // On a normal tick the timer's text is parsed as whole seconds and
                            // stored as the order's countdown.
                            orderEntity.getAttributes().setCountDown(Integer.parseInt(strTime));
                        }
                        int timecount = orderEntity.getAttributes().getCountDown();
                        // Feeds the stored countdown back into the timer so the displayed value
                        // and the entity stay in step.
                        long[] time = {0, 0, timecount / 60, timecount % 60};
                        holder.timer_text_item.setTimes(time);
                    } else {
                        // A recycled row stops this order's timer and marks the order, so the time
                        // that passes until it is shown again gets subtracted.
                        holder.timer_text_item.stopRun();
                        orderEntity.setL(true);

                    }


                }
            });
            holder.timer_text_item.beginRun();
        } else {
            // The timestamp is recorded even when there is no countdown.
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddhhmmss");
            oldTime = df.format(new Date());
            holder.orderitemrelay.setVisibility(View.GONE);

        }
        if (orderEntity.getServe().getCanBook()) {
            if (!(orderEntity.getStatus().getCode().equals("yixiadan"))) {


            }
        }

        // Cash ("xianjin") orders start with confirm and cancel visible. The status chain below
        // overrides this for every status except "yixiadan", whose branch skips cash orders, and
        // "yizhifu", whose branch leaves the confirm button untouched.
        if (orderEntity.getPayType().getCode().equals("xianjin")) {
            holder.orderliatView_button.setVisibility(View.VISIBLE);
            holder.tv_confirm_order.setVisibility(View.VISIBLE);
            holder.tv_cancel_order.setVisibility(View.VISIBLE);
            holder.tv_to_pay.setVisibility(View.GONE);
            holder.tv_to_evaluate.setVisibility(View.GONE);
            holder.tv_delete_order.setVisibility(View.GONE);
            holder.tv_order_again.setVisibility(View.GONE);
        }


        // Refund-related statuses hide the whole button bar and every button.
        if (orderEntity.getStatus().getCode().equals("shenqingtuikuan") || orderEntity.getStatus().getCode().equals("tuikuanyishouli") || orderEntity.getStatus().getCode().equals("tuikuanweishouli")) {

            holder.orderliatView_button.setVisibility(View.GONE);
            holder.tv_confirm_order.setVisibility(View.GONE);
            holder.tv_to_pay.setVisibility(View.GONE);
            holder.tv_cancel_order.setVisibility(View.GONE);
            holder.tv_to_evaluate.setVisibility(View.GONE);
            holder.tv_delete_order.setVisibility(View.GONE);
            holder.tv_order_again.setVisibility(View.GONE);

        } else {
            if (orderEntity.getStatus().getCode().equals("yipingjia")) {
                holder.orderliatView_button.setVisibility(View.VISIBLE);
                holder.tv_confirm_order.setVisibility(View.GONE);
                holder.tv_to_pay.setVisibility(View.GONE);
                holder.tv_cancel_order.setVisibility(View.GONE);
                holder.tv_to_evaluate.setVisibility(View.GONE);
                holder.tv_delete_order.setVisibility(View.VISIBLE);

                // Order-again appears only when the order's area project code equals the current
                // area's project id.
                if (orderEntity.getAreaProjectCode().equals(PgyApplication.currentArea.getProjectId())) {
                    holder.tv_order_again.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_order_again.setVisibility(View.GONE);
                }
            } else if (orderEntity.getStatus().getCode().equals("yituikuan") || orderEntity.getStatus().getCode().equals("yiquxiao") || orderEntity.getStatus().getCode().equals("yishixiao")) {
                holder.orderliatView_button.setVisibility(View.VISIBLE);
                holder.tv_confirm_order.setVisibility(View.GONE);
                holder.tv_to_pay.setVisibility(View.GONE);
                holder.tv_cancel_order.setVisibility(View.GONE);
                holder.tv_to_evaluate.setVisibility(View.GONE);
                holder.tv_delete_order.setVisibility(View.VISIBLE);
                holder.tv_order_again.setVisibility(View.GONE);
            } else if (orderEntity.getStatus().getCode().equals("yizhifu")) {

                // tv_confirm_order is not set here, so it stays GONE from the default above, or
                // VISIBLE if the cash block set it.
                holder.orderliatView_button.setVisibility(View.VISIBLE);
                holder.tv_to_evaluate.setVisibility(View.GONE);
                holder.tv_to_pay.setVisibility(View.GONE);
                holder.tv_cancel_order.setVisibility(View.VISIBLE);
                holder.tv_delete_order.setVisibility(View.GONE);
                holder.tv_order_again.setVisibility(View.GONE);

            } else if (orderEntity.getStatus().getCode().equals("yipaidan")) {
                // Dispatched orders show confirm, and show cancel only while there is enough lead
                // time before the serve time.
                holder.orderliatView_button.setVisibility(View.VISIBLE);
                holder.tv_to_evaluate.setVisibility(View.GONE);
                holder.tv_confirm_order.setVisibility(View.VISIBLE);
                holder.tv_to_pay.setVisibility(View.GONE);
                holder.tv_order_again.setVisibility(View.GONE);

                String serveTime = MaDateUtil.date2TimeStamp(orderEntity.getServeTime(), "yyyy-MM-dd HH:mm:ss");//服务时间
                // Cancel shows when MaDateUtil.getOffectMinutes, given the serve timestamp and the
                // current timestamp each multiplied by 1000, returns more than 180. At 180 or less
                // it is hidden. alreadyPayCancel uses the same test.
                if (MaDateUtil.getOffectMinutes((Long.valueOf(serveTime) * 1000), (Long.valueOf(MaDateUtil.getTimeStamp()) * 1000)) > 180) {
                    holder.tv_cancel_order.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_cancel_order.setVisibility(View.GONE);
                }
                holder.tv_delete_order.setVisibility(View.GONE);
            } else if (orderEntity.getStatus().getCode().equals("fuwukaishi") || orderEntity.getStatus().getCode().equals("fuwuwancheng")) {
                // Orders that are started or finished can be confirmed but not cancelled or
                // deleted.
                holder.orderliatView_button.setVisibility(View.VISIBLE);
                holder.tv_to_evaluate.setVisibility(View.GONE);
                holder.tv_confirm_order.setVisibility(View.VISIBLE);
                holder.tv_to_pay.setVisibility(View.GONE);
                holder.tv_cancel_order.setVisibility(View.GONE);
                holder.tv_delete_order.setVisibility(View.GONE);
                holder.tv_order_again.setVisibility(View.GONE);
            } else if (orderEntity.getStatus().getCode().equals("yiqueren")) {
                // Confirmed orders offer only the evaluate button.
                holder.orderliatView_button.setVisibility(View.VISIBLE);
                holder.tv_to_evaluate.setVisibility(View.VISIBLE);
                holder.tv_confirm_order.setVisibility(View.GONE);
                holder.tv_to_pay.setVisibility(View.GONE);
                holder.tv_cancel_order.setVisibility(View.GONE);
                holder.tv_delete_order.setVisibility(View.GONE);
                holder.tv_order_again.setVisibility(View.GONE);
            } else if (orderEntity.getStatus().getCode().equals("yixiadan")) {
                // Unpaid non-cash orders show pay and cancel. Cash orders keep the settings from
                // the cash block above.
                if (!orderEntity.getPayType().getCode().equals("xianjin")) {

                    holder.orderliatView_button.setVisibility(View.VISIBLE);
                    holder.tv_confirm_order.setVisibility(View.GONE);
                    holder.tv_cancel_order.setVisibility(View.VISIBLE);
                    holder.tv_to_pay.setVisibility(View.VISIBLE);
                    holder.tv_to_evaluate.setVisibility(View.GONE);
                    holder.tv_service_price.setVisibility(View.VISIBLE);
                    holder.tv_delete_order.setVisibility(View.GONE);
                    holder.tv_order_again.setVisibility(View.GONE);
                }

            } else {
                // Any status not listed hides the bar, every button and the price.
                holder.orderliatView_button.setVisibility(View.GONE);
                holder.tv_confirm_order.setVisibility(View.GONE);
                holder.tv_cancel_order.setVisibility(View.GONE);
                holder.tv_to_pay.setVisibility(View.GONE);
                holder.tv_to_evaluate.setVisibility(View.GONE);
                holder.tv_service_price.setVisibility(View.GONE);
                holder.tv_delete_order.setVisibility(View.GONE);
                holder.tv_order_again.setVisibility(View.GONE);
            }
        }

        //来源为平台的进行中订单不显示确认按钮
        if ("shipingtai".equals(orderEntity.getSource().getCode()) && (orderEntity.getStatus().getCode().equals("yixiadan") || orderEntity.getStatus().getCode().equals("yipaidan") || orderEntity.getStatus().getCode().equals("fuwukaishi") || orderEntity.getStatus().getCode().equals("yizhifu"))) {
            // Runs after the status chain so that it has the final say on the confirm button.
            holder.tv_confirm_order.setVisibility(View.GONE);
        }


        // The price is always set, even when the branch above has hidden it.
        holder.tv_service_price.setText("¥ " + StringUtils.format3(orderEntity.getMoney()));

    }

    /**
     * Sets the visibilities for a package order. It always hides the countdown, price, pay,
     * confirm and evaluate buttons, shows the package name, and then chooses cancel, delete,
     * order-again and package-confirm by status code.
     */
    public void packageView(ViewHolder holder, OrderEntity orderEntity) {
        holder.orderitemrelay.setVisibility(View.GONE);
        holder.tv_service_price.setVisibility(View.GONE);
        holder.tv_to_pay.setVisibility(View.GONE);
        holder.tv_confirm_order.setVisibility(View.GONE);
        holder.tv_to_evaluate.setVisibility(View.GONE);
        holder.tv_package_name.setVisibility(View.VISIBLE);
        holder.tv_package_name.setText(orderEntity.getTaocanOrder().getTaocan().getName());
        // Package orders can be cancelled in "yixiadan" and "yizhifu" with no time check.
        if (orderEntity.getStatus().getCode().equals("yixiadan")) {//已下单
            holder.orderliatView_button.setVisibility(View.VISIBLE);
            holder.tv_cancel_order.setVisibility(View.VISIBLE);
            holder.tv_delete_order.setVisibility(View.GONE);
            holder.tv_order_again.setVisibility(View.GONE);
            holder.tv_evaluate_confirm.setVisibility(View.GONE);
        } else if (orderEntity.getStatus().getCode().equals("yizhifu")) {//已支付
            holder.orderliatView_button.setVisibility(View.VISIBLE);
            holder.tv_cancel_order.setVisibility(View.VISIBLE);
            holder.tv_delete_order.setVisibility(View.GONE);
            holder.tv_order_again.setVisibility(View.GONE);
            holder.tv_evaluate_confirm.setVisibility(View.GONE);
        } else if (orderEntity.getStatus().getCode().equals("yipaidan")) {//已派单
            holder.orderliatView_button.setVisibility(View.VISIBLE);
            String serveTime = MaDateUtil.date2TimeStamp(orderEntity.getServeTime(), "yyyy-MM-dd HH:mm:ss");//服务时间
            // Uses the same 180 rule as orderView, so the cancel button a package row shows
            // matches what alreadyPayCancel will allow.
            if (MaDateUtil.getOffectMinutes((Long.valueOf(serveTime) * 1000), (Long.valueOf(MaDateUtil.getTimeStamp()) * 1000)) > 180) {
                holder.tv_cancel_order.setVisibility(View.VISIBLE);
            } else {
                holder.tv_cancel_order.setVisibility(View.GONE);
            }
            holder.tv_delete_order.setVisibility(View.GONE);
            holder.tv_order_again.setVisibility(View.GONE);
            // The package-confirm button appears for "yipaidan", "fuwukaishi" and "fuwuwancheng".
            holder.tv_evaluate_confirm.setVisibility(View.VISIBLE);
        } else if (orderEntity.getStatus().getCode().equals("fuwukaishi") || orderEntity.getStatus().getCode().equals("fuwuwancheng")) {//服务开始, 服务完成
            holder.orderliatView_button.setVisibility(View.VISIBLE);
            holder.tv_cancel_order.setVisibility(View.GONE);
            holder.tv_delete_order.setVisibility(View.GONE);
            holder.tv_order_again.setVisibility(View.GONE);
            holder.tv_evaluate_confirm.setVisibility(View.VISIBLE);
        } else if (orderEntity.getStatus().getCode().equals("yiquxiao")) {
            holder.orderliatView_button.setVisibility(View.VISIBLE);
            holder.tv_cancel_order.setVisibility(View.GONE);
            holder.tv_delete_order.setVisibility(View.VISIBLE);
            holder.tv_order_again.setVisibility(View.GONE);
            holder.tv_evaluate_confirm.setVisibility(View.GONE);
        } else if (orderEntity.getStatus().getCode().equals("yipingjia")) {
            holder.orderliatView_button.setVisibility(View.VISIBLE);
            holder.tv_cancel_order.setVisibility(View.GONE);
            holder.tv_delete_order.setVisibility(View.VISIBLE);
            holder.tv_order_again.setVisibility(View.VISIBLE);
            holder.tv_evaluate_confirm.setVisibility(View.GONE);
        } else {
            // Any other status hides the bar and every package button.
            holder.orderliatView_button.setVisibility(View.GONE);
            holder.tv_cancel_order.setVisibility(View.GONE);
            holder.tv_delete_order.setVisibility(View.GONE);
            holder.tv_order_again.setVisibility(View.GONE);
            holder.tv_evaluate_confirm.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the cancel confirmation for orders outside the paid or dispatched states. The positive
     * button sends "quxiao" with the order number and source code to the edit listener.
     */
    public void alreadyOrderCancel(final OrderEntity orderEntity, final String orderNumber) {
        final AlertDialog builder = new AlertDialog(context);
        builder.builder();
        builder.setTitle(context.getString(R.string.cancel_order));
        // The message is chosen by comparing the status display name to a fixed literal; any other
        // name, including null, gets the second message.
        if ("未支付".equals(orderEntity.getStatus().getName())) {
            builder.setMsg(context.getString(R.string.click_yes2));
        } else {
            builder.setMsg(context.getString(R.string.click_yes2_1));
        }

        builder.setPositiveButton(context.getString(R.string.yes), new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (orderNumber != null && onEditListener != null) {
                    onEditListener.onEdit("quxiao", orderNumber, orderEntity.getSource().getCode());
                }
            }
        });
        builder.setNegativeButton(context.getString(R.string.no), new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * Handles cancel for paid or dispatched orders. Instead of sending a cancel request, it shows
     * the service phone number and lets the user call it.
     */
    public void alreadyPayCancel(final OrderEntity orderEntity) {
        // A dispatched order that is within the limit gets only a toast, and the method returns
        // before any dialog is built.
        if (orderEntity.getStatus().getCode().equals("yipaidan")) {
            String serveTime = MaDateUtil.date2TimeStamp(orderEntity.getServeTime(), "yyyy-MM-dd HH:mm:ss");//服务时间
            String cuttentTime = MaDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
            // Returns when the offset is 180 or less. For example, 181 passes through to the
            // dialog and 180 stops here.
            if (MaDateUtil.getOffectMinutes((Long.valueOf(serveTime) * 1000), (Long.valueOf(MaDateUtil.getTimeStamp()) * 1000)) <= 180) {
                Toast.makeText(context, R.string.click_tip, Toast.LENGTH_LONG).show();
                return;
            }
        }

        final AlertDialog builder = new AlertDialog(context);
        builder.builder();
        builder.setTitle(context.getString(R.string.cancel_order));
        String str;
        // The message text depends on whether the order is dispatched or only paid.
        if (orderEntity.getStatus().getCode().equals("yipaidan")) {
            str = context.getResources().getString(R.string.click_yes2_3);
        } else {
            str = context.getResources().getString(R.string.click_yes2_2);
        }
        // String.format fills the service telephone into the resource text.
        str = String.format(str, orderEntity.getServiceTelephone());
        builder.setMsg(str);
        builder.setPositiveButton(context.getString(R.string.sure), new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming hands the phone number to the host's callPhone, which must be set
                // before this runs.
                onCallPhoneListener.callPhone(orderEntity.getServiceTelephone());
            }
        });
        builder.setNegativeButton(context.getString(R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();
    }

    /**
     * Setting null turns off the delete action.
     */
    public void setOnLqjCancleListener(OnLqjCancleListener onLqjCancleListener) {
        this.onLqjCancleListener = onLqjCancleListener;
    }

    /**
     * Setting null turns off the confirm and cancel actions.
     */
    public void setOnEditListener(OnEditListener listener) {
        this.onEditListener = listener;
    }

    public interface OnEditListener {

        /**
         * actionType is "queren" or "quxiao". source is the order's source code.
         */
        public void onEdit(String actionType, String orderNumber, String source);
    }

    /**
     * Writes the last chosen order's number, pay code and serve id into the "orderNumber_sp"
     * preferences, replacing earlier values. Only the most recent order is kept.
     */
    private void remember(String orderNumber, String payCode, String ServeId) {

        //获得SharedPreferences的实例 orderNumber_sp是文件名
        SharedPreferences sp_orderNumber = context.getSharedPreferences("orderNumber_sp", Context.MODE_PRIVATE);

        //Editor类实现对SharedPreferences文件的修改操作。
        SharedPreferences.Editor edit = sp_orderNumber.edit();
        edit.putString("orderNumber",
                orderNumber);
        edit.putString("payCode",
                payCode);
        edit.putString("ServeId",
                ServeId);
        // commit writes synchronously before the next activity starts, so the saved values are on
        // disk first.
        edit.commit();
    }

    private OnTimerTextListener onTimerTextListener;

    /**
     * Callback type with the remaining seconds as text plus an order id. It is separate from
     * TimerTextView's own listener that orderView uses.
     */
    public interface OnTimerTextListener {

        public void onTimer(String strTime, int orderId);
    }

    public void setOnTimerTextListener(OnTimerTextListener onTimerTextListener) {

        this.onTimerTextListener = onTimerTextListener;
    }

    /**
     * actionType is "delete" in this adapter. id is the order id as a string.
     */
    public interface OnLqjCancleListener {

        public void onLqjCancle(String actionType, String orderNumber, String id);
    }

    /**
     * 订单再次下单成功，跳转回下单页面
     */
    public void gotoOrderSureActivity(AgainOrderEntity againOrderEntity, OrderEntity orderEntity) {
        // Builds the extras that OrderSureActivity reads for a repeat order, mostly from the
        // reorder response plus the option name from the old order.
        Intent intent = new Intent(context, OrderSureActivity.class);
        // The discounted price and the amount to pay both start at the response's total price.
        intent.putExtra("youhuijia", "" + againOrderEntity.getTotalPrice());
        intent.putExtra("yingfu", "" + againOrderEntity.getTotalPrice());
        intent.putExtra("canBook", againOrderEntity.getEntity().getCanBook());
        intent.putExtra("offerInvoice", againOrderEntity.getEntity().getOfferInvoice());
        intent.putExtra("canOfflinePay", againOrderEntity.getEntity().getCanOfflinePay());
        intent.putExtra("fuwuming", againOrderEntity.getEntity().getName());
        intent.putExtra("shichangjia", "" + againOrderEntity.getEntity().getMarketPrice());
        intent.putExtra("option_select", orderEntity.getServeOption().getName());
        intent.putExtra("Isdeliver", againOrderEntity.getEntity().isDeliver());
        intent.putExtra("shuliang", "" + againOrderEntity.getCount());
        intent.putExtra("Id", "" + againOrderEntity.getEntity().getId());
        // serve_state is added only for the category code "xueyaji".
        if ("xueyaji".equals(againOrderEntity.getEntity().getCategory().getCode())) {
            intent.putExtra("serve_state", true);
        }
        // Puts option_Id from the old order's id first. It is replaced below only when an option
        // name matches.
        intent.putExtra("option_Id", orderEntity.getId());
        intent.putExtra("areaProjectCode", againOrderEntity.getEntity().getAreaProjectCode());
        intent.putExtra("supportMemberCard", againOrderEntity.getEntity().isSupportMemberCard());
        ArrayList<payTypeBean> payType_list = new ArrayList<payTypeBean>();
        // Copies each returned pay type into a payTypeBean with its id as a string, so the list
        // can be put into the Intent.
        for (int i = 0; i < againOrderEntity.getPayType().size(); i++) {
            payTypeBean bean = new payTypeBean(againOrderEntity.getPayType().get(i).getName(), againOrderEntity.getPayType().get(i).getCode(), againOrderEntity.getPayType().get(i).getId() + "");
            payType_list.add(bean);
        }
        intent.putExtra("payType_list", payType_list);
        intent.putExtra("doServeFirstTime", "" + againOrderEntity.getEntity().getDoServeFirstTime());
        intent.putExtra("doServeLastDays", "" + againOrderEntity.getEntity().getDoServeLastDays());
        intent.putExtra("balanceAmount", againOrderEntity.getBalanceAmount());
        // Options may be null, and then the values set above are kept.
        if (againOrderEntity.getEntity().getOptions() != null) {
            for (int i = 0; i < againOrderEntity.getEntity().getOptions().size(); i++) {
                AgainOrderEntity.Options options = againOrderEntity.getEntity().getOptions().get(i);
                // Matches options to the old order by name. When several match, the last one's id
                // and market price win. The concatenation turns a null name into "null" rather
                // than throwing.
                if (("" + againOrderEntity.getEntity().getOptions().get(i).getName()).equals(orderEntity.getServeOption().getName())) {
                    intent.putExtra("option_Id", "" + options.getId());
                    intent.putExtra("shichangjia", "" + options.getMarketPrice());
                }
            }
        }
        intent.putExtra("state", "service");
        ActivityUtil.jumpToAnotherActivity((Activity) context, intent);
    }

    /**
     * Implemented by the host to start a phone call to the given number.
     */
    public interface OnCallPhoneListener {
        void callPhone(String phone);
    }

    public OnCallPhoneListener getOnCallPhoneListener() {
        return onCallPhoneListener;
    }

    /**
     * Needed before cancel is used on paid or dispatched orders, since alreadyPayCancel calls this
     * listener with no null check.
     */
    public void setOnCallPhoneListener(OnCallPhoneListener onCallPhoneListener) {
        this.onCallPhoneListener = onCallPhoneListener;
    }
}
