/*
 * Binds the three text views of MyRedPacketTiCashTou1Activity and sends clicks on both the confirm
 * and cancel views to its single onClick(View), which tells them apart by id. unbind clears the
 * fields and both listeners, and it throws if called a second time.
 */
package com.telvafen.ihuanxiao.activitys.my_red_packet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class MyRedPacketTiCashTou1Activity_ViewBinding implements Unbinder {
  private MyRedPacketTiCashTou1Activity target;

  /**
   * Confirm view, kept so that unbind can remove its listener.
   */
  private View view2131298114;

  /**
   * Cancel view, kept for the same reason.
   */
  private View view2131297671;

  @UiThread
  public MyRedPacketTiCashTou1Activity_ViewBinding(MyRedPacketTiCashTou1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRedPacketTiCashTou1Activity_ViewBinding(final MyRedPacketTiCashTou1Activity target, View source) {
    this.target = target;

    View view;
    target.account = Utils.findRequiredViewAsType(source, R.id.tv_real_alipay_account, "field 'account'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'name'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.tv_real_jine, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tixian, "method 'onClick'");
    view2131298114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cacel, "method 'onClick'");
    view2131297671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRedPacketTiCashTou1Activity target = this.target;
    // target is set to null before cleanup, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account = null;
    target.name = null;
    target.money = null;

    view2131298114.setOnClickListener(null);
    view2131298114 = null;
    view2131297671.setOnClickListener(null);
    view2131297671 = null;
  }
}
