/*
 * Looks up the views of AttentionPermissionActivity's layout by resource id, stores them into the
 * activity's fields, and routes clicks on the four choice checkboxes to the activity's onClick.
 * The four checkbox views are also kept in this object's own fields so that unbind can detach
 * their listeners later. unbind clears every field the constructor filled and may run only once.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.myattentionmen;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class AttentionPermissionActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private AttentionPermissionActivity target;

  /**
   * These are separate references to the checkbox views. They let unbind remove the listeners even
   * after the activity's matching fields have been nulled.
   */
  private View chbChoice1View;

  private View chbChoice2View;

  private View chbChoice3View;

  private View chbChoice4View;

  /**
   * Binds against the window's decor view, so every id must already be present in the activity's
   * content. Call it only after the layout has been set.
   */
  public AttentionPermissionActivity_ViewBinding(AttentionPermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttentionPermissionActivity_ViewBinding(final AttentionPermissionActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, quoting its description, if the id is missing or the view has a
    // different class. A layout edit that drops one of these ids therefore fails here at bind time
    // rather than later as a null field.
    target.lin_isVisible = Utils.findRequiredViewAsType(source, R.id.lin_isVisible, "field 'lin_isVisible'", LinearLayout.class);
    target.iv_rolemsg_head = Utils.findRequiredViewAsType(source, R.id.iv_rolemsg_head, "field 'iv_rolemsg_head'", ImageView.class);
    target.tv_role_name = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tv_role_name'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chb_choice1, "field 'chb_choice1' and method 'onClick'");
    target.chb_choice1 = Utils.castView(view, R.id.chb_choice1, "field 'chb_choice1'", CheckBox.class);
    chbChoice1View = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // reaches target.onClick once. All four checkboxes share that single handler, which tells them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chb_choice2, "field 'chb_choice2' and method 'onClick'");
    target.chb_choice2 = Utils.castView(view, R.id.chb_choice2, "field 'chb_choice2'", CheckBox.class);
    chbChoice2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chb_choice3, "field 'chb_choice3' and method 'onClick'");
    target.chb_choice3 = Utils.castView(view, R.id.chb_choice3, "field 'chb_choice3'", CheckBox.class);
    chbChoice3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chb_choice4, "field 'chb_choice4' and method 'onClick'");
    target.chb_choice4 = Utils.castView(view, R.id.chb_choice4, "field 'chb_choice4'", CheckBox.class);
    chbChoice4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txv_tel = Utils.findRequiredViewAsType(source, R.id.txv_tel, "field 'txv_tel'", TextView.class);
    target.txv_file = Utils.findRequiredViewAsType(source, R.id.txv_file, "field 'txv_file'", TextView.class);
    target.txv_data = Utils.findRequiredViewAsType(source, R.id.txv_data, "field 'txv_data'", TextView.class);
    target.txv_report = Utils.findRequiredViewAsType(source, R.id.txv_report, "field 'txv_report'", TextView.class);
    target.img_tel = Utils.findRequiredViewAsType(source, R.id.img_tel, "field 'img_tel'", ImageView.class);
    target.img_file = Utils.findRequiredViewAsType(source, R.id.img_file, "field 'img_file'", ImageView.class);
    target.img_data = Utils.findRequiredViewAsType(source, R.id.img_data, "field 'img_data'", ImageView.class);
    target.img_report = Utils.findRequiredViewAsType(source, R.id.img_report, "field 'img_report'", ImageView.class);
  }

  @Override
  public void unbind() {
    AttentionPermissionActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_isVisible = null;
    target.iv_rolemsg_head = null;
    target.tv_role_name = null;
    target.tvTitle = null;
    target.chb_choice1 = null;
    target.chb_choice2 = null;
    target.chb_choice3 = null;
    target.chb_choice4 = null;
    target.txv_tel = null;
    target.txv_file = null;
    target.txv_data = null;
    target.txv_report = null;
    target.img_tel = null;
    target.img_file = null;
    target.img_data = null;
    target.img_report = null;

    // Clearing each listener drops the checkbox's reference to the anonymous listener, which
    // itself holds the activity.
    chbChoice1View.setOnClickListener(null);
    chbChoice1View = null;
    chbChoice2View.setOnClickListener(null);
    chbChoice2View = null;
    chbChoice3View.setOnClickListener(null);
    chbChoice3View = null;
    chbChoice4View.setOnClickListener(null);
    chbChoice4View = null;
  }
}
