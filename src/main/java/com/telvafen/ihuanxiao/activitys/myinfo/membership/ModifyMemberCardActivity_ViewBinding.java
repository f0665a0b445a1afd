/*
 * Connects ModifyMemberCardActivity's view fields and click handler to its inflated layout, and
 * undoes that on unbind. The constructor looks up each view by id under a source root and assigns
 * it to the activity's package-visible fields. The forgot-password text and the confirm button get
 * debouncing click listeners that both call onClickView, which tells them apart by view id.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.membership;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class ModifyMemberCardActivity_ViewBinding implements Unbinder {
  private ModifyMemberCardActivity target;

  private View tvForgetPwdView;
  private View btnSureView;

  public ModifyMemberCardActivity_ViewBinding(ModifyMemberCardActivity target) {
    // Uses the window's decor view as the root, so the lookup covers all the content the activity
    // has set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyMemberCardActivity_ViewBinding(final ModifyMemberCardActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_oldpassward, "field 'etOldPassword'", EditText.class);
    // A required lookup fails with the quoted description when the id is missing, instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_forgetPwd, "field 'tvForgetPwd' and method 'onClickView'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forgetPwd, "field 'tvForgetPwd'", TextView.class);
    // The view is kept so that unbind can remove its listener.
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.etNewPassward = Utils.findRequiredViewAsType(source, R.id.et_newpassward, "field 'etNewPassward'", EditText.class);
    target.etSurePassward = Utils.findRequiredViewAsType(source, R.id.et_surepassward, "field 'etSurePassward'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClickView'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyMemberCardActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.etOldPassword = null;
    target.tvForgetPwd = null;
    target.etNewPassward = null;
    target.etSurePassward = null;
    target.btnSure = null;

    // Removing the listeners drops their references to the activity.
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
