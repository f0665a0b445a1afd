/*
 * Connects RechargeActivity to its layout. Each view field is looked up in the source view and
 * assigned, item clicks on the payment and discount lists are forwarded as positions to
 * onPaymentItemClick and onDiscountItemClick, and the submit button forwards clicks to onClick. A
 * lookup throws with a message naming the field when its view is missing or of the wrong type.
 * unbind reverses this work by clearing the fields and detaching the listeners, and it can run
 * only once.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.membership;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.ListViewNoScroll;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private RechargeActivity target;

  /**
   * Payment list view, kept so unbind can remove its item listener.
   */
  private View view2131297155;

  /**
   * Discount list view, kept for the same reason.
   */
  private View view2131297145;

  /**
   * Submit button, kept so unbind can remove its click listener.
   */
  private View view2131296385;

  /**
   * Uses the window's decor view as the root, so any view in the activity's window can be found.
   */
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_cardNumber, "field 'mTvCardNumber'", TextView.class);
    target.mEtRecharge = Utils.findRequiredViewAsType(source, R.id.et_recharge, "field 'mEtRecharge'", EditText.class);
    target.mTvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'mTvSymbol'", TextView.class);
    target.mTvDiscountTips = Utils.findRequiredViewAsType(source, R.id.tv_discountTips, "field 'mTvDiscountTips'", TextView.class);
    target.mTvTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_totalTitle, "field 'mTvTotalTitle'", TextView.class);
    target.mTvRechargeCount = Utils.findRequiredViewAsType(source, R.id.tv_rechargeCount, "field 'mTvRechargeCount'", TextView.class);
    target.mTvRechargeTips = Utils.findRequiredViewAsType(source, R.id.tv_rechargeTips, "field 'mTvRechargeTips'", TextView.class);
    target.mTvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_payAmount, "field 'mTvPayAmount'", TextView.class);
    target.mTvDiscountIcon = Utils.findRequiredViewAsType(source, R.id.tv_discountIcon, "field 'mTvDiscountIcon'", TextView.class);
    // The list is found as a plain View first, so one reference serves for the cast field, the
    // stored view and the listener.
    view = Utils.findRequiredView(source, R.id.lv_payment, "field 'mLvPayment' and method 'onPaymentItemClick'");
    target.mLvPayment = Utils.castView(view, R.id.lv_payment, "field 'mLvPayment'", ListViewNoScroll.class);
    view2131297155 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the clicked row view and its id are dropped.
        target.onPaymentItemClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_discount, "field 'mLvDiscount' and method 'onDiscountItemClick'");
    target.mLvDiscount = Utils.castView(view, R.id.lv_discount, "field 'mLvDiscount'", ListViewNoScroll.class);
    view2131297145 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onDiscountItemClick(p2);
      }
    });
    target.mLlDiscounted = Utils.findRequiredViewAsType(source, R.id.ll_discounted, "field 'mLlDiscounted'", LinearLayout.class);
    target.mLlRechargeInfo = Utils.findRequiredViewAsType(source, R.id.ll_rechargeInfo, "field 'mLlRechargeInfo'", LinearLayout.class);
    target.mLlDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'mLlDiscount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296385 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has processed the
    // previous one, which limits double taps on submit alongside the activity's isFirst flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // The target is cleared before the fields, so a second call throws instead of detaching again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds views after unbind.
    target.mTvTitle = null;
    target.mTvCardNumber = null;
    target.mEtRecharge = null;
    target.mTvSymbol = null;
    target.mTvDiscountTips = null;
    target.mTvTotalTitle = null;
    target.mTvRechargeCount = null;
    target.mTvRechargeTips = null;
    target.mTvPayAmount = null;
    target.mTvDiscountIcon = null;
    target.mLvPayment = null;
    target.mLvDiscount = null;
    target.mLlDiscounted = null;
    target.mLlRechargeInfo = null;
    target.mLlDiscount = null;
    target.mBtnSubmit = null;

    ((AdapterView<?>) view2131297155).setOnItemClickListener(null);
    // Listeners are removed from the stored views before those references are dropped, so the
    // views stop calling into the activity.
    view2131297155 = null;
    ((AdapterView<?>) view2131297145).setOnItemClickListener(null);
    view2131297145 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
  }
}
