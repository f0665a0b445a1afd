/*
 * Connects TimeCalibrationActivity's annotated fields and click handler to its layout views. The
 * constructor finds the time zone text view and the switch, assigns them to the activity's fields,
 * and hooks the manual calibration view to onClick. unbind undoes each of these steps.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class TimeCalibrationActivity_ViewBinding implements Unbinder {
  private TimeCalibrationActivity target;

  /**
   * Kept so that unbind can remove the manual calibration view's click listener.
   */
  private View view2131297873;

  @UiThread
  public TimeCalibrationActivity_ViewBinding(TimeCalibrationActivity target) {
    // When no root view is given, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeCalibrationActivity_ViewBinding(final TimeCalibrationActivity target, View source) {
    this.target = target;

    View view;
    target.tvTimeZone = Utils.findRequiredViewAsType(source, R.id.tv_time_zone, "field 'tvTimeZone'", TextView.class);
    target.cbSwitch = Utils.findRequiredViewAsType(source, R.id.cb_switch, "field 'cbSwitch'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_manual_calibration, "method 'onClick'");
    view2131297873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeCalibrationActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeZone = null;
    target.cbSwitch = null;

    view2131297873.setOnClickListener(null);
    view2131297873 = null;
  }
}
