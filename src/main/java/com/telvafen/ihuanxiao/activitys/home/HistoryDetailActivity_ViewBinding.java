/*
 * Binds HistoryDetailActivity's share button: it finds iv_right_btn, casts it into mIvRight, and
 * routes its clicks through a debouncing listener to onClickView. The view is kept separately so
 * unbind can detach that listener after clearing the field.
 */
package com.telvafen.ihuanxiao.activitys.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class HistoryDetailActivity_ViewBinding implements Unbinder {
  private HistoryDetailActivity target;

  /**
   * Kept apart from target.mIvRight so the listener can still be removed after that field is
   * nulled.
   */
  private View ivRightBtnView;

  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryDetailActivity_ViewBinding(final HistoryDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_right_btn, "field 'mIvRight' and method 'onClickView'");
    target.mIvRight = Utils.castView(view, R.id.iv_right_btn, "field 'mIvRight'", ImageView.class);
    ivRightBtnView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not open two share dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRight = null;

    // Removes the click listener so the view no longer calls back into the activity.
    ivRightBtnView.setOnClickListener(null);
    ivRightBtnView = null;
  }
}
