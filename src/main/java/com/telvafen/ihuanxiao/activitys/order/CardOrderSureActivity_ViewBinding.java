/*
 * Binds the views of a card-order confirmation screen into fields of a CardOrderSureActivity and
 * routes clicks on seven of those views to the activity's single onClick method. The constructor
 * must run after the activity's layout is inflated, because every lookup is required and fails if
 * its id is absent from the view tree. Views that receive click listeners are also kept in this
 * object so that unbind can detach them. Calling unbind clears the activity's view fields and the
 * listeners, and a second call is rejected.
 */
package com.telvafen.ihuanxiao.activitys.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class CardOrderSureActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it stays non-null from construction until unbind, and unbind uses null
   * to detect that the bindings were already cleared.
   */
  private CardOrderSureActivity target;

  /**
   * Only views that got a click listener are stored here, one per listener, so unbind can remove
   * each listener even though some of these views (ddqr_beizu_lay, ddqr_quren_btn) have no field
   * on the activity.
   */
  private View ddqrAddaddrLayView;
  private View ddqrZhifubaoLayView;
  private View ddqrWeixinLayView;
  private View ddqrHdfkLayView;
  private View include2View;
  private View ddqrBeizuLayView;
  private View ddqrQurenBtnView;

  public CardOrderSureActivity_ViewBinding(CardOrderSureActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // otherwise each required lookup throws, naming the field in its description string.
    this(target, target.getWindow().getDecorView());
  }

  public CardOrderSureActivity_ViewBinding(final CardOrderSureActivity target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view: it is looked up once, cast into the activity
    // field, stored for unbind and then given its listener.
    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The description names both the field and the method because the same view serves both; the
    // text only appears in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.ddqr_addaddr_lay, "field 'ddqr_addaddr_lay' and method 'onClick'");
    target.ddqr_addaddr_lay = Utils.castView(view, R.id.ddqr_addaddr_lay, "field 'ddqr_addaddr_lay'", LinearLayout.class);
    this.ddqrAddaddrLayView = view;
    // DebouncingOnClickListener drops a click that arrives before its shared enabled flag is reset
    // on the main thread, so a fast double tap reaches target.onClick once; every listener here
    // forwards to that same method, which must tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings like this one add no listener and are not stored in the binding; only
    // the activity field refers to the view.
    target.ddqr_addr_lay = Utils.findRequiredViewAsType(source, R.id.ddqr_addr_lay, "field 'ddqr_addr_lay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ddqr_zhifubao_lay, "field 'ddqr_zhifubao_lay' and method 'onClick'");
    target.ddqr_zhifubao_lay = Utils.castView(view, R.id.ddqr_zhifubao_lay, "field 'ddqr_zhifubao_lay'", RelativeLayout.class);
    this.ddqrZhifubaoLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddqr_weixin_lay, "field 'ddqr_weixin_lay' and method 'onClick'");
    target.ddqr_weixin_lay = Utils.castView(view, R.id.ddqr_weixin_lay, "field 'ddqr_weixin_lay'", RelativeLayout.class);
    this.ddqrWeixinLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddqr_hdfk_lay, "field 'ddqr_hdfk_lay' and method 'onClick'");
    target.ddqr_hdfk_lay = Utils.castView(view, R.id.ddqr_hdfk_lay, "field 'ddqr_hdfk_lay'", RelativeLayout.class);
    this.ddqrHdfkLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ddqr_zfb_img = Utils.findRequiredViewAsType(source, R.id.ddqr_zfb_img, "field 'ddqr_zfb_img'", ImageView.class);
    target.ddqr_weixin_img = Utils.findRequiredViewAsType(source, R.id.ddqr_weixin_img, "field 'ddqr_weixin_img'", ImageView.class);
    target.ddqr_hdfk_img = Utils.findRequiredViewAsType(source, R.id.ddqr_hdfk_img, "field 'ddqr_hdfk_img'", ImageView.class);
    target.ddqr_beizhu_tv = Utils.findRequiredViewAsType(source, R.id.ddqr_beizhu_tv, "field 'ddqr_beizhu_tv'", TextView.class);
    // The field name need not match the id: tvMarketMoney is filled from ddqr_market_money, and
    // the same holds for tvDaizhifu, tvDajieju, ivJiantou and tvNeedMoney below, so renaming a
    // layout id means changing the id here, not the field.
    target.tvMarketMoney = Utils.findRequiredViewAsType(source, R.id.ddqr_market_money, "field 'tvMarketMoney'", TextView.class);
    target.ddqr_yuanjia_tv01 = Utils.findRequiredViewAsType(source, R.id.ddqr_yuanjia_tv01, "field 'ddqr_yuanjia_tv01'", TextView.class);
    target.ddqr_shouming_tv = Utils.findRequiredViewAsType(source, R.id.ddqr_shouming_tv, "field 'ddqr_shouming_tv'", TextView.class);
    target.ddqr_shuliang_tv = Utils.findRequiredViewAsType(source, R.id.ddqr_shuliang_tv, "field 'ddqr_shuliang_tv'", TextView.class);
    target.tvDaizhifu = Utils.findRequiredViewAsType(source, R.id.ddqr_youhuijia_tv, "field 'tvDaizhifu'", TextView.class);
    // Three radio groups, each with its own pair of buttons, are bound separately, so the activity
    // reads each choice from its own group.
    target.radiogp_nature = Utils.findRequiredViewAsType(source, R.id.radiogp_nature, "field 'radiogp_nature'", RadioGroup.class);
    target.radiobtn_personal = Utils.findRequiredViewAsType(source, R.id.radiobtn_personal, "field 'radiobtn_personal'", RadioButton.class);
    target.radiobtn_company = Utils.findRequiredViewAsType(source, R.id.radiobtn_company, "field 'radiobtn_company'", RadioButton.class);
    target.radiobtn_isdeliver_gp = Utils.findRequiredViewAsType(source, R.id.radiobtn_isdeliver_gp, "field 'radiobtn_isdeliver_gp'", RadioGroup.class);
    target.radiobtn_isdeliver_shi = Utils.findRequiredViewAsType(source, R.id.radiobtn_isdeliver_shi, "field 'radiobtn_isdeliver_shi'", RadioButton.class);
    target.radiobtn_isdeliver_fou = Utils.findRequiredViewAsType(source, R.id.radiobtn_isdeliver_fou, "field 'radiobtn_isdeliver_fou'", RadioButton.class);
    target.radiobtn_gp = Utils.findRequiredViewAsType(source, R.id.radiobtn_gp, "field 'radiobtn_gp'", RadioGroup.class);
    target.radiobtn_shi = Utils.findRequiredViewAsType(source, R.id.radiobtn_shi, "field 'radiobtn_shi'", RadioButton.class);
    target.radiobtn_fou = Utils.findRequiredViewAsType(source, R.id.radiobtn_fou, "field 'radiobtn_fou'", RadioButton.class);
    target.tvDajieju = Utils.findRequiredViewAsType(source, R.id.ddqr_yingfu_tv, "field 'tvDajieju'", TextView.class);
    target.ddqr_fuwuming_tv = Utils.findRequiredViewAsType(source, R.id.ddqr_fuwuming_tv, "field 'ddqr_fuwuming_tv'", TextView.class);
    // include2 is both a field and a click target, so the activity sees clicks on the included
    // block through the same onClick as the other buttons.
    view = Utils.findRequiredView(source, R.id.include2, "field 'include2' and method 'onClick'");
    target.include2 = Utils.castView(view, R.id.include2, "field 'include2'", LinearLayout.class);
    this.include2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivJiantou = Utils.findRequiredViewAsType(source, R.id.btn_edit_address, "field 'ivJiantou'", ImageView.class);
    // Bound without a type, so lineView stays a plain View and no cast can fail; v_hdfk and
    // include_isinvoice below are bound the same way.
    target.lineView = Utils.findRequiredView(source, R.id.lineline, "field 'lineView'");
    target.select_address_ima01 = Utils.findRequiredViewAsType(source, R.id.select_address_ima01, "field 'select_address_ima01'", ImageView.class);
    target.add_user = Utils.findRequiredViewAsType(source, R.id.add_user, "field 'add_user'", TextView.class);
    target.add_phone = Utils.findRequiredViewAsType(source, R.id.add_phone, "field 'add_phone'", TextView.class);
    target.address_moren = Utils.findRequiredViewAsType(source, R.id.address_moren, "field 'address_moren'", TextView.class);
    target.add_lianxidizhi = Utils.findRequiredViewAsType(source, R.id.add_lianxidizhi, "field 'add_lianxidizhi'", TextView.class);
    target.adress_beijing = Utils.findRequiredViewAsType(source, R.id.adress_beijing, "field 'adress_beijing'", LinearLayout.class);
    target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_yingfu_money, "field 'tvNeedMoney'", TextView.class);
    target.ddqr_youhuijia_lay = Utils.findRequiredViewAsType(source, R.id.ddqr_youhuijia_lay, "field 'ddqr_youhuijia_lay'", RelativeLayout.class);
    target.ddqr_queren_relay = Utils.findRequiredViewAsType(source, R.id.ddqr_queren_relay, "field 'ddqr_queren_relay'", RelativeLayout.class);
    target.v_hdfk = Utils.findRequiredView(source, R.id.v_hdfk, "field 'v_hdfk'");
    target.include_isinvoice = Utils.findRequiredView(source, R.id.include_isinvoice, "field 'include_isinvoice'");
    target.lin_isdeliver = Utils.findRequiredViewAsType(source, R.id.lin_isdeliver, "field 'lin_isdeliver'", LinearLayout.class);
    target.llyt_invoice = Utils.findRequiredViewAsType(source, R.id.llyt_invoice, "field 'llyt_invoice'", LinearLayout.class);
    target.et_invoice_header = Utils.findRequiredViewAsType(source, R.id.et_invoice_header, "field 'et_invoice_header'", EditText.class);
    target.txv_deliverinfo = Utils.findRequiredViewAsType(source, R.id.txv_deliverinfo, "field 'txv_deliverinfo'", TextView.class);
    // Bound only for its click, with no activity field, so the reference kept in this binding is
    // the only handle unbind has for removing the listener.
    view = Utils.findRequiredView(source, R.id.ddqr_beizu_lay, "method 'onClick'");
    this.ddqrBeizuLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like ddqr_beizu_lay, ddqr_quren_btn is bound only for its click; it is the last view looked
    // up, so a missing id here fails after all earlier fields were already assigned.
    view = Utils.findRequiredView(source, R.id.ddqr_quren_btn, "method 'onClick'");
    this.ddqrQurenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardOrderSureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field on the activity is set to null, so after unbind the activity holds no
    // reference to the old view tree.
    target.tv_title = null;
    target.ddqr_addaddr_lay = null;
    target.ddqr_addr_lay = null;
    target.ddqr_zhifubao_lay = null;
    target.ddqr_weixin_lay = null;
    target.ddqr_hdfk_lay = null;
    target.ddqr_zfb_img = null;
    target.ddqr_weixin_img = null;
    target.ddqr_hdfk_img = null;
    target.ddqr_beizhu_tv = null;
    target.tvMarketMoney = null;
    target.ddqr_yuanjia_tv01 = null;
    target.ddqr_shouming_tv = null;
    target.ddqr_shuliang_tv = null;
    target.tvDaizhifu = null;
    target.radiogp_nature = null;
    target.radiobtn_personal = null;
    target.radiobtn_company = null;
    target.radiobtn_isdeliver_gp = null;
    target.radiobtn_isdeliver_shi = null;
    target.radiobtn_isdeliver_fou = null;
    target.radiobtn_gp = null;
    target.radiobtn_shi = null;
    target.radiobtn_fou = null;
    target.tvDajieju = null;
    target.ddqr_fuwuming_tv = null;
    target.include2 = null;
    target.ivJiantou = null;
    target.lineView = null;
    target.select_address_ima01 = null;
    target.add_user = null;
    target.add_phone = null;
    target.address_moren = null;
    target.add_lianxidizhi = null;
    target.adress_beijing = null;
    target.tvNeedMoney = null;
    target.ddqr_youhuijia_lay = null;
    target.ddqr_queren_relay = null;
    target.v_hdfk = null;
    target.include_isinvoice = null;
    target.lin_isdeliver = null;
    target.llyt_invoice = null;
    target.et_invoice_header = null;
    target.txv_deliverinfo = null;

    // Listeners are removed before the stored views are dropped; each anonymous listener holds the
    // activity, so a view that outlived the binding would otherwise keep the activity reachable
    // and could still call its onClick.
    this.ddqrAddaddrLayView.setOnClickListener(null);
    this.ddqrAddaddrLayView = null;
    this.ddqrZhifubaoLayView.setOnClickListener(null);
    this.ddqrZhifubaoLayView = null;
    this.ddqrWeixinLayView.setOnClickListener(null);
    this.ddqrWeixinLayView = null;
    this.ddqrHdfkLayView.setOnClickListener(null);
    this.ddqrHdfkLayView = null;
    this.include2View.setOnClickListener(null);
    this.include2View = null;
    this.ddqrBeizuLayView.setOnClickListener(null);
    this.ddqrBeizuLayView = null;
    this.ddqrQurenBtnView.setOnClickListener(null);
    this.ddqrQurenBtnView = null;
  }
}
