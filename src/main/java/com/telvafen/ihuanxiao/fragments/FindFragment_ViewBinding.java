/*
 * Fills FindFragment's three view fields by looking up each id in the given root view, and sets
 * them back to null on unbind.
 */
package com.telvafen.ihuanxiao.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.HeaderGridView;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Each lookup fails when the id is missing from source or the view there has another type, and
   * the quoted field name is used in that error.
   */
  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.find_search = Utils.findRequiredViewAsType(source, R.id.find_search, "field 'find_search'", LinearLayout.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srlLayout, "field 'srlLayout'", SmartRefreshLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.find_gridView, "field 'mGridView'", HeaderGridView.class);
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.find_search = null;
    target.srlLayout = null;
    target.mGridView = null;
  }
}
