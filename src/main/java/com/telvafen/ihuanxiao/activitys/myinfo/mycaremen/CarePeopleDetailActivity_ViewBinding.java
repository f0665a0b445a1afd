/*
 * Connects the care-person detail screen's views to the activity's fields and sends clicks on ten
 * of those views to the activity's single onClick method, then undoes all of it in unbind. The
 * constructor looks up each view by resource id under a root view, casts it to the field's widget
 * type and stores it on the target. Every view that gets a click listener is also kept in this
 * binder's own fields, so unbind can detach those listeners later. Construction must come before
 * unbind, and unbind may run only once: a second call finds the target already cleared and throws.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class CarePeopleDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null and uses that null to tell that unbinding has
   * already happened.
   */
  private CarePeopleDetailActivity target;

  /**
   * Each of these ten fields holds a view that was given a click listener, and is kept only so
   * unbind can clear that listener. Five of them, family number through report, have no matching
   * field on the target.
   */
  private View ivRightBtnView;
  private View ivHeadPortraitView;
  private View llytCallOnView;
  private View llytOrderHistoryView;
  private View llytDefaultView;
  private View llytFamilyNumberView;
  private View llytArchivesView;
  private View llytEquipmentView;
  private View llytDataView;
  private View llytReportView;

  /**
   * Searches from the window's decor view, so every id must exist in the activity's inflated
   * layout. This has to be called after setContentView, or the required lookups fail.
   */
  public CarePeopleDetailActivity_ViewBinding(CarePeopleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. It can be a view other than the decor view, as long
   * as every listed id sits under it.
   */
  public CarePeopleDetailActivity_ViewBinding(final CarePeopleDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, with the quoted description naming the field, when the id is
    // missing under source. castView throws when the view is not the requested widget type. A
    // layout mismatch therefore fails here at bind time instead of showing up later as a null
    // field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_btn, "field 'iv_right_btn' and method 'onClick'");
    target.iv_right_btn = Utils.castView(view, R.id.iv_right_btn, "field 'iv_right_btn'", ImageView.class);
    // The view is kept in this binder as well as on the target because unbind nulls the target's
    // fields first and still needs the view to remove its listener.
    ivRightBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once. All ten listeners forward to the same
    // onClick, which has to tell the views apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'iv_head_portrait' and method 'onClick'");
    target.iv_head_portrait = Utils.castView(view, R.id.iv_head_portrait, "field 'iv_head_portrait'", ImageView.class);
    ivHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.tv_archives = Utils.findRequiredViewAsType(source, R.id.tv_archives, "field 'tv_archives'", TextView.class);
    target.tv_perfect = Utils.findRequiredViewAsType(source, R.id.tv_perfect, "field 'tv_perfect'", TextView.class);
    target.tv_equipment = Utils.findRequiredViewAsType(source, R.id.tv_equipment, "field 'tv_equipment'", TextView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.tv_report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tv_report'", TextView.class);
    target.tv_new_report = Utils.findRequiredViewAsType(source, R.id.tv_new_report, "field 'tv_new_report'", TextView.class);
    target.tv_have_equipment = Utils.findRequiredViewAsType(source, R.id.tv_have_equipment, "field 'tv_have_equipment'", TextView.class);
    target.iv_default = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'iv_default'", ImageView.class);
    target.tv_have_data = Utils.findRequiredViewAsType(source, R.id.tv_have_data, "field 'tv_have_data'", TextView.class);
    target.iv_archives_red_dot = Utils.findRequiredViewAsType(source, R.id.iv_archives_red_dot, "field 'iv_archives_red_dot'", ImageView.class);
    target.iv_report_red_dot = Utils.findRequiredViewAsType(source, R.id.iv_report_red_dot, "field 'iv_report_red_dot'", ImageView.class);
    target.iv_data_red_dot = Utils.findRequiredViewAsType(source, R.id.iv_data_red_dot, "field 'iv_data_red_dot'", ImageView.class);
    target.llyt_relevance = Utils.findRequiredViewAsType(source, R.id.llyt_relevance, "field 'llyt_relevance'", LinearLayout.class);
    target.tv_relevance = Utils.findRequiredViewAsType(source, R.id.tv_relevance, "field 'tv_relevance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_call_on, "field 'llyt_call_on' and method 'onClick'");
    target.llyt_call_on = Utils.castView(view, R.id.llyt_call_on, "field 'llyt_call_on'", LinearLayout.class);
    llytCallOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_call_on = Utils.findRequiredViewAsType(source, R.id.tv_call_on, "field 'tv_call_on'", TextView.class);
    target.iv_call_on_dot = Utils.findRequiredViewAsType(source, R.id.iv_call_on_dot, "field 'iv_call_on_dot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_orderHistory, "field 'llyt_orderHistory' and method 'onClick'");
    target.llyt_orderHistory = Utils.castView(view, R.id.llyt_orderHistory, "field 'llyt_orderHistory'", LinearLayout.class);
    llytOrderHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_have_orderHistory = Utils.findRequiredViewAsType(source, R.id.tv_have_orderHistory, "field 'tv_have_orderHistory'", TextView.class);
    target.iv_orderHistory_dot = Utils.findRequiredViewAsType(source, R.id.iv_orderHistory_dot, "field 'iv_orderHistory_dot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_default, "field 'llyt_default' and method 'onClick'");
    target.llyt_default = Utils.castView(view, R.id.llyt_default, "field 'llyt_default'", LinearLayout.class);
    llytDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.guanxinren = Utils.findRequiredViewAsType(source, R.id.guanxinren, "field 'guanxinren'", TextView.class);
    // This lookup and the four after it bind a click handler only. The view is found and listened
    // to but never written to the target, so the activity cannot reach these layouts through a
    // field.
    view = Utils.findRequiredView(source, R.id.llyt_family_number, "method 'onClick'");
    llytFamilyNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_archives, "method 'onClick'");
    llytArchivesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_equipment, "method 'onClick'");
    llytEquipmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_data, "method 'onClick'");
    llytDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_report, "method 'onClick'");
    llytReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before any view is touched, so a
    // repeated unbind hits the null check and throws instead of working on views that were already
    // released.
    CarePeopleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each target field assigned in the constructor is set back to null here, so the activity
    // stops holding references to these views.
    target.tv_title = null;
    target.iv_right_btn = null;
    target.iv_head_portrait = null;
    target.tv_name = null;
    target.tv_phone_number = null;
    target.tv_archives = null;
    target.tv_perfect = null;
    target.tv_equipment = null;
    target.tv_data = null;
    target.tv_report = null;
    target.tv_new_report = null;
    target.tv_have_equipment = null;
    target.iv_default = null;
    target.tv_have_data = null;
    target.iv_archives_red_dot = null;
    target.iv_report_red_dot = null;
    target.iv_data_red_dot = null;
    target.llyt_relevance = null;
    target.tv_relevance = null;
    target.llyt_call_on = null;
    target.tv_call_on = null;
    target.iv_call_on_dot = null;
    target.llyt_orderHistory = null;
    target.tv_have_orderHistory = null;
    target.iv_orderHistory_dot = null;
    target.llyt_default = null;
    target.guanxinren = null;

    // Each listener is removed before its reference is dropped. The listener's inner class
    // captures the activity, so leaving it on the view would keep the activity reachable from the
    // view tree.
    ivRightBtnView.setOnClickListener(null);
    ivRightBtnView = null;
    ivHeadPortraitView.setOnClickListener(null);
    ivHeadPortraitView = null;
    llytCallOnView.setOnClickListener(null);
    llytCallOnView = null;
    llytOrderHistoryView.setOnClickListener(null);
    llytOrderHistoryView = null;
    llytDefaultView.setOnClickListener(null);
    llytDefaultView = null;
    llytFamilyNumberView.setOnClickListener(null);
    llytFamilyNumberView = null;
    llytArchivesView.setOnClickListener(null);
    llytArchivesView = null;
    llytEquipmentView.setOnClickListener(null);
    llytEquipmentView = null;
    llytDataView.setOnClickListener(null);
    llytDataView = null;
    llytReportView.setOnClickListener(null);
    llytReportView = null;
  }
}
