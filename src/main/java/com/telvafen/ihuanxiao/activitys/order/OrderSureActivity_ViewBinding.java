/*
 * Wires the order-confirmation screen's layout views into fields of an OrderSureActivity and
 * routes taps on eleven of them to that activity's single onClick(View) method. The constructor
 * looks up each view by resource id, checks its type and stores it on the target. It also keeps
 * private references to every view that got a click listener. unbind() later reverses all of it
 * and can be called only once per binding. The constructor must therefore run after the layout is
 * inflated, and unbind() must run before the activity is dropped, so that no view keeps calling
 * back into it.
 */
package com.telvafen.ihuanxiao.activitys.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.ListViewNoScroll;

/**
 * Implements Unbinder, so whoever creates the binding keeps the returned object and calls unbind()
 * on it once at teardown.
 */
public class OrderSureActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null by unbind() and also serves as the
   * "already unbound" flag.
   */
  private OrderSureActivity target;

  /**
   * Every view that received a click listener is kept here, including the four that have no field
   * on the target, so unbind() can detach each listener without looking the view up again.
   */
  private View ddqrTjlxrxxLayView;
  private View rlytCardPayView;
  private View ddqrZhifubaoLayView;
  private View ddqrWeixinLayView;
  private View ddqrHdfkLayView;
  private View include2View;
  private View etMoneyView;
  private View ddqrFwsjLayView;
  private View ddqrYuyueBtnView;
  private View ddqrBeizuLayView;
  private View ddqrQurenBtnView;

  /**
   * Uses the window's decor view as the lookup root, so it has to be called after the activity's
   * content view is set; otherwise the required lookups below fail.
   */
  public OrderSureActivity_ViewBinding(OrderSureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs all lookups against source; the first id that is missing or has the wrong view type
   * throws and stops the binding part way through, leaving the later fields unset.
   */
  public OrderSureActivity_ViewBinding(final OrderSureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType combines a required lookup with a type check; the quoted text only
    // serves to name the failing field in the exception message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // The description mentions both the field and the method because this single view is stored on
    // the target and also given a listener.
    view = Utils.findRequiredView(source, R.id.ddqr_tjlxrxx_lay, "field 'ddqr_tjlxrxx_lay' and method 'onClick'");
    // castView checks that the view found is a LinearLayout before it is assigned, so changing the
    // layout tag to a different class breaks the binding right here instead of at the point of
    // use.
    target.ddqr_tjlxrxx_lay = Utils.castView(view, R.id.ddqr_tjlxrxx_lay, "field 'ddqr_tjlxrxx_lay'", LinearLayout.class);
    // Keeps the view separately from target.ddqr_tjlxrxx_lay so that listener removal in unbind()
    // does not depend on fields that unbind() has already nulled.
    ddqrTjlxrxxLayView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the main thread has
    // processed the previous one, so a double tap calls onClick only once; doClick passes along
    // the view that was tapped, which lets onClick tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for display only and given no listener, so it has no matching private view field and
    // is not touched in the listener cleanup.
    target.ddqr_zffs_lay = Utils.findRequiredViewAsType(source, R.id.ddqr_zffs_lay, "field 'ddqr_zffs_lay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlyt_card_pay, "field 'rlyt_card_pay' and method 'onClick'");
    target.rlyt_card_pay = Utils.castView(view, R.id.rlyt_card_pay, "field 'rlyt_card_pay'", RelativeLayout.class);
    rlytCardPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddqr_zhifubao_lay, "field 'ddqr_zhifubao_lay' and method 'onClick'");
    target.ddqr_zhifubao_lay = Utils.castView(view, R.id.ddqr_zhifubao_lay, "field 'ddqr_zhifubao_lay'", RelativeLayout.class);
    ddqrZhifubaoLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddqr_weixin_lay, "field 'ddqr_weixin_lay' and method 'onClick'");
    target.ddqr_weixin_lay = Utils.castView(view, R.id.ddqr_weixin_lay, "field 'ddqr_weixin_lay'", RelativeLayout.class);
    ddqrWeixinLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddqr_hdfk_lay, "field 'ddqr_hdfk_lay' and method 'onClick'");
    target.ddqr_hdfk_lay = Utils.castView(view, R.id.ddqr_hdfk_lay, "field 'ddqr_hdfk_lay'", RelativeLayout.class);
    ddqrHdfkLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lin_order = Utils.findRequiredViewAsType(source, R.id.lin_order, "field 'lin_order'", LinearLayout.class);
    target.lin_meal = Utils.findRequiredViewAsType(source, R.id.lin_meal, "field 'lin_meal'", LinearLayout.class);
    target.iv_card_selected = Utils.findRequiredViewAsType(source, R.id.iv_card_selected, "field 'iv_card_selected'", ImageView.class);
    target.ddqr_zfb_img = Utils.findRequiredViewAsType(source, R.id.ddqr_zfb_img, "field 'ddqr_zfb_img'", ImageView.class);
    target.ddqr_weixin_img = Utils.findRequiredViewAsType(source, R.id.ddqr_weixin_img, "field 'ddqr_weixin_img'", ImageView.class);
    target.ddqr_hdfk_img = Utils.findRequiredViewAsType(source, R.id.ddqr_hdfk_img, "field 'ddqr_hdfk_img'", ImageView.class);
    target.ddqr_fwsj_tv = Utils.findRequiredViewAsType(source, R.id.ddqr_fwsj_tv, "field 'ddqr_fwsj_tv'", TextView.class);
    target.ddqr_beizhu_tv = Utils.findRequiredViewAsType(source, R.id.ddqr_beizhu_tv, "field 'ddqr_beizhu_tv'", TextView.class);
    target.tvMarketMoney = Utils.findRequiredViewAsType(source, R.id.ddqr_market_money, "field 'tvMarketMoney'", TextView.class);
    target.ddqr_yuanjia_tv01 = Utils.findRequiredViewAsType(source, R.id.ddqr_yuanjia_tv01, "field 'ddqr_yuanjia_tv01'", TextView.class);
    target.ddqr_shouming_tv = Utils.findRequiredViewAsType(source, R.id.ddqr_shouming_tv, "field 'ddqr_shouming_tv'", TextView.class);
    target.ddqr_shuliang_tv = Utils.findRequiredViewAsType(source, R.id.ddqr_shuliang_tv, "field 'ddqr_shuliang_tv'", TextView.class);
    target.tvDaizhifu = Utils.findRequiredViewAsType(source, R.id.ddqr_youhuijia_tv, "field 'tvDaizhifu'", TextView.class);
    // Bound as a plain View with no cast, so any view type under R.id.v_invoice is accepted.
    target.v_invoice = Utils.findRequiredView(source, R.id.v_invoice, "field 'v_invoice'");
    target.radiobtn_gp = Utils.findRequiredViewAsType(source, R.id.radiobtn_gp, "field 'radiobtn_gp'", RadioGroup.class);
    target.radiobtn_shi = Utils.findRequiredViewAsType(source, R.id.radiobtn_shi, "field 'radiobtn_shi'", RadioButton.class);
    target.radiobtn_fou = Utils.findRequiredViewAsType(source, R.id.radiobtn_fou, "field 'radiobtn_fou'", RadioButton.class);
    target.llyt_invoice = Utils.findRequiredViewAsType(source, R.id.llyt_invoice, "field 'llyt_invoice'", LinearLayout.class);
    target.radiogp_nature = Utils.findRequiredViewAsType(source, R.id.radiogp_nature, "field 'radiogp_nature'", RadioGroup.class);
    target.radiobtn_personal = Utils.findRequiredViewAsType(source, R.id.radiobtn_personal, "field 'radiobtn_personal'", RadioButton.class);
    target.radiobtn_company = Utils.findRequiredViewAsType(source, R.id.radiobtn_company, "field 'radiobtn_company'", RadioButton.class);
    target.et_invoice_header = Utils.findRequiredViewAsType(source, R.id.et_invoice_header, "field 'et_invoice_header'", EditText.class);
    target.sllw = Utils.findRequiredViewAsType(source, R.id.sllw, "field 'sllw'", ScrollView.class);
    target.llyt_express = Utils.findRequiredViewAsType(source, R.id.llyt_express, "field 'llyt_express'", LinearLayout.class);
    target.radiogp_express = Utils.findRequiredViewAsType(source, R.id.radiogp_express, "field 'radiogp_express'", RadioGroup.class);
    target.radiobtn_express_yes = Utils.findRequiredViewAsType(source, R.id.radiobtn_express_yes, "field 'radiobtn_express_yes'", RadioButton.class);
    target.radiobtn_express_no = Utils.findRequiredViewAsType(source, R.id.radiobtn_express_no, "field 'radiobtn_express_no'", RadioButton.class);
    // The field name and the resource id differ here, as they do for several other fields in this
    // block, so when a layout id is renamed you should search for the R.id value and not for the
    // field name.
    target.tvDajieju = Utils.findRequiredViewAsType(source, R.id.ddqr_yingfu_tv, "field 'tvDajieju'", TextView.class);
    target.ddqr_fuwuming_tv = Utils.findRequiredViewAsType(source, R.id.ddqr_fuwuming_tv, "field 'ddqr_fuwuming_tv'", TextView.class);
    // include2 is both stored as a LinearLayout and made clickable, so the root of that block has
    // to be a LinearLayout in the layout.
    view = Utils.findRequiredView(source, R.id.include2, "field 'include2' and method 'onClick'");
    target.include2 = Utils.castView(view, R.id.include2, "field 'include2'", LinearLayout.class);
    include2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ImageView under R.id.btn_edit_address is stored as ivJiantou but gets no listener here,
    // so taps on it reach onClick only if a clickable parent handles them.
    target.ivJiantou = Utils.findRequiredViewAsType(source, R.id.btn_edit_address, "field 'ivJiantou'", ImageView.class);
    // An EditText with a click listener: the listener fires on clicks only, and this code adds no
    // text-change handling.
    view = Utils.findRequiredView(source, R.id.et_money, "field 'etMoney' and method 'onClick'");
    // The cast requires R.id.et_money to be an EditText; any other type throws during binding.
    target.etMoney = Utils.castView(view, R.id.et_money, "field 'etMoney'", EditText.class);
    etMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutHongbao = Utils.findRequiredViewAsType(source, R.id.layout_hongbao, "field 'layoutHongbao'", LinearLayout.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineline, "field 'lineView'");
    target.select_address_ima01 = Utils.findRequiredViewAsType(source, R.id.select_address_ima01, "field 'select_address_ima01'", ImageView.class);
    target.add_user = Utils.findRequiredViewAsType(source, R.id.add_user, "field 'add_user'", TextView.class);
    target.add_phone = Utils.findRequiredViewAsType(source, R.id.add_phone, "field 'add_phone'", TextView.class);
    target.address_moren = Utils.findRequiredViewAsType(source, R.id.address_moren, "field 'address_moren'", TextView.class);
    target.add_lianxidizhi = Utils.findRequiredViewAsType(source, R.id.add_lianxidizhi, "field 'add_lianxidizhi'", TextView.class);
    target.adress_beijing = Utils.findRequiredViewAsType(source, R.id.adress_beijing, "field 'adress_beijing'", LinearLayout.class);
    target.tvHongbaoMoney = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_money, "field 'tvHongbaoMoney'", TextView.class);
    target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_yingfu_money, "field 'tvNeedMoney'", TextView.class);
    target.tvHongbaoDiyong = Utils.findRequiredViewAsType(source, R.id.ddqr_tv_hongbaodiyong, "field 'tvHongbaoDiyong'", TextView.class);
    target.tvYouhuide = Utils.findRequiredViewAsType(source, R.id.tv_yiyouhui, "field 'tvYouhuide'", TextView.class);
    target.tvfuhao88 = Utils.findRequiredViewAsType(source, R.id.ddqr_shuliang_tv100, "field 'tvfuhao88'", TextView.class);
    target.tvfuhao99 = Utils.findRequiredViewAsType(source, R.id.tv_yiyouhui222, "field 'tvfuhao99'", TextView.class);
    target.tv_tc_time = Utils.findRequiredViewAsType(source, R.id.tv_tc_time, "field 'tv_tc_time'", TextView.class);
    // ListViewNoScroll is a custom widget type, so the layout must declare that exact class or a
    // subclass for the cast to succeed.
    target.list_meal = Utils.findRequiredViewAsType(source, R.id.list_meal, "field 'list_meal'", ListViewNoScroll.class);
    target.v_count = Utils.findRequiredView(source, R.id.v_count, "field 'v_count'");
    target.ddqr_youhuijia_lay = Utils.findRequiredViewAsType(source, R.id.ddqr_youhuijia_lay, "field 'ddqr_youhuijia_lay'", RelativeLayout.class);
    target.ddqr_miaoshu_lay02 = Utils.findRequiredViewAsType(source, R.id.ddqr_miaoshu_lay02, "field 'ddqr_miaoshu_lay02'", RelativeLayout.class);
    target.ddqr_qryy_relay = Utils.findRequiredViewAsType(source, R.id.ddqr_qryy_relay, "field 'ddqr_qryy_relay'", RelativeLayout.class);
    target.ddqr_queren_relay = Utils.findRequiredViewAsType(source, R.id.ddqr_queren_relay, "field 'ddqr_queren_relay'", RelativeLayout.class);
    target.tv_mealcode = Utils.findRequiredViewAsType(source, R.id.tv_mealcode, "field 'tv_mealcode'", TextView.class);
    target.tv_mealcount = Utils.findRequiredViewAsType(source, R.id.tv_mealcount, "field 'tv_mealcount'", TextView.class);
    target.tv_mealname = Utils.findRequiredViewAsType(source, R.id.tv_mealname, "field 'tv_mealname'", TextView.class);
    target.lin_count = Utils.findRequiredViewAsType(source, R.id.lin_count, "field 'lin_count'", LinearLayout.class);
    // Bound only for its click: the target gets no field for it, and the private ddqrFwsjLayView
    // is the only reference that remains.
    view = Utils.findRequiredView(source, R.id.ddqr_fwsj_lay, "method 'onClick'");
    ddqrFwsjLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the view above, this one has a listener but no field on the target, so onClick has to
    // recognise it from the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.ddqr_yuyue_btn, "method 'onClick'");
    ddqrYuyueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddqr_beizu_lay, "method 'onClick'");
    ddqrBeizuLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last binding; if any earlier lookup threw, this listener and the others after the failure
    // point are never attached.
    view = Utils.findRequiredView(source, R.id.ddqr_quren_btn, "method 'onClick'");
    ddqrQurenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor in two passes, first the target's fields and then the listeners, and
   * leaves this binding unusable afterwards.
   */
  @Override
  public void unbind() {
    OrderSureActivity target = this.target;
    // A second call finds target already null and throws, so callers have to make sure unbind runs
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else so that a repeat call is rejected even while this
    // call is still running.
    this.target = null;

    // Nulling every field lets the views be garbage collected even while the activity object is
    // still referenced, for example by a pending callback.
    target.tv_title = null;
    target.ddqr_tjlxrxx_lay = null;
    target.ddqr_zffs_lay = null;
    target.rlyt_card_pay = null;
    target.ddqr_zhifubao_lay = null;
    target.ddqr_weixin_lay = null;
    target.ddqr_hdfk_lay = null;
    target.lin_order = null;
    target.lin_meal = null;
    target.iv_card_selected = null;
    target.ddqr_zfb_img = null;
    target.ddqr_weixin_img = null;
    target.ddqr_hdfk_img = null;
    target.ddqr_fwsj_tv = null;
    target.ddqr_beizhu_tv = null;
    target.tvMarketMoney = null;
    target.ddqr_yuanjia_tv01 = null;
    target.ddqr_shouming_tv = null;
    target.ddqr_shuliang_tv = null;
    target.tvDaizhifu = null;
    target.v_invoice = null;
    target.radiobtn_gp = null;
    target.radiobtn_shi = null;
    target.radiobtn_fou = null;
    target.llyt_invoice = null;
    target.radiogp_nature = null;
    target.radiobtn_personal = null;
    target.radiobtn_company = null;
    target.et_invoice_header = null;
    target.sllw = null;
    target.llyt_express = null;
    target.radiogp_express = null;
    target.radiobtn_express_yes = null;
    target.radiobtn_express_no = null;
    target.tvDajieju = null;
    target.ddqr_fuwuming_tv = null;
    target.include2 = null;
    target.ivJiantou = null;
    target.etMoney = null;
    target.layoutHongbao = null;
    target.lineView = null;
    target.select_address_ima01 = null;
    target.add_user = null;
    target.add_phone = null;
    target.address_moren = null;
    target.add_lianxidizhi = null;
    target.adress_beijing = null;
    target.tvHongbaoMoney = null;
    target.tvNeedMoney = null;
    target.tvHongbaoDiyong = null;
    target.tvYouhuide = null;
    target.tvfuhao88 = null;
    target.tvfuhao99 = null;
    target.tv_tc_time = null;
    target.list_meal = null;
    target.v_count = null;
    target.ddqr_youhuijia_lay = null;
    target.ddqr_miaoshu_lay02 = null;
    target.ddqr_qryy_relay = null;
    target.ddqr_queren_relay = null;
    target.tv_mealcode = null;
    target.tv_mealcount = null;
    target.tv_mealname = null;
    target.lin_count = null;

    // Removing each listener breaks the view-to-activity link the anonymous listeners hold through
    // target; it relies on the constructor having finished, since a field left null by a failed
    // binding would throw here.
    ddqrTjlxrxxLayView.setOnClickListener(null);
    ddqrTjlxrxxLayView = null;
    rlytCardPayView.setOnClickListener(null);
    rlytCardPayView = null;
    ddqrZhifubaoLayView.setOnClickListener(null);
    ddqrZhifubaoLayView = null;
    ddqrWeixinLayView.setOnClickListener(null);
    ddqrWeixinLayView = null;
    ddqrHdfkLayView.setOnClickListener(null);
    ddqrHdfkLayView = null;
    include2View.setOnClickListener(null);
    include2View = null;
    etMoneyView.setOnClickListener(null);
    etMoneyView = null;
    ddqrFwsjLayView.setOnClickListener(null);
    ddqrFwsjLayView = null;
    ddqrYuyueBtnView.setOnClickListener(null);
    ddqrYuyueBtnView = null;
    ddqrBeizuLayView.setOnClickListener(null);
    ddqrBeizuLayView = null;
    // Last listener removed; after this the binding holds no reference to the activity or to any
    // of its views.
    ddqrQurenBtnView.setOnClickListener(null);
    ddqrQurenBtnView = null;
  }
}
