/*
 * Finds the pager and title views for LargerImageActivity2 and stores them in its package fields,
 * then clears them on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.MyViewPager;

public class LargerImageActivity2_ViewBinding implements Unbinder {
  private LargerImageActivity2 target;

  public LargerImageActivity2_ViewBinding(LargerImageActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public LargerImageActivity2_ViewBinding(LargerImageActivity2 target, View source) {
    this.target = target;

    target.vpImage = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vpImage'", MyViewPager.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitleName'", TextView.class);
  }

  @Override
  public void unbind() {
    LargerImageActivity2 target = this.target;
    // Clearing target on the first unbind makes a second call throw instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpImage = null;
    target.tvTitleName = null;
  }
}
