/*
 * Connects the confirm and cancel views of a SafeRailTimeDialog to its onClick method and detaches
 * them again in unbind. Both views are looked up as required, so a layout missing either id fails
 * here, and clicks pass through DebouncingOnClickListener.
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class SafeRailTimeDialog_ViewBinding implements Unbinder {
  private SafeRailTimeDialog target;

  private View txvSureView;

  private View txvCancelView;

  public SafeRailTimeDialog_ViewBinding(SafeRailTimeDialog target) {
    // Searches from the dialog's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SafeRailTimeDialog_ViewBinding(final SafeRailTimeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txv_sure, "method 'onClick'");
    txvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_cancel, "method 'onClick'");
    txvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    txvSureView.setOnClickListener(null);
    txvSureView = null;
    txvCancelView.setOnClickListener(null);
    txvCancelView = null;
  }
}
