/*
 * Connects StateMonitoringActivity's six status TextViews to their layout views. The constructor
 * looks each id up in a source view and assigns it to the matching activity field, and unbind
 * nulls the same fields and can run only once.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class StateMonitoringActivity_ViewBinding implements Unbinder {
  private StateMonitoringActivity target;

  public StateMonitoringActivity_ViewBinding(StateMonitoringActivity target) {
    // The source is the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StateMonitoringActivity_ViewBinding(StateMonitoringActivity target, View source) {
    this.target = target;

    // A required lookup fails when the id is absent or the view is not a TextView.
    target.tvOnlineState = Utils.findRequiredViewAsType(source, R.id.tv_online_state, "field 'tvOnlineState'", TextView.class);
    target.tvBatteryState = Utils.findRequiredViewAsType(source, R.id.tv_battery_state, "field 'tvBatteryState'", TextView.class);
    target.tvRotationDetection = Utils.findRequiredViewAsType(source, R.id.tv_rotation_detection, "field 'tvRotationDetection'", TextView.class);
    target.tvOpenCoverTest = Utils.findRequiredViewAsType(source, R.id.tv_open_cover_test, "field 'tvOpenCoverTest'", TextView.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    target.tvCurrentNumber = Utils.findRequiredViewAsType(source, R.id.tv_current_number, "field 'tvCurrentNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    StateMonitoringActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOnlineState = null;
    target.tvBatteryState = null;
    target.tvRotationDetection = null;
    target.tvOpenCoverTest = null;
    target.tvWifi = null;
    target.tvCurrentNumber = null;
  }
}
