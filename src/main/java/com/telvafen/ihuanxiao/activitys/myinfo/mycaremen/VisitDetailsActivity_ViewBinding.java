/*
 * Connects VisitDetailsActivity's annotated fields to views by id and sends taps on the photo and
 * voice views to its onClick. The constructor must run before the activity touches those fields.
 * unbind reverses the wiring once, clearing the fields and click listeners, and throws if called
 * again.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class VisitDetailsActivity_ViewBinding implements Unbinder {
  private VisitDetailsActivity target;

  private View ivPhotoView;
  private View playVoiceView;

  /**
   * Uses the window's decor view as the root, so the lookups cover the whole content layout.
   */
  public VisitDetailsActivity_ViewBinding(VisitDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitDetailsActivity_ViewBinding(final VisitDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tvVisitTime'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // These views are looked up and cast in two steps because each is both a field and a click
    // source; the raw view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    // The debouncing listener collapses rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhotoNumber = Utils.findRequiredViewAsType(source, R.id.tv_photo_number, "field 'tvPhotoNumber'", TextView.class);
    target.llRescueDetailsImage = Utils.findRequiredViewAsType(source, R.id.ll_rescue_details_image, "field 'llRescueDetailsImage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.playVoice, "field 'playVoice' and method 'onClick'");
    target.playVoice = Utils.castView(view, R.id.playVoice, "field 'playVoice'", TextView.class);
    playVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_voice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
    target.tv_zhulaoyuan = Utils.findRequiredViewAsType(source, R.id.tv_zhulaoyuan, "field 'tv_zhulaoyuan'", TextView.class);
    target.tv_bffs = Utils.findRequiredViewAsType(source, R.id.tv_bffs, "field 'tv_bffs'", TextView.class);
    target.ll_xiangguan = Utils.findRequiredViewAsType(source, R.id.ll_xiangguan, "field 'll_xiangguan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VisitDetailsActivity target = this.target;
    // A second unbind fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tvVisitTime = null;
    target.tvCustomerName = null;
    target.tvContent = null;
    target.ivPhoto = null;
    target.tvPhotoNumber = null;
    target.llRescueDetailsImage = null;
    target.playVoice = null;
    target.ll_voice = null;
    target.tv_zhulaoyuan = null;
    target.tv_bffs = null;
    target.ll_xiangguan = null;

    // Removing the listeners stops the views from holding references back to the activity.
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    playVoiceView.setOnClickListener(null);
    playVoiceView = null;
  }
}
