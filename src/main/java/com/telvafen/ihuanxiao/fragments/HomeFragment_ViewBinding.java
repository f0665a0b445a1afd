/*
 * Connects a HomeFragment to its layout's views and routes clicks on four of them to the
 * fragment's onMainClick(View). The constructor stores the found views in the fragment's fields,
 * and for each clickable view it also keeps a reference here and attaches a listener. unbind()
 * reverses both steps and refuses to run twice.
 */
package com.telvafen.ihuanxiao.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.Floatingbutton;
import com.telvafen.ihuanxiao.widgets.MyScrollView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These numbered fields hold the four clickable views so that unbind() can remove their
   * listeners later.
   */
  private View view2131298039;

  private View view2131296821;

  private View view2131297867;

  private View view2131297186;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.index_scroll, "field 'mScrollView'", MyScrollView.class);
    target.mTitleLay = Utils.findRequiredViewAsType(source, R.id.index, "field 'mTitleLay'", RelativeLayout.class);
    // The quoted text names both the field and the method, and it appears in the exception thrown
    // when tv_search is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onMainClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", LinearLayout.class);
    view2131298039 = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks in quick succession, so
    // onMainClick runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rpt, "field 'mIvRpt' and method 'onMainClick'");
    target.mIvRpt = Utils.castView(view, R.id.iv_rpt, "field 'mIvRpt'", Floatingbutton.class);
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainClick(p0);
      }
    });
    target.vStatusBar = Utils.findRequiredView(source, R.id.v_statusBar, "field 'vStatusBar'");
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onMainClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view2131297867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainClick(p0);
      }
    });
    // msg_ll gets a listener but no field on the fragment, so the numbered field is the binder's
    // only link to it.
    view = Utils.findRequiredView(source, R.id.msg_ll, "method 'onMainClick'");
    view2131297186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind() throws, because this.target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mTitleLay = null;
    target.mTvSearch = null;
    target.mIvRpt = null;
    target.vStatusBar = null;
    target.tvLocation = null;

    // Clearing each listener removes that view's link back to the fragment after unbinding.
    view2131298039.setOnClickListener(null);
    view2131298039 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131297867.setOnClickListener(null);
    view2131297867 = null;
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
  }
}
