/*
 * Hooks CashSuccessActivity's onClickView to its one clickable view and unhooks it in unbind. The
 * activity has no bound fields, so the only work is setting and clearing that listener.
 */
package com.telvafen.ihuanxiao.activitys.my_red_packet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class CashSuccessActivity_ViewBinding implements Unbinder {
  private CashSuccessActivity target;

  /**
   * Holds the go-to-red-packets view so that unbind can clear its click listener.
   */
  private View view2131297812;

  @UiThread
  public CashSuccessActivity_ViewBinding(CashSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashSuccessActivity_ViewBinding(final CashSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_go2_my_hongbao, "method 'onClickView'");
    view2131297812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, which matches the onClickView(View) signature.
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashSuccessActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131297812.setOnClickListener(null);
    view2131297812 = null;
  }
}
