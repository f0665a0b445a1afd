/*
 * Assigns OrderFragment's view fields from views found by id under source, and routes clicks on
 * the two sign-up/sign-in buttons to onClickView. unbind nulls those fields, detaches the
 * listeners, and may run only once per binding.
 */
package com.telvafen.ihuanxiao.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.AutoListView;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  private View tvZhuceView;
  private View tvDengluView;

  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    // The findRequired helpers throw when the id is absent or the view has the wrong type, so a
    // layout change fails here rather than later as a null field.
    target.order_item_title = Utils.findRequiredViewAsType(source, R.id.order_item_title, "field 'order_item_title'", RelativeLayout.class);
    target.layoutNoOrder = Utils.findRequiredViewAsType(source, R.id.layout_no_order, "field 'layoutNoOrder'", RelativeLayout.class);
    target.noLogiView = Utils.findRequiredViewAsType(source, R.id.orderfragmentnologin, "field 'noLogiView'", LinearLayout.class);
    target.orderFragmentListview = Utils.findRequiredViewAsType(source, R.id.orderfragmentListview, "field 'orderFragmentListview'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'tvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.order_listView1, "field 'listView'", AutoListView.class);
    target.vStatusBar = Utils.findRequiredView(source, R.id.v_statusBar, "field 'vStatusBar'");
    View view;
    // The clickable views are kept in fields so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_zhuce, "method 'onClickView'");
    tvZhuceView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_denglu, "method 'onClickView'");
    tvDengluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_item_title = null;
    target.layoutNoOrder = null;
    target.noLogiView = null;
    target.orderFragmentListview = null;
    target.tvTitle = null;
    target.listView = null;
    target.vStatusBar = null;

    // Removing the listeners drops the views' references to the fragment through target.
    tvZhuceView.setOnClickListener(null);
    tvZhuceView = null;
    tvDengluView.setOnClickListener(null);
    tvDengluView = null;
  }
}
