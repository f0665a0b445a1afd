/*
 * Binds the views of a relation-info screen to the activity's fields and routes back-button clicks
 * to its onClick. The constructor looks up each required view in the source view and attaches a
 * debouncing listener. Later, unbind nulls those fields and detaches the listener. Calling unbind
 * a second time throws, because target is cleared on the first call.
 */
package com.telvafen.ihuanxiao.activitys.relation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class RelationInfoActivity_ViewBinding implements Unbinder {
  private RelationInfoActivity target;

  /**
   * Keeps the back-button view so unbind can remove its listener.
   */
  private View view2131296738;

  public RelationInfoActivity_ViewBinding(RelationInfoActivity target) {
    // Uses the window's decor view as the source, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RelationInfoActivity_ViewBinding(final RelationInfoActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCaremanName = Utils.findRequiredViewAsType(source, R.id.tv_caremanName, "field 'tvCaremanName'", TextView.class);
    target.tvElderName = Utils.findRequiredViewAsType(source, R.id.tv_elder_name, "field 'tvElderName'", TextView.class);
    target.tvElderSex = Utils.findRequiredViewAsType(source, R.id.tv_elder_sex, "field 'tvElderSex'", TextView.class);
    target.tvElderIcard = Utils.findRequiredViewAsType(source, R.id.tv_elder_icard, "field 'tvElderIcard'", TextView.class);
    target.tvElderPhone = Utils.findRequiredViewAsType(source, R.id.tv_elder_phone, "field 'tvElderPhone'", TextView.class);
    target.tvElderTime = Utils.findRequiredViewAsType(source, R.id.tv_elder_time, "field 'tvElderTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296738 = view;
    // Drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RelationInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCaremanName = null;
    target.tvElderName = null;
    target.tvElderSex = null;
    target.tvElderIcard = null;
    target.tvElderPhone = null;
    target.tvElderTime = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
  }
}
