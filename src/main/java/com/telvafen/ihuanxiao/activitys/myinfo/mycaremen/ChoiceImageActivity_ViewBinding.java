/*
 * Connects the image-picker screen's title, right-hand title button, grid, directory label, image
 * count and bottom bar to the activity's fields, and sends clicks on the title button to
 * onClickView. unbind clears those fields and the listener, and throws if it is called a second
 * time.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class ChoiceImageActivity_ViewBinding implements Unbinder {
  private ChoiceImageActivity target;

  /**
   * Holds the one clicked view so unbind can remove its listener even after the matching target
   * field has been set to null.
   */
  private View appTitleTv2View;

  public ChoiceImageActivity_ViewBinding(ChoiceImageActivity target) {
    // Searches from the window's decor view, so this must run after the activity's layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceImageActivity_ViewBinding(final ChoiceImageActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The right-hand title text is both stored as mTvRight and given a debounced listener. The
    // lookup throws if app_title_tv2 is missing or is not a TextView.
    view = Utils.findRequiredView(source, R.id.app_title_tv2, "field 'mTvRight' and method 'onClickView'");
    target.mTvRight = Utils.castView(view, R.id.app_title_tv2, "field 'mTvRight'", TextView.class);
    appTitleTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mGirdView = Utils.findRequiredViewAsType(source, R.id.id_gridView, "field 'mGirdView'", GridView.class);
    target.mChooseDir = Utils.findRequiredViewAsType(source, R.id.id_choose_dir, "field 'mChooseDir'", TextView.class);
    target.mImageCount = Utils.findRequiredViewAsType(source, R.id.id_total_count, "field 'mImageCount'", TextView.class);
    target.mBottomLy = Utils.findRequiredViewAsType(source, R.id.id_bottom_ly, "field 'mBottomLy'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChoiceImageActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mGirdView = null;
    target.mChooseDir = null;
    target.mImageCount = null;
    target.mBottomLy = null;

    // Removing the listener drops its captured reference to the activity.
    appTitleTv2View.setOnClickListener(null);
    appTitleTv2View = null;
  }
}
