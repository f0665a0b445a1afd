/*
 * Wires EditMedicionActivity to its layout: each view is found in the given root, cast, and stored
 * in the matching field of the target. A text watcher forwards every name change to OnTextView,
 * and click listeners on the photo row, the save title and the count row all call onClickView. The
 * listened views and the watcher are kept here as well, so unbind can detach exactly those
 * listeners and null the target's fields. unbind may run only once.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.ClickTextView;

public class EditMedicionActivity_ViewBinding implements Unbinder {
  private EditMedicionActivity target;

  private View etMedicineNameView;
  private TextWatcher etMedicineNameTextWatcher;
  private View llMedicinephotoView;
  private View appTitleTv2View;
  private View llMedicionCountView;

  @UiThread
  public EditMedicionActivity_ViewBinding(EditMedicionActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMedicionActivity_ViewBinding(final EditMedicionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or has the wrong type,
    // and the quoted description names the field in the message.
    target.ivMedicionIcon = Utils.findRequiredViewAsType(source, R.id.iv_medicion_icon, "field 'ivMedicionIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_medicine_name, "field 'etMedicineName' and method 'OnTextView'");
    target.etMedicineName = Utils.castView(view, R.id.et_medicine_name, "field 'etMedicineName'", EditText.class);
    etMedicineNameView = view;
    // Only onTextChanged forwards to the activity. The instance is held in a field so unbind
    // removes this exact watcher.
    etMedicineNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.OnTextView(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etMedicineNameTextWatcher);
    target.tvMedicineCount = Utils.findRequiredViewAsType(source, R.id.tv_medicine_count, "field 'tvMedicineCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_medicinephoto, "field 'llMedicinephoto' and method 'onClickView'");
    target.llMedicinephoto = Utils.castView(view, R.id.ll_medicinephoto, "field 'llMedicinephoto'", LinearLayout.class);
    llMedicinephotoView = view;
    // The debouncing listener ignores clicks that follow in quick succession, so a double tap on
    // the photo row opens one sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_title_tv2, "field 'appTitleTv2' and method 'onClickView'");
    target.appTitleTv2 = Utils.castView(view, R.id.app_title_tv2, "field 'appTitleTv2'", ClickTextView.class);
    appTitleTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The count row has no field in the activity; its view is kept only so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_medicion_count, "method 'onClickView'");
    llMedicionCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMedicionActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMedicionIcon = null;
    target.etMedicineName = null;
    target.tvMedicineCount = null;
    target.llMedicinephoto = null;
    target.tvTitle = null;
    target.appTitleTv2 = null;

    ((TextView) etMedicineNameView).removeTextChangedListener(etMedicineNameTextWatcher);
    etMedicineNameTextWatcher = null;
    etMedicineNameView = null;
    llMedicinephotoView.setOnClickListener(null);
    llMedicinephotoView = null;
    appTitleTv2View.setOnClickListener(null);
    appTitleTv2View = null;
    llMedicionCountView.setOnClickListener(null);
    llMedicionCountView = null;
  }
}
