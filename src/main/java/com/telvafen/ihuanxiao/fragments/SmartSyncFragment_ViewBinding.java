/*
 * Wires a SmartSyncFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and attaches click listeners that all forward to the
 * fragment's onClickView. The four clickable views are also kept here so unbind can detach their
 * listeners and drop every reference. unbind is meant to run once after the binding; a second call
 * throws.
 */
package com.telvafen.ihuanxiao.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class SmartSyncFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the binding as cleared.
   */
  private SmartSyncFragment target;

  /**
   * Kept only so unbind can remove its listener; the same view also fills target.tvTips2.
   */
  private View tips2View;

  private View bangdingView;

  private View liji_buyView;

  private View get_dataView;

  public SmartSyncFragment_ViewBinding(final SmartSyncFragment target, View source) {
    this.target = target;

    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tips1, "field 'tvTips1'", TextView.class);
    // The tips2 view is both a field and a click target. It is looked up once as a plain View and
    // then cast, and the quoted text names both uses in the error raised when the id is missing.
    View view = Utils.findRequiredView(source, R.id.tips2, "field 'tvTips2' and method 'onClickView'");
    target.tvTips2 = Utils.castView(view, R.id.tips2, "field 'tvTips2'", TextView.class);
    tips2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.layoutTipSmart = Utils.findRequiredViewAsType(source, R.id.layout_tips_smart, "field 'layoutTipSmart'", RelativeLayout.class);
    target.layoutNoDevice = Utils.findRequiredViewAsType(source, R.id.layout_no_device, "field 'layoutNoDevice'", ScrollView.class);
    target.layoutHasDevice = Utils.findRequiredViewAsType(source, R.id.layout_has_device, "field 'layoutHasDevice'", LinearLayout.class);
    target.layoutSmartAll = Utils.findRequiredViewAsType(source, R.id.layout_smart_all, "field 'layoutSmartAll'", RelativeLayout.class);
    target.tvMeasureTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvMeasureTime'", TextView.class);
    target.tvHighBlood = Utils.findRequiredViewAsType(source, R.id.tv_gaoya, "field 'tvHighBlood'", TextView.class);
    target.tvLowBlood = Utils.findRequiredViewAsType(source, R.id.tv_diya, "field 'tvLowBlood'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_xinlv, "field 'tvHeartRate'", TextView.class);
    // The next three views are click targets only. No fragment field receives them, so these saved
    // references are the only ones unbind can reach.
    view = Utils.findRequiredView(source, R.id.tv_bangding, "method 'onClickView'");
    bangdingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_liji_buy, "method 'onClickView'");
    liji_buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_data, "method 'onClickView'");
    get_dataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target before any other work, so a repeated call fails at once instead of
    // nulling the fields a second time.
    SmartSyncFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips1 = null;
    target.tvTips2 = null;
    target.layoutTipSmart = null;
    target.layoutNoDevice = null;
    target.layoutHasDevice = null;
    target.layoutSmartAll = null;
    target.tvMeasureTime = null;
    target.tvHighBlood = null;
    target.tvLowBlood = null;
    target.tvHeartRate = null;

    // Listeners are detached as well as the references dropped, so a view that outlives the
    // fragment can no longer call onClickView on it.
    tips2View.setOnClickListener(null);
    tips2View = null;
    bangdingView.setOnClickListener(null);
    bangdingView = null;
    liji_buyView.setOnClickListener(null);
    liji_buyView = null;
    get_dataView.setOnClickListener(null);
    get_dataView = null;
  }
}
