/*
 * Connects SurplusRemindActivity's title, count text, list and two panels to their layout views.
 * The constructor assigns each found view to its activity field, and unbind nulls them all and
 * works only once.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class SurplusRemindActivity_ViewBinding implements Unbinder {
  private SurplusRemindActivity target;

  public SurplusRemindActivity_ViewBinding(SurplusRemindActivity target) {
    // The decor view is searched, so this binding needs the activity's layout set first.
    this(target, target.getWindow().getDecorView());
  }

  public SurplusRemindActivity_ViewBinding(SurplusRemindActivity target, View source) {
    this.target = target;

    // Each lookup fails when its id is missing or the view has another type.
    target.txvRemindCount = Utils.findRequiredViewAsType(source, R.id.txv_remind_count, "field 'txvRemindCount'", TextView.class);
    target.lvnSurplusRemind = Utils.findRequiredViewAsType(source, R.id.lvn_surplus_remind, "field 'lvnSurplusRemind'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llRemindCount = Utils.findRequiredViewAsType(source, R.id.ll_remind_count, "field 'llRemindCount'", LinearLayout.class);
    target.llNotData = Utils.findRequiredViewAsType(source, R.id.ll_notData, "field 'llNotData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SurplusRemindActivity target = this.target;
    // Clearing target makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvRemindCount = null;
    target.lvnSurplusRemind = null;
    target.tvTitle = null;
    target.llRemindCount = null;
    target.llNotData = null;
  }
}
