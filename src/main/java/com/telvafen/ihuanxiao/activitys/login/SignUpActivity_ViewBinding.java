/*
 * Connects the sign-up screen's views to the fields of a SignUpActivity and sends their clicks to
 * its onClickView method. The constructor finds each view by resource id under a root view and
 * stores it on the activity. For clickable views it also attaches a debouncing listener and keeps
 * the view in a private field. Later, unbind nulls the activity's fields and detaches those
 * listeners. Binding needs the layout already inflated, and unbind may run at most once per
 * instance.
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

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private SignUpActivity target;

  /**
   * Views that received a click listener here, kept so unbind can detach them, including the
   * agreement row, which has no matching field on the activity.
   */
  private View submitView;
  private View registerCloseView;
  private View phoneClearView;
  private View pwdClearView;
  private View verCodeClearView;
  private View userAgreementView;
  private View icon1View;
  private View icon2View;
  private View isAgressView;

  /**
   * Searches from the window's decor view, so it only works once the content view has been set;
   * any missing view makes its lookup throw.
   */
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // the hierarchy or the view has another type; the quoted text only feeds that message.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'mEtPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClickView'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    submitView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been handled on the main thread, so a rapid double tap on submit reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners forward to the same onClickView, passing the clicked view so the
        // handler can branch on it.
        target.onClickView(p0);
      }
    });
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.register_close, "field 'register_close' and method 'onClickView'");
    target.register_close = Utils.castView(view, R.id.register_close, "field 'register_close'", ImageView.class);
    registerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_clear, "field 'phone_clear' and method 'onClickView'");
    target.phone_clear = Utils.castView(view, R.id.phone_clear, "field 'phone_clear'", ImageView.class);
    phoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_clear, "field 'pwd_clear' and method 'onClickView'");
    target.pwd_clear = Utils.castView(view, R.id.pwd_clear, "field 'pwd_clear'", ImageView.class);
    pwdClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verCode_clear, "field 'verCode_clear' and method 'onClickView'");
    target.verCode_clear = Utils.castView(view, R.id.verCode_clear, "field 'verCode_clear'", ImageView.class);
    verCodeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Divider views are bound as plain View, with no cast and no listener.
    target.user_line = Utils.findRequiredView(source, R.id.user_line, "field 'user_line'");
    target.pwd_line = Utils.findRequiredView(source, R.id.pwd_line, "field 'pwd_line'");
    target.verCode_line = Utils.findRequiredView(source, R.id.verCode_line, "field 'verCode_line'");
    target.user_line2 = Utils.findRequiredView(source, R.id.user_line2, "field 'user_line2'");
    target.pwd_line2 = Utils.findRequiredView(source, R.id.pwd_line2, "field 'pwd_line2'");
    target.verCode_line2 = Utils.findRequiredView(source, R.id.verCode_line2, "field 'verCode_line2'");
    view = Utils.findRequiredView(source, R.id.tv_userAgreement, "field 'tvUserAgreement' and method 'onClickView'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_userAgreement, "field 'tvUserAgreement'", TextView.class);
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon1, "field 'ivIcon1' and method 'onClickView'");
    target.ivIcon1 = Utils.castView(view, R.id.iv_icon1, "field 'ivIcon1'", ImageView.class);
    icon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon2, "field 'ivIcon2' and method 'onClickView'");
    target.ivIcon2 = Utils.castView(view, R.id.iv_icon2, "field 'ivIcon2'", ImageView.class);
    icon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The agreement row gets only a click handler and no activity field, so isAgressView is the
    // sole reference kept to it.
    view = Utils.findRequiredView(source, R.id.ll_isAgress, "method 'onClickView'");
    isAgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so a repeated call fails fast with IllegalStateException
    // instead of touching already-cleared views.
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view hierarchy be released after unbinding even while
    // the activity object lives on.
    target.mEtPhone = null;
    target.mEtPassword = null;
    target.mEtPassword2 = null;
    target.mSubmit = null;
    target.mIvCheck = null;
    target.register_close = null;
    target.phone_clear = null;
    target.pwd_clear = null;
    target.verCode_clear = null;
    target.user_line = null;
    target.pwd_line = null;
    target.verCode_line = null;
    target.user_line2 = null;
    target.pwd_line2 = null;
    target.verCode_line2 = null;
    target.tvUserAgreement = null;
    target.ivIcon1 = null;
    target.ivIcon2 = null;

    // Each listener is an anonymous class capturing the activity, so removing it breaks the
    // view-to-activity reference; this dereferences every saved view and so assumes the
    // constructor completed.
    submitView.setOnClickListener(null);
    submitView = null;
    registerCloseView.setOnClickListener(null);
    registerCloseView = null;
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
    pwdClearView.setOnClickListener(null);
    pwdClearView = null;
    verCodeClearView.setOnClickListener(null);
    verCodeClearView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    icon1View.setOnClickListener(null);
    icon1View = null;
    icon2View.setOnClickListener(null);
    icon2View = null;
    isAgressView.setOnClickListener(null);
    isAgressView = null;
  }
}
