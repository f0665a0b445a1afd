/*
 * Connects the add-reminder screen's views to an AddRemindActivity and routes their events to it.
 * Clicks on five views go to onClickView, focus changes on the medicine-name field go to
 * OnFocusView, and item taps in the medicine list go to onItemClick. The constructor finds each
 * view by id under a root, assigns it to the activity and keeps event-bearing views in private
 * fields. Unbind nulls the activity's fields and removes from each saved view the kind of listener
 * it was given. Binding needs the layout already inflated, and unbind runs only once.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.ClickTextView;
import com.telvafen.ihuanxiao.widgets.MySwipeMenuListView;
import com.telvafen.ihuanxiao.widgets.hourNumberPicker;

public class AddRemindActivity_ViewBinding implements Unbinder {
  private AddRemindActivity target;

  /**
   * Each saved view is detached in unbind with the same listener kind it received here: click,
   * focus-change or item-click.
   */
  private View addHistoryView;
  private View continueAddView;
  private View medicineNameView;
  private View medicineCountView;
  private View medicineListView;
  private View photoView;
  private View appTitleTv2View;

  /**
   * Searches from the decor view, so call it only after the content view is set, or the required
   * lookups throw.
   */
  public AddRemindActivity_ViewBinding(AddRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddRemindActivity_ViewBinding(final AddRemindActivity target, View source) {
    this.target = target;

    View view;
    // The picker is cast to hourNumberPicker; a layout holding another view class at this id fails
    // here with IllegalStateException.
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", hourNumberPicker.class);
    target.etAddRemark = Utils.findRequiredViewAsType(source, R.id.et_add_remark, "field 'etAddRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_add_history, "field 'llAddHistory' and method 'onClickView'");
    target.llAddHistory = Utils.castView(view, R.id.ll_add_history, "field 'llAddHistory'", LinearLayout.class);
    addHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_continue_add, "field 'llContinueAdd' and method 'onClickView'");
    target.llContinueAdd = Utils.castView(view, R.id.ll_continue_add, "field 'llContinueAdd'", LinearLayout.class);
    continueAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_medicine_name, "field 'etMedicineName' and method 'OnFocusView'");
    target.etMedicineName = Utils.castView(view, R.id.et_medicine_name, "field 'etMedicineName'", EditText.class);
    medicineNameView = view;
    // Focus changes are not debounced: both gaining and losing focus reach OnFocusView, with p1
    // true on gain and false on loss.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.OnFocusView(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medicine_count, "field 'tvMedicineCount' and method 'onClickView'");
    target.tvMedicineCount = Utils.castView(view, R.id.tv_medicine_count, "field 'tvMedicineCount'", TextView.class);
    medicineCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_medicine, "field 'lvMedicine' and method 'onItemClick'");
    target.lvMedicine = Utils.castView(view, R.id.lv_medicine, "field 'lvMedicine'", MySwipeMenuListView.class);
    medicineListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.llHaveMedicine = Utils.findRequiredViewAsType(source, R.id.ll_have_medicine, "field 'llHaveMedicine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClickView'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    photoView = view;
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
    // A plain lookup with no listener, so this view is not tracked in a private field.
    target.tvTimeRepeat = Utils.findRequiredViewAsType(source, R.id.tv_time_repeat, "field 'tvTimeRepeat'", TextView.class);
  }

  @Override
  public void unbind() {
    AddRemindActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePicker = null;
    target.etAddRemark = null;
    target.llAddHistory = null;
    target.llContinueAdd = null;
    target.etMedicineName = null;
    target.tvMedicineCount = null;
    target.lvMedicine = null;
    target.llHaveMedicine = null;
    target.ivPhoto = null;
    target.tvTitle = null;
    target.appTitleTv2 = null;
    target.tvTimeRepeat = null;

    addHistoryView.setOnClickListener(null);
    addHistoryView = null;
    continueAddView.setOnClickListener(null);
    continueAddView = null;
    // Removed with setOnFocusChangeListener because that is how it was attached; clearing a click
    // listener would leave the focus listener in place.
    medicineNameView.setOnFocusChangeListener(null);
    medicineNameView = null;
    medicineCountView.setOnClickListener(null);
    medicineCountView = null;
    ((AdapterView<?>) medicineListView).setOnItemClickListener(null);
    medicineListView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    appTitleTv2View.setOnClickListener(null);
    appTitleTv2View = null;
  }
}
