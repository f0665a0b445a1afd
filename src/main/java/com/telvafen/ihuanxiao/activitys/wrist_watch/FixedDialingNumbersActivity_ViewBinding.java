/*
 * Connects FixedDialingNumbersActivity to its layout. The constructor looks up each required view
 * by id, casts it into the activity's fields, and attaches listeners that forward clicks to
 * onClick and text changes to onTextChanged. The views that got listeners are also kept in this
 * object's own fields so unbind can detach them. unbind can run only once; it nulls the activity's
 * view fields and then removes the listeners.
 */
package com.telvafen.ihuanxiao.activitys.wrist_watch;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.ClickTextView;
import com.telvafen.ihuanxiao.widgets.changepassward.EditTextWithDel;

public class FixedDialingNumbersActivity_ViewBinding implements Unbinder {
  private FixedDialingNumbersActivity target;

  /**
   * Kept only so unbind can clear the click listener on the save button.
   */
  private View view2131296328;

  private View view2131296592;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher view2131296592TextWatcher;

  private View view2131296454;

  public FixedDialingNumbersActivity_ViewBinding(FixedDialingNumbersActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public FixedDialingNumbersActivity_ViewBinding(final FixedDialingNumbersActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.app_title_tv2, "field 'appTitleTv2' and method 'onClick'");
    target.appTitleTv2 = Utils.castView(view, R.id.app_title_tv2, "field 'appTitleTv2'", ClickTextView.class);
    view2131296328 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has been
    // handled, so a quick double tap on save posts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_sim, "field 'etSim' and method 'onTextChanged'");
    target.etSim = Utils.castView(view, R.id.et_sim, "field 'etSim'", EditTextWithDel.class);
    view2131296592 = view;
    view2131296592TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296592TextWatcher);
    target.tvImeiContent = Utils.findRequiredViewAsType(source, R.id.tv_imei_content, "field 'tvImeiContent'", TextView.class);
    target.tvModelContent = Utils.findRequiredViewAsType(source, R.id.tv_model_content, "field 'tvModelContent'", TextView.class);
    target.tvVersionContent = Utils.findRequiredViewAsType(source, R.id.tv_version_content, "field 'tvVersionContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ctv_phone_delete, "field 'ctvPhoneDelete' and method 'onClick'");
    target.ctvPhoneDelete = Utils.castView(view, R.id.ctv_phone_delete, "field 'ctvPhoneDelete'", TextView.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlDeviceType = Utils.findRequiredViewAsType(source, R.id.rl_device_type, "field 'rlDeviceType'", RelativeLayout.class);
    // deviceTypeLine is a plain View, so no cast is needed.
    target.deviceTypeLine = Utils.findRequiredView(source, R.id.device_type_line, "field 'deviceTypeLine'");
  }

  @Override
  public void unbind() {
    FixedDialingNumbersActivity target = this.target;
    // A second unbind throws here instead of failing on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitleTv2 = null;
    target.etSim = null;
    target.tvImeiContent = null;
    target.tvModelContent = null;
    target.tvVersionContent = null;
    target.ctvPhoneDelete = null;
    target.rlDeviceType = null;
    target.deviceTypeLine = null;

    // Listeners are detached through the kept references, because the activity's own view fields
    // were nulled just above.
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    ((TextView) view2131296592).removeTextChangedListener(view2131296592TextWatcher);
    view2131296592TextWatcher = null;
    view2131296592 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
  }
}
