/*
 * Binds OrderActivity's view fields to views found by id under a root view, and sends clicks on
 * the sign-up and sign-in links to onClickView. The constructor must run after the activity's
 * layout is set. unbind clears each field and listener, and a second unbind throws.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.AutoListView;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View view2131298157;

  private View view2131297742;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has a different type.
    target.order_item_title = Utils.findRequiredViewAsType(source, R.id.order_item_title, "field 'order_item_title'", RelativeLayout.class);
    target.layoutNoOrder = Utils.findRequiredViewAsType(source, R.id.layout_no_order, "field 'layoutNoOrder'", RelativeLayout.class);
    target.noLogiView = Utils.findRequiredViewAsType(source, R.id.orderfragmentnologin, "field 'noLogiView'", LinearLayout.class);
    target.orderFragmentListview = Utils.findRequiredViewAsType(source, R.id.orderfragmentListview, "field 'orderFragmentListview'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.order_listView1, "field 'listView'", AutoListView.class);
    target.vStatusBar = Utils.findRequiredView(source, R.id.v_statusBar, "field 'vStatusBar'");
    view2131298157 = Utils.findRequiredView(source, R.id.tv_zhuce, "method 'onClickView'");
    // Debounced listener that forwards to onClickView, which switches on the clicked view's id.
    view2131298157.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view2131297742 = Utils.findRequiredView(source, R.id.tv_denglu, "method 'onClickView'");
    view2131297742.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // target is null only after an earlier unbind, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_item_title = null;
    target.layoutNoOrder = null;
    target.noLogiView = null;
    target.orderFragmentListview = null;
    target.listView = null;
    target.vStatusBar = null;

    // The listeners are removed so that the views no longer hold the activity through target.
    view2131298157.setOnClickListener(null);
    view2131298157 = null;
    view2131297742.setOnClickListener(null);
    view2131297742 = null;
  }
}
