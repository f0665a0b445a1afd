/*
 * Wires SetPasswordActivity's annotated fields and click handler to the views of its layout. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * looks up each id, throws if a view is missing or of the wrong type, and routes clicks on the
 * confirm button and both clear icons to onClickView. unbind reverses this: it nulls every field,
 * detaches the three listeners, and throws if called a second time.
 */
package com.telvafen.ihuanxiao.activitys.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private SetPasswordActivity target;

  /**
   * These three views are kept so unbind can remove the click listeners attached to them.
   */
  private View btnSureView;
  private View setVerCodeClearView;
  private View setPhoneClearView;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_newPwd, "field 'mEtNewPwd'", EditText.class);
    target.mEtSurePwd = Utils.findRequiredViewAsType(source, R.id.et_surePwd, "field 'mEtSurePwd'", EditText.class);
    // The same local is reused for each clickable view: find it, cast it into the field, remember
    // it, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onClickView'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    btnSureView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the clicked view to
    // onClickView, whose id selects the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setVerCode_clear, "field 'setVerCode_clear' and method 'onClickView'");
    target.setVerCode_clear = Utils.castView(view, R.id.setVerCode_clear, "field 'setVerCode_clear'", ImageView.class);
    setVerCodeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setPhone_clear, "field 'setPhone_clear' and method 'onClickView'");
    target.setPhone_clear = Utils.castView(view, R.id.setPhone_clear, "field 'setPhone_clear'", ImageView.class);
    setPhoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The underlines are plain Views, so no cast is needed.
    target.setPhone_line = Utils.findRequiredView(source, R.id.setPhone_line, "field 'setPhone_line'");
    target.setVerCode_line = Utils.findRequiredView(source, R.id.setVerCode_line, "field 'setVerCode_line'");
    target.setPhone_line2 = Utils.findRequiredView(source, R.id.setPhone_line2, "field 'setPhone_line2'");
    target.setVerCode_line2 = Utils.findRequiredView(source, R.id.setVerCode_line2, "field 'setVerCode_line2'");
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second call finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtNewPwd = null;
    target.mEtSurePwd = null;
    target.mBtnSure = null;
    target.setVerCode_clear = null;
    target.setPhone_clear = null;
    target.setPhone_line = null;
    target.setVerCode_line = null;
    target.setPhone_line2 = null;
    target.setVerCode_line2 = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    setVerCodeClearView.setOnClickListener(null);
    setVerCodeClearView = null;
    setPhoneClearView.setOnClickListener(null);
    setPhoneClearView = null;
  }
}
