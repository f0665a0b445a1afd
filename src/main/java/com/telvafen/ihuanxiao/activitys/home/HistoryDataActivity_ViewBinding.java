/*
 * Binds HistoryDataActivity's three tab TextViews and its back ImageView by looking up their ids
 * in the given root, which is the window's decor view by default. The required-view lookup fails
 * if an id is missing or has the wrong type. unbind nulls all four fields and may be called once.
 */
package com.telvafen.ihuanxiao.activitys.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class HistoryDataActivity_ViewBinding implements Unbinder {
  private HistoryDataActivity target;

  public HistoryDataActivity_ViewBinding(HistoryDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryDataActivity_ViewBinding(HistoryDataActivity target, View source) {
    this.target = target;

    target.txv_tab1 = Utils.findRequiredViewAsType(source, R.id.txv_tab1, "field 'txv_tab1'", TextView.class);
    target.txv_tab2 = Utils.findRequiredViewAsType(source, R.id.txv_tab2, "field 'txv_tab2'", TextView.class);
    target.txv_tab3 = Utils.findRequiredViewAsType(source, R.id.txv_tab3, "field 'txv_tab3'", TextView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    HistoryDataActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txv_tab1 = null;
    target.txv_tab2 = null;
    target.txv_tab3 = null;
    target.btn_back = null;
  }
}
