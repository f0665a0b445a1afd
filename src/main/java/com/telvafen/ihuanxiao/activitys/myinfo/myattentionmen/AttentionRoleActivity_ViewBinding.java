/*
 * Binds the views of an AttentionRoleActivity layout to the activity's fields and sets up click
 * handling with ButterKnife helpers. The constructor looks up each id under a root view and casts
 * it into the matching target field. It gives the four relative layouts and the remark layout
 * debounced listeners that all forward to the one target.onClick. Views that carry a listener are
 * also kept in this object's own fields, so unbind can clear the target's fields, detach those
 * listeners and mark the binding as spent; unbind may run only once.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.myattentionmen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class AttentionRoleActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private AttentionRoleActivity target;

  /**
   * Held only so unbind can remove the click listener attached here; the four view fields below
   * follow the same pattern.
   */
  private View rlytPhoneNumberView;

  private View rlytArchivesView;

  private View rlytDataView;

  private View rlytReportView;

  private View llytRemarkView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the activity's whole
   * view tree.
   */
  public AttentionRoleActivity_ViewBinding(AttentionRoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttentionRoleActivity_ViewBinding(final AttentionRoleActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under the root or the view is not of the
    // stated class; the quoted text names the field in that error.
    target.img_icon2 = Utils.findRequiredViewAsType(source, R.id.img_icon2, "field 'img_icon2'", ImageView.class);
    target.tv_new_archives = Utils.findRequiredViewAsType(source, R.id.tv_new_archives, "field 'tv_new_archives'", TextView.class);
    target.img_icon3 = Utils.findRequiredViewAsType(source, R.id.img_icon3, "field 'img_icon3'", ImageView.class);
    target.tv_new_data = Utils.findRequiredViewAsType(source, R.id.tv_new_data, "field 'tv_new_data'", TextView.class);
    target.img_icon4 = Utils.findRequiredViewAsType(source, R.id.img_icon4, "field 'img_icon4'", ImageView.class);
    target.tv_new_report = Utils.findRequiredViewAsType(source, R.id.tv_new_report, "field 'tv_new_report'", TextView.class);
    View view;
    // Found once as a plain View so it can serve both as the typed field and as the listener host
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.rlyt_phone_number, "field 'rlyt_phone_number' and method 'onClick'");
    target.rlyt_phone_number = Utils.castView(view, R.id.rlyt_phone_number, "field 'rlyt_phone_number'", RelativeLayout.class);
    rlytPhoneNumberView = view;
    // The debounced listener drops rapid repeat clicks; every clickable view here goes to the same
    // target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_archives, "field 'rlyt_archives' and method 'onClick'");
    target.rlyt_archives = Utils.castView(view, R.id.rlyt_archives, "field 'rlyt_archives'", RelativeLayout.class);
    rlytArchivesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_data, "field 'rlyt_data' and method 'onClick'");
    target.rlyt_data = Utils.castView(view, R.id.rlyt_data, "field 'rlyt_data'", RelativeLayout.class);
    rlytDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_report, "field 'rlyt_report' and method 'onClick'");
    target.rlyt_report = Utils.castView(view, R.id.rlyt_report, "field 'rlyt_report'", RelativeLayout.class);
    rlytReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_no_data_reason = Utils.findRequiredViewAsType(source, R.id.tv_no_data_reason, "field 'tv_no_data_reason'", TextView.class);
    target.iv_head_portrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'iv_head_portrait'", ImageView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_role_name = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tv_role_name'", TextView.class);
    target.llyt_no_data = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llyt_no_data'", LinearLayout.class);
    target.llyt_hava_data = Utils.findRequiredViewAsType(source, R.id.llyt_hava_data, "field 'llyt_hava_data'", LinearLayout.class);
    target.tv_archives = Utils.findRequiredViewAsType(source, R.id.tv_archives, "field 'tv_archives'", TextView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.tv_report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tv_report'", TextView.class);
    // The remark layout gets a click listener but no target field; it is still stored so its
    // listener can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.llyt_remark, "method 'onClick'");
    llytRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears target first so a repeated call throws, then nulls every bound field so the activity
    // no longer holds views, and finally detaches each listener, since the anonymous listeners
    // hold the target.
    AttentionRoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_icon2 = null;
    target.tv_new_archives = null;
    target.img_icon3 = null;
    target.tv_new_data = null;
    target.img_icon4 = null;
    target.tv_new_report = null;
    target.rlyt_phone_number = null;
    target.rlyt_archives = null;
    target.rlyt_data = null;
    target.rlyt_report = null;
    target.tv_title = null;
    target.tv_no_data_reason = null;
    target.iv_head_portrait = null;
    target.tv_remark = null;
    target.tv_role_name = null;
    target.llyt_no_data = null;
    target.llyt_hava_data = null;
    target.tv_archives = null;
    target.tv_data = null;
    target.tv_report = null;

    rlytPhoneNumberView.setOnClickListener(null);
    rlytPhoneNumberView = null;
    rlytArchivesView.setOnClickListener(null);
    rlytArchivesView = null;
    rlytDataView.setOnClickListener(null);
    rlytDataView = null;
    rlytReportView.setOnClickListener(null);
    rlytReportView = null;
    llytRemarkView.setOnClickListener(null);
    llytRemarkView = null;
  }
}
