/*
 * Binds the view fields of ReviseAddressActivity by looking each one up by id under a source view,
 * and routes edits from four text views to the activity's onTextChange. The constructor resolves
 * each required view, casts it to its field's type and, for the name, phone, detail-address and
 * tv_address views, keeps the view and its TextWatcher in paired fields. Those pairs let unbind
 * detach exactly the listeners it added. Call unbind at most once: it clears the activity's fields
 * and removes each watcher, and a second call throws IllegalStateException.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.address;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.changepassward.EditTextWithDel;

public class ReviseAddressActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and a null value is how a repeated unbind is
   * detected.
   */
  private ReviseAddressActivity target;

  /**
   * Each View field is paired with the TextWatcher field after it, so unbind can remove the same
   * watcher instance from the same view; the same pattern repeats for the phone, detail-address
   * and tv_address views.
   */
  private View view2131296316;

  private TextWatcher view2131296316TextWatcher;

  private View view2131296317;

  private TextWatcher view2131296317TextWatcher;

  private View view2131296315;

  private TextWatcher view2131296315TextWatcher;

  private View view2131297630;

  private TextWatcher view2131297630TextWatcher;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window content;
   * the layout must already be set, or the required-view lookups fail.
   */
  public ReviseAddressActivity_ViewBinding(ReviseAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReviseAddressActivity_ViewBinding(final ReviseAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id and casts the view to the given class; the quoted
    // field name is only used in the error raised when the view is missing or has the wrong type.
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tvStreet'", TextView.class);
    target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tvCommunity'", TextView.class);
    target.change_head_cancel = Utils.findRequiredViewAsType(source, R.id.change_head_cancel, "field 'change_head_cancel'", TextView.class);
    target.change_head_comfirm = Utils.findRequiredViewAsType(source, R.id.change_head_comfirm, "field 'change_head_comfirm'", TextView.class);
    target.address_change_et_delete = Utils.findRequiredViewAsType(source, R.id.address_change_et_delete, "field 'address_change_et_delete'", TextView.class);
    // Views that also get a listener are found as a plain View first and then cast into the field,
    // because the same raw view is kept for attaching and later removing the watcher.
    view = Utils.findRequiredView(source, R.id.address_change_et_name, "field 'address_change_et_name' and method 'onTextChange'");
    target.address_change_et_name = Utils.castView(view, R.id.address_change_et_name, "field 'address_change_et_name'", EditText.class);
    view2131296316 = view;
    // Only onTextChanged forwards to the activity, with the standard arguments: typing one
    // character at the end of "ab" gives s="abc", start=2, before=0, count=1.
    view2131296316TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296316TextWatcher);
    view = Utils.findRequiredView(source, R.id.address_change_et_phone, "field 'address_change_et_phone' and method 'onTextChange'");
    target.address_change_et_phone = Utils.castView(view, R.id.address_change_et_phone, "field 'address_change_et_phone'", EditText.class);
    view2131296317 = view;
    view2131296317TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296317TextWatcher);
    view = Utils.findRequiredView(source, R.id.address_change_et_detailaddr, "field 'address_change_et_detailaddr' and method 'onTextChange'");
    // The detail-address field is typed as EditTextWithDel, but it gets the same watcher as the
    // plain EditText fields.
    target.address_change_et_detailaddr = Utils.castView(view, R.id.address_change_et_detailaddr, "field 'address_change_et_detailaddr'", EditTextWithDel.class);
    view2131296315 = view;
    view2131296315TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296315TextWatcher);
    target.radiobtn_gp = Utils.findRequiredViewAsType(source, R.id.radiobtn_gp, "field 'radiobtn_gp'", RadioGroup.class);
    target.radiobtn_shi = Utils.findRequiredViewAsType(source, R.id.radiobtn_shi, "field 'radiobtn_shi'", RadioButton.class);
    target.radiobtn_fou = Utils.findRequiredViewAsType(source, R.id.radiobtn_fou, "field 'radiobtn_fou'", RadioButton.class);
    // tv_address is a plain TextView, so its watcher fires when its text is set from code, not
    // from typing, and the activity hears those updates through the same onTextChange.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onTextChange'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    view2131297630 = view;
    view2131297630TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131297630TextWatcher);
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared before anything else, so any later call fails at
    // the null check.
    ReviseAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so activity code that runs after
    // unbind must not use them.
    target.tvStreet = null;
    target.tvCommunity = null;
    target.change_head_cancel = null;
    target.change_head_comfirm = null;
    target.address_change_et_delete = null;
    target.address_change_et_name = null;
    target.address_change_et_phone = null;
    target.address_change_et_detailaddr = null;
    target.radiobtn_gp = null;
    target.radiobtn_shi = null;
    target.radiobtn_fou = null;
    target.tv_address = null;

    ((TextView) view2131296316).removeTextChangedListener(view2131296316TextWatcher);
    view2131296316TextWatcher = null;
    view2131296316 = null;
    ((TextView) view2131296317).removeTextChangedListener(view2131296317TextWatcher);
    view2131296317TextWatcher = null;
    view2131296317 = null;
    ((TextView) view2131296315).removeTextChangedListener(view2131296315TextWatcher);
    view2131296315TextWatcher = null;
    view2131296315 = null;
    ((TextView) view2131297630).removeTextChangedListener(view2131297630TextWatcher);
    view2131297630TextWatcher = null;
    view2131297630 = null;
  }
}
