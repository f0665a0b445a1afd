/*
 * Connects FamilyTelActivity's view fields to the views in its layout and routes their events: the
 * sort title and both add buttons call onClick, and list taps call onItemClick. The constructor
 * must run after the layout is set, because every lookup is required and fails when an id is
 * missing. unbind reverses the binding by nulling each field and removing each listener, and it
 * may be called only once.
 */
package com.telvafen.ihuanxiao.activitys.familyNumber;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.ClickTextView;
import com.telvafen.ihuanxiao.widgets.ListViewNoScroll;
import com.telvafen.ihuanxiao.widgets.SwitchButton;

public class FamilyTelActivity_ViewBinding implements Unbinder {
  private FamilyTelActivity target;

  /**
   * Views that received listeners, kept so that unbind can detach them.
   */
  private View appTitleTv2View;
  private View lvnPhoneView;
  private View btAddPhoneView;
  private View btAddCareView;

  public FamilyTelActivity_ViewBinding(FamilyTelActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyTelActivity_ViewBinding(final FamilyTelActivity target, View source) {
    this.target = target;

    // The required lookups throw when the id is missing or the view has another type; the string
    // names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.app_title_tv2, "field 'appTitleTv2' and method 'onClick'");
    target.appTitleTv2 = Utils.castView(view, R.id.app_title_tv2, "field 'appTitleTv2'", ClickTextView.class);
    appTitleTv2View = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, which keeps a double tap from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switchPhone = Utils.findRequiredViewAsType(source, R.id.switch_phone, "field 'switchPhone'", SwitchButton.class);
    // The list view gets an item-click listener that forwards the position and id to onItemClick.
    view = Utils.findRequiredView(source, R.id.lvn_phone, "field 'lvnPhone' and method 'onItemClick'");
    target.lvnPhone = Utils.castView(view, R.id.lvn_phone, "field 'lvnPhone'", ListViewNoScroll.class);
    lvnPhoneView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.txvPhoneCount = Utils.findRequiredViewAsType(source, R.id.txv_phone_count, "field 'txvPhoneCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_add_phone, "field 'btAddPhone' and method 'onClick'");
    target.btAddPhone = Utils.castView(view, R.id.bt_add_phone, "field 'btAddPhone'", ClickTextView.class);
    btAddPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAddPhone = Utils.findRequiredViewAsType(source, R.id.ll_add_phone, "field 'llAddPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_add_care, "field 'btAddCare' and method 'onClick'");
    target.btAddCare = Utils.castView(view, R.id.bt_add_care, "field 'btAddCare'", ClickTextView.class);
    btAddCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llNoPhone = Utils.findRequiredViewAsType(source, R.id.ll_no_phone, "field 'llNoPhone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FamilyTelActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.appTitleTv2 = null;
    target.switchPhone = null;
    target.lvnPhone = null;
    target.vLine = null;
    target.txvPhoneCount = null;
    target.btAddPhone = null;
    target.llAddPhone = null;
    target.btAddCare = null;
    target.llNoPhone = null;

    // Listeners are removed so that the views no longer refer back to the activity.
    appTitleTv2View.setOnClickListener(null);
    appTitleTv2View = null;
    ((AdapterView<?>) lvnPhoneView).setOnItemClickListener(null);
    lvnPhoneView = null;
    btAddPhoneView.setOnClickListener(null);
    btAddPhoneView = null;
    btAddCareView.setOnClickListener(null);
    btAddCareView = null;
  }
}
