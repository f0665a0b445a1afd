/*
 * Connects HealthSuggestActivity to its layout using Butter Knife. The constructor finds each
 * required view by id, casts it to the field's type, and stores it in the activity's fields. It
 * also attaches debounced click listeners that forward to onClickView. The four clickable views
 * are kept so unbind can detach their listeners. unbind then clears every field and may be called
 * only once.
 */
package com.telvafen.ihuanxiao.activitys.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.ClickTextView;
import com.telvafen.ihuanxiao.widgets.MyCircleImageView;

public class HealthSuggestActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private HealthSuggestActivity target;

  /**
   * These four views are kept only so unbind can remove the listeners attached in the constructor.
   */
  private View tvOtherView;
  private View btnLoginView;
  private View tvHistoryReportView;
  private View llCallPhoneView;

  @UiThread
  public HealthSuggestActivity_ViewBinding(HealthSuggestActivity target) {
    // Binds against the whole window's decor view, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthSuggestActivity_ViewBinding(final HealthSuggestActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'mTvOther' and method 'onClickView'");
    target.mTvOther = Utils.castView(view, R.id.tv_other, "field 'mTvOther'", TextView.class);
    tvOtherView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", MyCircleImageView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClickView'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", ClickTextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mLlCare = Utils.findRequiredViewAsType(source, R.id.ll_care, "field 'mLlCare'", LinearLayout.class);
    // The divider is bound as a plain View, because it is only shown or hidden.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    view = Utils.findRequiredView(source, R.id.tv_history_report, "field 'mTvHistoryReport' and method 'onClickView'");
    target.mTvHistoryReport = Utils.castView(view, R.id.tv_history_report, "field 'mTvHistoryReport'", TextView.class);
    tvHistoryReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mTvCarePeople = Utils.findRequiredViewAsType(source, R.id.tv_carePeople, "field 'mTvCarePeople'", TextView.class);
    target.mTvCarePeopleTips = Utils.findRequiredViewAsType(source, R.id.tv_carePeople_tips, "field 'mTvCarePeopleTips'", TextView.class);
    target.mLlNotData = Utils.findRequiredViewAsType(source, R.id.ll_notData, "field 'mLlNotData'", LinearLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mTvSport = Utils.findRequiredViewAsType(source, R.id.tv_sport, "field 'mTvSport'", TextView.class);
    target.mTvDiet = Utils.findRequiredViewAsType(source, R.id.tv_diet, "field 'mTvDiet'", TextView.class);
    target.mTvHypertensionValue = Utils.findRequiredViewAsType(source, R.id.tv_hypertension_value, "field 'mTvHypertensionValue'", TextView.class);
    target.mTvHypertensionUnit = Utils.findRequiredViewAsType(source, R.id.tv_hypertension_unit, "field 'mTvHypertensionUnit'", TextView.class);
    target.mTvHypotensionValue = Utils.findRequiredViewAsType(source, R.id.tv_hypotension_value, "field 'mTvHypotensionValue'", TextView.class);
    target.mTvHypotensionUnit = Utils.findRequiredViewAsType(source, R.id.tv_hypotension_unit, "field 'mTvHypotensionUnit'", TextView.class);
    target.mTvHeartRateValue = Utils.findRequiredViewAsType(source, R.id.tv_heartRate_value, "field 'mTvHeartRateValue'", TextView.class);
    target.mTvHeartRateUnit = Utils.findRequiredViewAsType(source, R.id.tv_heartRate_unit, "field 'mTvHeartRateUnit'", TextView.class);
    // The phone row has no field in the activity; it is bound only to route its clicks into
    // onClickView.
    view = Utils.findRequiredView(source, R.id.ll_callPhone, "method 'onClickView'");
    llCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthSuggestActivity target = this.target;
    // A second call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvOther = null;
    target.mIvHead = null;
    target.mTvTips = null;
    target.mBtnLogin = null;
    target.mLlCare = null;
    target.mLine = null;
    target.mTvHistoryReport = null;
    target.mTvCarePeople = null;
    target.mTvCarePeopleTips = null;
    target.mLlNotData = null;
    target.mLlBottom = null;
    target.mTvSport = null;
    target.mTvDiet = null;
    target.mTvHypertensionValue = null;
    target.mTvHypertensionUnit = null;
    target.mTvHypotensionValue = null;
    target.mTvHypotensionUnit = null;
    target.mTvHeartRateValue = null;
    target.mTvHeartRateUnit = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the activity.
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvHistoryReportView.setOnClickListener(null);
    tvHistoryReportView = null;
    llCallPhoneView.setOnClickListener(null);
    llCallPhoneView = null;
  }
}
