/*
 * Binds SignInActivity's view fields by id from a root view and clears them again on unbind. The
 * one-argument constructor uses the window's decor view as the root. Each lookup uses the quoted
 * field name in the error it raises when a view is missing or has the wrong type. unbind works
 * only once: it nulls its target reference first, so a second call throws, and it then nulls every
 * bound field.
 */
package com.telvafen.ihuanxiao.activitys.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private SignInActivity target;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // The decor view covers the whole window, so every id in the activity's layout is reachable
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mLlVertifide = Utils.findRequiredViewAsType(source, R.id.ll_vertifide, "field 'mLlVertifide'", LinearLayout.class);
    target.mEtVertifide = Utils.findRequiredViewAsType(source, R.id.et_vertifide, "field 'mEtVertifide'", EditText.class);
    target.mIvVertifideImg = Utils.findRequiredViewAsType(source, R.id.iv_vertifideImg, "field 'mIvVertifideImg'", ImageView.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forgetPwd, "field 'mForgetPwd'", TextView.class);
    target.mRegist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'mRegist'", TextView.class);
    target.login_close = Utils.findRequiredViewAsType(source, R.id.login_close, "field 'login_close'", LinearLayout.class);
    target.user_clear = Utils.findRequiredViewAsType(source, R.id.user_clear, "field 'user_clear'", ImageView.class);
    target.pwd_clear = Utils.findRequiredViewAsType(source, R.id.pwd_clear, "field 'pwd_clear'", ImageView.class);
    // The underline fields are plain View, so these lookups need no type check.
    target.user_line = Utils.findRequiredView(source, R.id.user_line, "field 'user_line'");
    target.pwd_line = Utils.findRequiredView(source, R.id.pwd_line, "field 'pwd_line'");
    target.code_line = Utils.findRequiredView(source, R.id.code_line, "field 'code_line'");
    target.code_clear = Utils.findRequiredViewAsType(source, R.id.code_clear, "field 'code_clear'", ImageView.class);
    target.user_line2 = Utils.findRequiredView(source, R.id.user_line2, "field 'user_line2'");
    target.pwd_line2 = Utils.findRequiredView(source, R.id.pwd_line2, "field 'pwd_line2'");
    target.code_line2 = Utils.findRequiredView(source, R.id.code_line2, "field 'code_line2'");
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // Throws when unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the bindings are
    // released.
    target.mEtUsername = null;
    target.mEtPassword = null;
    target.mLlVertifide = null;
    target.mEtVertifide = null;
    target.mIvVertifideImg = null;
    target.mBtnLogin = null;
    target.mForgetPwd = null;
    target.mRegist = null;
    target.login_close = null;
    target.user_clear = null;
    target.pwd_clear = null;
    target.user_line = null;
    target.pwd_line = null;
    target.code_line = null;
    target.code_clear = null;
    target.user_line2 = null;
    target.pwd_line2 = null;
    target.code_line2 = null;
  }
}
