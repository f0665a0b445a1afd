/*
 * Connects the fields and click handling of a PaySureActivity to the views of its inflated layout,
 * and later disconnects them. The constructor looks up each view by id and writes it into the
 * activity's fields. It also attaches a debouncing listener to five clickable views, all of which
 * forward to the same onClickView handler, which receives the clicked view as its argument. The
 * five clickable views are kept here so unbind can remove their listeners. unbind clears the
 * activity's fields and those listeners, and the binding cannot be used again after that.
 */
package com.telvafen.ihuanxiao.activitys.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class PaySureActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks the binding as cleared so that
   * a second unbind throws.
   */
  private PaySureActivity target;

  /**
   * Kept only so unbind can detach their listeners; ddqrQurenBtnView has no matching field on the
   * activity.
   */
  private View rlytCardPayView;
  private View ddqrZhifubaoLayView;
  private View ddqrWeixinLayView;
  private View ddqrHdfkLayView;
  private View ddqrQurenBtnView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  public PaySureActivity_ViewBinding(PaySureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySureActivity_ViewBinding(final PaySureActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each value is copied into its own field before the
    // next lookup overwrites it.
    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class, with the quoted field name in the message, so a layout that drops or retypes one of
    // these views fails here instead of leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ddqr_shuliang_lay = Utils.findRequiredViewAsType(source, R.id.ddqr_shuliang_lay, "field 'ddqr_shuliang_lay'", RelativeLayout.class);
    target.ddqr_fuwuming_tv = Utils.findRequiredViewAsType(source, R.id.ddqr_fuwuming_tv, "field 'ddqr_fuwuming_tv'", TextView.class);
    target.ddqr_yuanjia_tv = Utils.findRequiredViewAsType(source, R.id.ddqr_yuanjia_tv, "field 'ddqr_yuanjia_tv'", TextView.class);
    target.ddqr_shouming_tv = Utils.findRequiredViewAsType(source, R.id.ddqr_shouming_tv, "field 'ddqr_shouming_tv'", TextView.class);
    target.ddqr_shuliang_tv = Utils.findRequiredViewAsType(source, R.id.ddqr_shuliang_tv, "field 'ddqr_shuliang_tv'", TextView.class);
    target.ddqr_youhuijia_tv = Utils.findRequiredViewAsType(source, R.id.ddqr_youhuijia_tv, "field 'ddqr_youhuijia_tv'", TextView.class);
    target.order_click_code01 = Utils.findRequiredViewAsType(source, R.id.order_click_code01, "field 'order_click_code01'", TextView.class);
    target.order_click_ordertime01 = Utils.findRequiredViewAsType(source, R.id.order_click_ordertime01, "field 'order_click_ordertime01'", TextView.class);
    target.order_click_zhifufangshi_tv = Utils.findRequiredViewAsType(source, R.id.order_click_zhifufangshi_tv, "field 'order_click_zhifufangshi_tv'", TextView.class);
    target.order_click_servertime = Utils.findRequiredViewAsType(source, R.id.order_click_servertime, "field 'order_click_servertime'", TextView.class);
    target.order_click_lianxiren01 = Utils.findRequiredViewAsType(source, R.id.order_click_lianxiren01, "field 'order_click_lianxiren01'", TextView.class);
    target.order_click_lianxidianhua01 = Utils.findRequiredViewAsType(source, R.id.order_click_lianxidianhua01, "field 'order_click_lianxidianhua01'", TextView.class);
    target.order_click_lianxidizhi01 = Utils.findRequiredViewAsType(source, R.id.order_click_lianxidizhi01, "field 'order_click_lianxidizhi01'", TextView.class);
    target.rlyt_invoice = Utils.findRequiredViewAsType(source, R.id.rlyt_invoice, "field 'rlyt_invoice'", RelativeLayout.class);
    target.order_click_bill = Utils.findRequiredViewAsType(source, R.id.order_click_bill, "field 'order_click_bill'", TextView.class);
    target.rlyt_express = Utils.findRequiredViewAsType(source, R.id.rlyt_express, "field 'rlyt_express'", RelativeLayout.class);
    target.tv_express = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tv_express'", TextView.class);
    target.order_click_remark = Utils.findRequiredViewAsType(source, R.id.order_click_remark, "field 'order_click_remark'", TextView.class);
    target.ddqr_yingfu_tv = Utils.findRequiredViewAsType(source, R.id.ddqr_yingfu_tv, "field 'ddqr_yingfu_tv'", TextView.class);
    target.redpacket_tv01 = Utils.findRequiredViewAsType(source, R.id.redpacket_tv01, "field 'redpacket_tv01'", TextView.class);
    target.topaytotalmoney = Utils.findRequiredViewAsType(source, R.id.topaytotalmoney, "field 'topaytotalmoney'", TextView.class);
    target.iv_card_selected = Utils.findRequiredViewAsType(source, R.id.iv_card_selected, "field 'iv_card_selected'", ImageView.class);
    target.ddqr_zfb_img = Utils.findRequiredViewAsType(source, R.id.ddqr_zfb_img, "field 'ddqr_zfb_img'", ImageView.class);
    target.ddqr_weixin_img = Utils.findRequiredViewAsType(source, R.id.ddqr_weixin_img, "field 'ddqr_weixin_img'", ImageView.class);
    target.ddqr_hdfk_img = Utils.findRequiredViewAsType(source, R.id.ddqr_hdfk_img, "field 'ddqr_hdfk_img'", ImageView.class);
    // Clickable views are found once as a plain View and then cast for the field, so the same
    // instance gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.rlyt_card_pay, "field 'rlyt_card_pay' and method 'onClickView'");
    target.rlyt_card_pay = Utils.castView(view, R.id.rlyt_card_pay, "field 'rlyt_card_pay'", RelativeLayout.class);
    rlytCardPayView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddqr_zhifubao_lay, "field 'ddqr_zhifubao_lay' and method 'onClickView'");
    target.ddqr_zhifubao_lay = Utils.castView(view, R.id.ddqr_zhifubao_lay, "field 'ddqr_zhifubao_lay'", RelativeLayout.class);
    ddqrZhifubaoLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddqr_weixin_lay, "field 'ddqr_weixin_lay' and method 'onClickView'");
    target.ddqr_weixin_lay = Utils.castView(view, R.id.ddqr_weixin_lay, "field 'ddqr_weixin_lay'", RelativeLayout.class);
    ddqrWeixinLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddqr_hdfk_lay, "field 'ddqr_hdfk_lay' and method 'onClickView'");
    target.ddqr_hdfk_lay = Utils.castView(view, R.id.ddqr_hdfk_lay, "field 'ddqr_hdfk_lay'", RelativeLayout.class);
    ddqrHdfkLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The confirm button is looked up only for its click; no activity field receives it, so its
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.ddqr_quren_btn, "method 'onClickView'");
    ddqrQurenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySureActivity target = this.target;
    // Reading target into a local and nulling the field before anything else makes unbind
    // one-shot: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; code in the activity that reads these fields
    // after unbind gets null.
    target.tvTitle = null;
    target.ddqr_shuliang_lay = null;
    target.ddqr_fuwuming_tv = null;
    target.ddqr_yuanjia_tv = null;
    target.ddqr_shouming_tv = null;
    target.ddqr_shuliang_tv = null;
    target.ddqr_youhuijia_tv = null;
    target.order_click_code01 = null;
    target.order_click_ordertime01 = null;
    target.order_click_zhifufangshi_tv = null;
    target.order_click_servertime = null;
    target.order_click_lianxiren01 = null;
    target.order_click_lianxidianhua01 = null;
    target.order_click_lianxidizhi01 = null;
    target.rlyt_invoice = null;
    target.order_click_bill = null;
    target.rlyt_express = null;
    target.tv_express = null;
    target.order_click_remark = null;
    target.ddqr_yingfu_tv = null;
    target.redpacket_tv01 = null;
    target.topaytotalmoney = null;
    target.iv_card_selected = null;
    target.ddqr_zfb_img = null;
    target.ddqr_weixin_img = null;
    target.ddqr_hdfk_img = null;
    target.rlyt_card_pay = null;
    target.ddqr_zhifubao_lay = null;
    target.ddqr_weixin_lay = null;
    target.ddqr_hdfk_lay = null;

    // Listeners are removed from the held views so a later click does not call onClickView on an
    // unbound activity.
    rlytCardPayView.setOnClickListener(null);
    rlytCardPayView = null;
    ddqrZhifubaoLayView.setOnClickListener(null);
    ddqrZhifubaoLayView = null;
    ddqrWeixinLayView.setOnClickListener(null);
    ddqrWeixinLayView = null;
    ddqrHdfkLayView.setOnClickListener(null);
    ddqrHdfkLayView = null;
    ddqrQurenBtnView.setOnClickListener(null);
    ddqrQurenBtnView = null;
  }
}
