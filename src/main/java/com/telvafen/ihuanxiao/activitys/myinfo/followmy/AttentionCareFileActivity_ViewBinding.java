/*
 * Connects AttentionCareFileActivity to its layout. The constructor looks up each annotated view
 * by id, stores it in the activity's field, and attaches click or item-click listeners that
 * forward to the activity's handler methods. The views that carry listeners are also kept in this
 * object's own fields, so unbind can detach those listeners later. unbind clears the activity's
 * fields and the listeners, and it can run only once because it sets target to null.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.followmy;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.ListViewNoScroll;

public class AttentionCareFileActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and treats null as the sign that the bindings
   * were already cleared.
   */
  private AttentionCareFileActivity target;

  /**
   * This field and the five below keep the views that got listeners, so unbind can still reach
   * them after the activity's fields are nulled.
   */
  private View view2131297982;

  private View view2131297836;

  private View view2131297690;

  private View view2131297898;

  private View view2131297154;

  private View view2131297149;

  public AttentionCareFileActivity_ViewBinding(AttentionCareFileActivity target) {
    // Binds against the window's decor view, so the content layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AttentionCareFileActivity_ViewBinding(final AttentionCareFileActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view is of another type; the
    // description string names the field in that error.
    target.mTvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'mTvRole'", TextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    // A view with a handler is looked up once, cast for the activity's field, kept for unbind, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_physical_conditions, "field 'mTvPhysicalConditions' and method 'onClick'");
    target.mTvPhysicalConditions = Utils.castView(view, R.id.tv_physical_conditions, "field 'mTvPhysicalConditions'", TextView.class);
    view2131297982 = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All four rows route to the same
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hyperglycemic_condition, "field 'mTvHyperglycemicCondition' and method 'onClick'");
    target.mTvHyperglycemicCondition = Utils.castView(view, R.id.tv_hyperglycemic_condition, "field 'mTvHyperglycemicCondition'", TextView.class);
    view2131297836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_care_diet, "field 'mTvCareDiet' and method 'onClick'");
    target.mTvCareDiet = Utils.castView(view, R.id.tv_care_diet, "field 'mTvCareDiet'", TextView.class);
    view2131297690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mental_health, "field 'mTvMentalHealth' and method 'onClick'");
    target.mTvMentalHealth = Utils.castView(view, R.id.tv_mental_health, "field 'mTvMentalHealth'", TextView.class);
    view2131297898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDailySmoke = Utils.findRequiredViewAsType(source, R.id.tv_daily_smoke, "field 'mTvDailySmoke'", TextView.class);
    target.mTvDailyDrike = Utils.findRequiredViewAsType(source, R.id.tv_daily_drike, "field 'mTvDailyDrike'", TextView.class);
    target.mTvWeekExercise = Utils.findRequiredViewAsType(source, R.id.tv_week_exercise, "field 'mTvWeekExercise'", TextView.class);
    target.mTvWeekTime = Utils.findRequiredViewAsType(source, R.id.tv_week_time, "field 'mTvWeekTime'", TextView.class);
    target.mTvPastmedicalHistory = Utils.findRequiredViewAsType(source, R.id.tv_pastmedical_history, "field 'mTvPastmedicalHistory'", TextView.class);
    // The two list views get item-click listeners instead, which pass the adapter view, row,
    // position and id unchanged.
    view = Utils.findRequiredView(source, R.id.lv_pastmedical_history, "field 'mLvPastmedicalHistory' and method 'onItemHistoryClick'");
    target.mLvPastmedicalHistory = Utils.castView(view, R.id.lv_pastmedical_history, "field 'mLvPastmedicalHistory'", ListViewNoScroll.class);
    view2131297154 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemHistoryClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_medication, "field 'mLvMedication' and method 'onItemMedicationClick'");
    target.mLvMedication = Utils.castView(view, R.id.lv_medication, "field 'mLvMedication'", ListViewNoScroll.class);
    view2131297149 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemMedicationClick(p0, p1, p2, p3);
      }
    });
    target.mTvMedication = Utils.findRequiredViewAsType(source, R.id.tv_medication, "field 'mTvMedication'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
  }

  /**
   * Throws IllegalStateException on a second call. The activity's fields are nulled first; then
   * each kept view has its listener removed and its reference dropped, so the listeners no longer
   * hold the activity.
   */
  @Override
  public void unbind() {
    AttentionCareFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRole = null;
    target.mTvGender = null;
    target.mTvAge = null;
    target.mTvName = null;
    target.mTvHeight = null;
    target.mTvWeight = null;
    target.mTvPhysicalConditions = null;
    target.mTvHyperglycemicCondition = null;
    target.mTvCareDiet = null;
    target.mTvMentalHealth = null;
    target.mTvDailySmoke = null;
    target.mTvDailyDrike = null;
    target.mTvWeekExercise = null;
    target.mTvWeekTime = null;
    target.mTvPastmedicalHistory = null;
    target.mLvPastmedicalHistory = null;
    target.mLvMedication = null;
    target.mTvMedication = null;
    target.mTvTime = null;
    target.mScrollView = null;

    // The kept fields are used here because the activity's own fields were already nulled above.
    view2131297982.setOnClickListener(null);
    view2131297982 = null;
    view2131297836.setOnClickListener(null);
    view2131297836 = null;
    view2131297690.setOnClickListener(null);
    view2131297690 = null;
    view2131297898.setOnClickListener(null);
    view2131297898 = null;
    ((AdapterView<?>) view2131297154).setOnItemClickListener(null);
    view2131297154 = null;
    ((AdapterView<?>) view2131297149).setOnItemClickListener(null);
    view2131297149 = null;
  }
}
