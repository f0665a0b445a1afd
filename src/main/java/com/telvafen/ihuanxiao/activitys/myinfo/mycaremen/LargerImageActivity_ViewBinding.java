/*
 * Finds the pager and title views for LargerImageActivity and stores them in its package fields,
 * then clears them on unbind. The one-argument constructor looks inside the window's decor view.
 * findRequiredViewAsType fails when a view is absent or of another type.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.MyViewPager;

public class LargerImageActivity_ViewBinding implements Unbinder {
  private LargerImageActivity target;

  public LargerImageActivity_ViewBinding(LargerImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LargerImageActivity_ViewBinding(LargerImageActivity target, View source) {
    this.target = target;

    target.vpImage = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vpImage'", MyViewPager.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitleName'", TextView.class);
  }

  @Override
  public void unbind() {
    LargerImageActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpImage = null;
    target.tvTitleName = null;
  }
}
