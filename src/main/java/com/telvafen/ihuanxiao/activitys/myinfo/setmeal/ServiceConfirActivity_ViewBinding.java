/*
 * Connects the confirmation screen's fields to views found under a given root view, and routes
 * clicks on five of those views to the screen's single onClick. The constructor does every lookup
 * at once. unbind reverses them, detaching each listener and nulling each field, and may be called
 * only once.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.setmeal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class ServiceConfirActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, which is how a second call is detected.
   */
  private ServiceConfirActivity target;

  /**
   * Each of these five fields keeps one clicked view so unbind can remove its listener: in order,
   * the add-address entry, the service time, the address panel, the remark row and the submit
   * button.
   */
  private View view2131297623;

  private View view2131298045;

  private View view2131296709;

  private View view2131297432;

  private View view2131296385;

  /**
   * Uses the window's decor view as the root, so the layout must already be set when this runs.
   */
  public ServiceConfirActivity_ViewBinding(ServiceConfirActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceConfirActivity_ViewBinding(final ServiceConfirActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing from the
    // layout, instead of leaving the field null.
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.add_user, "field 'mTvUser'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.add_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.add_lianxidizhi, "field 'mTvAddress'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.select_address_ima01, "field 'mIvImg'", ImageView.class);
    target.mTvAddrMore = Utils.findRequiredViewAsType(source, R.id.address_moren, "field 'mTvAddrMore'", TextView.class);
    target.mLlAddrBg = Utils.findRequiredViewAsType(source, R.id.adress_beijing, "field 'mLlAddrBg'", LinearLayout.class);
    target.mIvNext = Utils.findRequiredViewAsType(source, R.id.btn_edit_address, "field 'mIvNext'", ImageView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    // This view is both a field and a click source, so it is found once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_addAddress, "field 'mTvAddAddress' and method 'onClick'");
    target.mTvAddAddress = Utils.castView(view, R.id.tv_addAddress, "field 'mTvAddAddress'", TextView.class);
    view2131297623 = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // does not open two screens or send two bookings. Every listener forwards the view to onClick,
    // which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSetMealName = Utils.findRequiredViewAsType(source, R.id.tv_setMealName, "field 'mTvSetMealName'", TextView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_serviceName, "field 'mTvServiceName'", TextView.class);
    target.mTvServiceItem = Utils.findRequiredViewAsType(source, R.id.tv_serviceItem, "field 'mTvServiceItem'", TextView.class);
    target.mRlOption = Utils.findRequiredViewAsType(source, R.id.rl_option, "field 'mRlOption'", RelativeLayout.class);
    target.mOptionLine = Utils.findRequiredView(source, R.id.line, "field 'mOptionLine'");
    view = Utils.findRequiredView(source, R.id.tv_serviceTime, "field 'mTvServiceTime' and method 'onClick'");
    target.mTvServiceTime = Utils.castView(view, R.id.tv_serviceTime, "field 'mTvServiceTime'", TextView.class);
    view2131298045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_setMealnumber = Utils.findRequiredViewAsType(source, R.id.tv_setMealnumber, "field 'tv_setMealnumber'", TextView.class);
    // The address panel, remark row and submit button are click sources only and are not stored on
    // the screen.
    view = Utils.findRequiredView(source, R.id.include_addr, "method 'onClick'");
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_remark, "method 'onClick'");
    view2131297432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceConfirActivity target = this.target;
    // A second call throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUser = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mIvImg = null;
    target.mTvAddrMore = null;
    target.mLlAddrBg = null;
    target.mIvNext = null;
    target.mTvRemark = null;
    target.mTvAddAddress = null;
    target.mTvSetMealName = null;
    target.mTvServiceName = null;
    target.mTvServiceItem = null;
    target.mRlOption = null;
    target.mOptionLine = null;
    target.mTvServiceTime = null;
    target.tv_setMealnumber = null;

    // Removing the listeners drops their references back to the activity, so the views no longer
    // call into it.
    view2131297623.setOnClickListener(null);
    view2131297623 = null;
    view2131298045.setOnClickListener(null);
    view2131298045 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131297432.setOnClickListener(null);
    view2131297432 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
  }
}
