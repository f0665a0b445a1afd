/*
 * Connects each of OrderDetailsActivity's view fields to its view by resource id. No listeners are
 * attached. The one-argument constructor searches the activity window's decor view. unbind nulls
 * every field, and only the first call succeeds.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.OrderStateLayout;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value means the bindings are already cleared.
   */
  private OrderDetailsActivity target;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // The decor view is the root of the whole window, so every id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    // ButterKnife throws when a required id is missing or its view has a different type, and the
    // quoted field name appears in the error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderdetailsState = Utils.findRequiredViewAsType(source, R.id.tv_orderdetails_state, "field 'tvOrderdetailsState'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvOrderBuystate = Utils.findRequiredViewAsType(source, R.id.tv_order_buystate, "field 'tvOrderBuystate'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.tvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tv_service_address, "field 'tvServiceAddress'", TextView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    target.tvServiceRemark = Utils.findRequiredViewAsType(source, R.id.tv_service_remark, "field 'tvServiceRemark'", TextView.class);
    target.lvOrderState = Utils.findRequiredViewAsType(source, R.id.lv_order_state, "field 'lvOrderState'", OrderStateLayout.class);
    target.slvView = Utils.findRequiredViewAsType(source, R.id.slv_view, "field 'slvView'", ScrollView.class);
    target.llServiceRemark = Utils.findRequiredViewAsType(source, R.id.ll_service_remark, "field 'llServiceRemark'", LinearLayout.class);
    // findRequiredView skips the type cast because vLayout is declared as a plain View.
    target.vLayout = Utils.findRequiredView(source, R.id.v_layout, "field 'vLayout'");
    target.tvStateTip = Utils.findRequiredViewAsType(source, R.id.tv_state_tip, "field 'tvStateTip'", TextView.class);
    target.ll_lianxiren = Utils.findRequiredViewAsType(source, R.id.ll_lianxiren, "field 'll_lianxiren'", LinearLayout.class);
    target.tv_lianxiren = Utils.findRequiredViewAsType(source, R.id.tv_lianxiren, "field 'tv_lianxiren'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds its views after unbinding.
    target.tv_title = null;
    target.tvOrderNumber = null;
    target.tvOrderdetailsState = null;
    target.tvOrderName = null;
    target.tvOrderCount = null;
    target.tvOrderBuystate = null;
    target.tvOrderMoney = null;
    target.tvServiceTime = null;
    target.tvServiceAddress = null;
    target.tvServicePhone = null;
    target.tvServiceRemark = null;
    target.lvOrderState = null;
    target.slvView = null;
    target.llServiceRemark = null;
    target.vLayout = null;
    target.tvStateTip = null;
    target.ll_lianxiren = null;
    target.tv_lianxiren = null;
  }
}
