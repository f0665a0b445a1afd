/*
 * Binds the four views MonthReportFragment uses into its fields by layout id, and the findRequired
 * lookups fail at bind time if a view is missing. unbind nulls those fields and drops the fragment
 * reference.
 */
package com.telvafen.ihuanxiao.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.AutoListView;

public class MonthReportFragment_ViewBinding implements Unbinder {
  private MonthReportFragment target;

  public MonthReportFragment_ViewBinding(MonthReportFragment target, View source) {
    this.target = target;

    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    target.lstv_monthreport = Utils.findRequiredViewAsType(source, R.id.lstv_monthreport, "field 'lstv_monthreport'", AutoListView.class);
    // line is declared as a plain View, so it is looked up without a type conversion.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.layout_color = Utils.findRequiredViewAsType(source, R.id.layout_color, "field 'layout_color'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MonthReportFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_no_data = null;
    target.lstv_monthreport = null;
    target.line = null;
    target.layout_color = null;
  }
}
