/*
 * Connects a BloodFragment to the views of its layout with ButterKnife: the constructor finds each
 * required view by id, stores it in the fragment's field, and gives five views a debouncing click
 * listener that forwards to the fragment's onClick. Those five views are also held here so unbind
 * can detach their listeners. unbind is meant to run once; it nulls the fragment's view fields,
 * and a second call throws IllegalStateException.
 */
package com.telvafen.ihuanxiao.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.AutoSplitTextView;
import com.telvafen.ihuanxiao.widgets.Chart.ChartViewGroup;
import com.telvafen.ihuanxiao.widgets.StatusProgressBar;

public class BloodFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private BloodFragment target;

  /**
   * Held so unbind can clear the iv_report listener; the next four fields do the same for
   * tv_report_more, tv_chart_more, tv_analysis and tv_to_measure.
   */
  private View view2131296816;

  private View view2131298022;

  private View view2131297699;

  private View view2131297638;

  private View view2131298118;

  /**
   * target is final so the anonymous listeners below can capture it; they keep that reference
   * until unbind removes them.
   */
  public BloodFragment_ViewBinding(final BloodFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not under source or the view has another type;
    // the quoted text names the field in that error.
    target.tvBloodPressureState = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure_state, "field 'tvBloodPressureState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBloodPressure = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure, "field 'tvBloodPressure'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.spbMeasured = Utils.findRequiredViewAsType(source, R.id.spb_measured, "field 'spbMeasured'", StatusProgressBar.class);
    target.tvMeasuredDay = Utils.findRequiredViewAsType(source, R.id.tv_measured_day, "field 'tvMeasuredDay'", TextView.class);
    // Clickable views are first found untyped so the same reference can be cast into the field and
    // also get a listener.
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'onClick'");
    target.ivReport = Utils.castView(view, R.id.iv_report, "field 'ivReport'", ImageView.class);
    view2131296816 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onClick, which must tell them apart by the id of the
        // view passed in.
        target.onClick(p0);
      }
    });
    target.tvReportTips = Utils.findRequiredViewAsType(source, R.id.tv_report_tips, "field 'tvReportTips'", AutoSplitTextView.class);
    target.llBloodPressureData = Utils.findRequiredViewAsType(source, R.id.ll_blood_pressure_data, "field 'llBloodPressureData'", LinearLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.chartView = Utils.findRequiredViewAsType(source, R.id.chartView, "field 'chartView'", ChartViewGroup.class);
    target.ivNewReport = Utils.findRequiredViewAsType(source, R.id.iv_new_report, "field 'ivNewReport'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_report_more, "field 'tvReportMore' and method 'onClick'");
    target.tvReportMore = Utils.castView(view, R.id.tv_report_more, "field 'tvReportMore'", TextView.class);
    view2131298022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chart_more, "field 'tvChartMore' and method 'onClick'");
    target.tvChartMore = Utils.castView(view, R.id.tv_chart_more, "field 'tvChartMore'", TextView.class);
    view2131297699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_analysis, "field 'tvAnalysis' and method 'onClick'");
    target.tvAnalysis = Utils.castView(view, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
    view2131297638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // tv_to_measure has a click handler but no field, so unbind only has its listener to clear.
    view = Utils.findRequiredView(source, R.id.tv_to_measure, "method 'onClick'");
    view2131298118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BloodFragment target = this.target;
    // A null target means unbind has already run; failing here stops the clearing below from
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment's view fields are null, so it must not touch them until it is
    // bound again.
    target.tvBloodPressureState = null;
    target.tvTime = null;
    target.tvBloodPressure = null;
    target.tvHeartRate = null;
    target.spbMeasured = null;
    target.tvMeasuredDay = null;
    target.ivReport = null;
    target.tvReportTips = null;
    target.llBloodPressureData = null;
    target.ivNoData = null;
    target.chartView = null;
    target.ivNewReport = null;
    target.tvReportMore = null;
    target.tvChartMore = null;
    target.tvAnalysis = null;
    target.banner = null;
    target.llService = null;
    target.smartRefreshLayout = null;

    // Removing each listener drops its captured reference to the fragment before the stored view
    // reference is released.
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131298022.setOnClickListener(null);
    view2131298022 = null;
    view2131297699.setOnClickListener(null);
    view2131297699 = null;
    view2131297638.setOnClickListener(null);
    view2131297638 = null;
    view2131298118.setOnClickListener(null);
    view2131298118 = null;
  }
}
