/*
 * Binds FilialPietyFragment's view fields to views found by id under the given root view, and
 * clears them again on unbind.
 */
package com.telvafen.ihuanxiao.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.HeaderGridView;

public class FilialPietyFragment_ViewBinding implements Unbinder {
  private FilialPietyFragment target;

  /**
   * Each lookup fails at once if its id is missing from source or the view has another type; the
   * quoted field name is used in that error message.
   */
  public FilialPietyFragment_ViewBinding(FilialPietyFragment target, View source) {
    this.target = target;

    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", LinearLayout.class);
    target.message_number = Utils.findRequiredViewAsType(source, R.id.message_number, "field 'message_number'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.filial_gridView, "field 'mGridView'", HeaderGridView.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srlLayout, "field 'srlLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FilialPietyFragment target = this.target;
    // A second unbind throws; the target reference is dropped before the fields are nulled, so the
    // binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.mTvSearch = null;
    target.message_number = null;
    target.mGridView = null;
    target.srlLayout = null;
  }
}
