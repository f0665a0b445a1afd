/*
 * Binds the views of a PharmacyRemindFragment layout into the fragment's fields, sends clicks on
 * seven of them to the fragment's onClickView method, and undoes both in unbind. The constructor
 * looks up each id in the given source view and casts it to the type the field is declared with.
 * Each clickable view is also kept in this object's own fields, so that unbind can detach its
 * listener later. unbind clears the target's view fields, removes the listeners and drops the
 * saved views. A second unbind call throws, because the first one already set target to null.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.telvafen.ihuanxiao.R;

public class PharmacyRemindFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private PharmacyRemindFragment target;

  /**
   * Each of these seven holds a view that was given a click listener, so unbind can remove it.
   * Three of them (tvBandDeviceClick, tvOpenAlarmClick, tvDetailsClick) have no matching field on
   * the target.
   */
  private View tvIntoDeviceClick;
  private View tvAllRecordClick;
  private View tvAllClick;
  private View tvNoMedicineClick;
  private View tvBandDeviceClick;
  private View tvOpenAlarmClick;
  private View tvDetailsClick;

  public PharmacyRemindFragment_ViewBinding(final PharmacyRemindFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested class. The quoted text names the field in that error message.
    target.llOpenRemind = Utils.findRequiredViewAsType(source, R.id.ll_open_remind, "field 'llOpenRemind'", LinearLayout.class);
    target.tvOnTime = Utils.findRequiredViewAsType(source, R.id.tv_on_time, "field 'tvOnTime'", TextView.class);
    target.llOnTimeFrame = Utils.findRequiredViewAsType(source, R.id.ll_on_time_frame, "field 'llOnTimeFrame'", LinearLayout.class);
    target.llOnTime = Utils.findRequiredViewAsType(source, R.id.ll_onTime, "field 'llOnTime'", LinearLayout.class);
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tvOverTime'", TextView.class);
    target.llOvertimeFrame = Utils.findRequiredViewAsType(source, R.id.ll_overtime_frame, "field 'llOvertimeFrame'", LinearLayout.class);
    target.tvLeakage = Utils.findRequiredViewAsType(source, R.id.tv_leakage, "field 'tvLeakage'", TextView.class);
    target.llLeakageFrame = Utils.findRequiredViewAsType(source, R.id.ll_leakage_frame, "field 'llLeakageFrame'", LinearLayout.class);
    target.llLeakage = Utils.findRequiredViewAsType(source, R.id.ll_Leakage, "field 'llLeakage'", LinearLayout.class);
    target.rlMonthType = Utils.findRequiredViewAsType(source, R.id.rl_month_type, "field 'rlMonthType'", RelativeLayout.class);
    target.llClockOn = Utils.findRequiredViewAsType(source, R.id.ll_clock_on, "field 'llClockOn'", LinearLayout.class);
    target.llYaoheDevice = Utils.findRequiredViewAsType(source, R.id.ll_yaohe_device, "field 'llYaoheDevice'", LinearLayout.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    View view;
    // A view that is both a field and a click target is looked up once, cast for the field,
    // remembered for unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_into_device, "field 'tvIntoDevice' and method 'onClickView'");
    target.tvIntoDevice = Utils.castView(view, R.id.tv_into_device, "field 'tvIntoDevice'", TextView.class);
    tvIntoDeviceClick = view;
    // DebouncingOnClickListener drops a second click that arrives before the previous one has been
    // handled on the main thread. All seven listeners call the same onClickView, so that method
    // has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_record, "field 'tvAllRecord' and method 'onClickView'");
    target.tvAllRecord = Utils.castView(view, R.id.tv_all_record, "field 'tvAllRecord'", TextView.class);
    tvAllRecordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClickView'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.llNextRemind = Utils.findRequiredViewAsType(source, R.id.ll_next_remind, "field 'llNextRemind'", LinearLayout.class);
    target.tvNoRecord = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tvNoRecord'", TextView.class);
    target.ivNextTime = Utils.findRequiredViewAsType(source, R.id.iv_next_time, "field 'ivNextTime'", TextView.class);
    target.tvTakeMedicine = Utils.findRequiredViewAsType(source, R.id.tv_take_medicine, "field 'tvTakeMedicine'", TextView.class);
    target.tvNextTime = Utils.findRequiredViewAsType(source, R.id.tv_next_time, "field 'tvNextTime'", TextView.class);
    target.tvNextContent = Utils.findRequiredViewAsType(source, R.id.tv_next_content, "field 'tvNextContent'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_no_medicine, "field 'tvNoMedicine' and method 'onClickView'");
    target.tvNoMedicine = Utils.castView(view, R.id.tv_no_medicine, "field 'tvNoMedicine'", TextView.class);
    tvNoMedicineClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.sllow = Utils.findRequiredViewAsType(source, R.id.sllow, "field 'sllow'", ScrollView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // These three views are click targets only. The target has no field for them, so the lookup
    // message names just the method.
    view = Utils.findRequiredView(source, R.id.tv_band_device, "method 'onClickView'");
    tvBandDeviceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_alarm, "method 'onClickView'");
    tvOpenAlarmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_details, "method 'onClickView'");
    tvDetailsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared. The rest of this method can
    // still reach it, while any later call sees null and throws.
    PharmacyRemindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the fragment no longer holds these views after unbinding.
    target.llOpenRemind = null;
    target.tvOnTime = null;
    target.llOnTimeFrame = null;
    target.llOnTime = null;
    target.tvOverTime = null;
    target.llOvertimeFrame = null;
    target.tvLeakage = null;
    target.llLeakageFrame = null;
    target.llLeakage = null;
    target.rlMonthType = null;
    target.llClockOn = null;
    target.llYaoheDevice = null;
    target.llRecord = null;
    target.tvIntoDevice = null;
    target.tvAllRecord = null;
    target.tvAll = null;
    target.llNextRemind = null;
    target.tvNoRecord = null;
    target.ivNextTime = null;
    target.tvTakeMedicine = null;
    target.tvNextTime = null;
    target.tvNextContent = null;
    target.banner = null;
    target.tvNoMedicine = null;
    target.llService = null;
    target.sllow = null;
    target.smartRefreshLayout = null;

    // Each listener is an inner class that holds the target, so it is removed from its view before
    // the saved reference is dropped. Otherwise the view would keep the fragment reachable.
    tvIntoDeviceClick.setOnClickListener(null);
    tvIntoDeviceClick = null;
    tvAllRecordClick.setOnClickListener(null);
    tvAllRecordClick = null;
    tvAllClick.setOnClickListener(null);
    tvAllClick = null;
    tvNoMedicineClick.setOnClickListener(null);
    tvNoMedicineClick = null;
    tvBandDeviceClick.setOnClickListener(null);
    tvBandDeviceClick = null;
    tvOpenAlarmClick.setOnClickListener(null);
    tvOpenAlarmClick = null;
    tvDetailsClick.setOnClickListener(null);
    tvDetailsClick = null;
  }
}
