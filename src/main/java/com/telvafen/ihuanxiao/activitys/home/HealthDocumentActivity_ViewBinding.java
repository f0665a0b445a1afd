/*
 * Connects HealthDocumentActivity's fields to views in its layout and routes taps on five of those
 * views to the activity's onClickView. The constructor looks up each view by id, stores the field
 * views on the target and attaches a debounced click listener to each clickable view. It also
 * keeps its own reference to each clickable view for later. unbind clears the target's fields and
 * detaches those listeners, and may be called only once per binding.
 */
package com.telvafen.ihuanxiao.activitys.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.Chart.ChartComboLineColumnView;

public class HealthDocumentActivity_ViewBinding implements Unbinder {
  /**
   * Target activity whose fields are filled; set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private HealthDocumentActivity target;

  /**
   * This and the four fields below keep the clickable views so unbind can remove their listeners
   * without looking them up again.
   */
  private View view2131297868;

  private View view2131296889;

  private View view2131297002;

  private View view2131297851;

  private View view2131296745;

  /**
   * Uses the window's decor view as the lookup root, so every view in the activity's hierarchy can
   * be found.
   */
  public HealthDocumentActivity_ViewBinding(HealthDocumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthDocumentActivity_ViewBinding(final HealthDocumentActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups fail with an exception naming the quoted field when the id is
    // absent or the view has another type, so a layout change breaks binding at once.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.personcenter_img, "field 'ivHead'", ImageView.class);
    target.tvCareMan = Utils.findRequiredViewAsType(source, R.id.tv_care_man, "field 'tvCareMan'", TextView.class);
    // tv_login is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClickView'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131297868 = view;
    // ButterKnife's debouncing listener collapses rapid repeat taps, so a double tap reaches
    // onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed through, which lets one handler serve all five click
        // targets.
        target.onClickView(p0);
      }
    });
    target.tvTesttime = Utils.findRequiredViewAsType(source, R.id.tv_test_time, "field 'tvTesttime'", TextView.class);
    target.tvHightBlood = Utils.findRequiredViewAsType(source, R.id.tv_gaoya, "field 'tvHightBlood'", TextView.class);
    target.tvLowBlood = Utils.findRequiredViewAsType(source, R.id.tv_diya, "field 'tvLowBlood'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_xinlv, "field 'tvHeartRate'", TextView.class);
    target.ivDxy = Utils.findRequiredViewAsType(source, R.id.iv_dxy, "field 'ivDxy'", ImageView.class);
    target.ivZc = Utils.findRequiredViewAsType(source, R.id.iv_zc, "field 'ivZc'", ImageView.class);
    target.ivPg = Utils.findRequiredViewAsType(source, R.id.iv_pg, "field 'ivPg'", ImageView.class);
    target.ivQdgy = Utils.findRequiredViewAsType(source, R.id.iv_qdgy, "field 'ivQdgy'", ImageView.class);
    target.ivZdgy = Utils.findRequiredViewAsType(source, R.id.zdgy, "field 'ivZdgy'", ImageView.class);
    target.ivZddgy = Utils.findRequiredViewAsType(source, R.id.zddgy, "field 'ivZddgy'", ImageView.class);
    target.ivGuale = Utils.findRequiredViewAsType(source, R.id.iv_guale, "field 'ivGuale'", ImageView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", ChartComboLineColumnView.class);
    // This view only carries a click handler, so it is kept here but not stored on the target.
    view = Utils.findRequiredView(source, R.id.layout_qinqing_hujiao, "method 'onClickView'");
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "method 'onClickView'");
    view2131297002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiankang_jianyi, "method 'onClickView'");
    view2131297851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_buy, "method 'onClickView'");
    view2131296745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthDocumentActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of a hierarchy that is going
    // away.
    target.ivHead = null;
    target.tvCareMan = null;
    target.tvLogin = null;
    target.tvTesttime = null;
    target.tvHightBlood = null;
    target.tvLowBlood = null;
    target.tvHeartRate = null;
    target.ivDxy = null;
    target.ivZc = null;
    target.ivPg = null;
    target.ivQdgy = null;
    target.ivZdgy = null;
    target.ivZddgy = null;
    target.ivGuale = null;
    target.tvNodata = null;
    target.mChart = null;

    // Each anonymous listener holds the target, so it is removed before the view reference is
    // dropped.
    view2131297868.setOnClickListener(null);
    view2131297868 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131297002.setOnClickListener(null);
    view2131297002 = null;
    view2131297851.setOnClickListener(null);
    view2131297851 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
  }
}
