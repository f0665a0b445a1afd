/*
 * Connects WeekReportFragment to its layout. The constructor finds four required views by id and
 * assigns them to the fragment's fields, failing if an id is absent. unbind clears those fields
 * once and throws if called again.
 */
package com.telvafen.ihuanxiao.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.AutoListView;

public class WeekReportFragment_ViewBinding implements Unbinder {
  private WeekReportFragment target;

  public WeekReportFragment_ViewBinding(WeekReportFragment target, View source) {
    this.target = target;

    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    target.lstv_weekreport = Utils.findRequiredViewAsType(source, R.id.lstv_weekreport, "field 'lstv_weekreport'", AutoListView.class);
    // line is only shown or hidden, so it is kept as a plain View without a cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.layout_color = Utils.findRequiredViewAsType(source, R.id.layout_color, "field 'layout_color'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WeekReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_no_data = null;
    target.lstv_weekreport = null;
    target.line = null;
    target.layout_color = null;
  }
}
