/*
 * Connects the views of a ServerOrder screen to that object's fields and sends their clicks to its
 * single onClick method, following the ButterKnife pattern. The constructor looks up every view by
 * resource id under a root view, casts it to the field's declared type, and stores it straight
 * into the target's fields. Views that react to taps also get a debouncing listener, and each of
 * them is kept in a private field of this binding. unbind() must run once, after the bindings are
 * no longer needed: it nulls every target field and detaches every listener this class set. A
 * lookup or cast that fails throws at construction, so the layout and these ids have to stay in
 * step.
 */
package com.telvafen.ihuanxiao.activitys.order;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.XCFlowLayout;

/**
 * Implements ButterKnife's Unbinder, so the owner can keep the returned instance and call unbind()
 * when its views go away.
 */
public class ServerOrder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null to mean the bindings were
   * already cleared.
   */
  private ServerOrder target;

  /**
   * Each of these fields holds a view that was given a click listener, so unbind() can remove
   * exactly those listeners later; the three views with no target field (tv_call_phone,
   * ycjx_xiadan_btn, close) are reachable only through the last three of these.
   */
  private View ivBackView;
  private View ivPlaceOrderView;
  private View btnAddView;
  private View vipLayoutView;
  private View slJianView;
  private View slJiaView;
  private View appTabTv1View;
  private View appTabTv2View;
  private View ycjxSlJianView;
  private View ycjxSlJiaView;
  private View imvCardSureView;
  private View linCardReadView;
  private View cardXiadanBtnView;
  private View llChooseView;
  private View kongbaiView;
  private View slJian2View;
  private View slJia2View;
  private View imgView;
  private View close2View;
  private View layout365vip2View;
  private View tvCallPhoneView;
  private View ycjxXiadanBtnView;
  private View closeView;

  /**
   * Uses the window's decor view as the root for every lookup, so the content view must already be
   * set when this runs, or each required lookup throws.
   */
  public ServerOrder_ViewBinding(ServerOrder target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds fields and listeners in one pass over the root view; the first missing id or wrong view
   * type throws IllegalStateException, and the description string in that call says which field or
   * method was affected.
   */
  public ServerOrder_ViewBinding(final ServerOrder target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call, for fields that get no
    // listener.
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // One local is reused for every view that needs both a field and a listener, because the
    // listener must be attached to the same view object that was cast and stored.
    View view;
    // The order for clickable views is: required lookup, cast into the field, keep the view for
    // unbind(), then attach the listener. The description names both the field and 'onClick', so
    // an error message points at both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", TextView.class);
    ivBackView = view;
    // Each anonymous listener captures the final target parameter, which keeps the target
    // reachable from the view until unbind() removes the listener. DebouncingOnClickListener drops
    // a click that arrives while it is still disabled after an earlier one, so a quick double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class forwards to the same target.onClick(View), so that method
        // must tell the source apart by the view it is given, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_place_order, "field 'ivPlaceOrder' and method 'onClick'");
    target.ivPlaceOrder = Utils.castView(view, R.id.iv_place_order, "field 'ivPlaceOrder'", ImageView.class);
    ivPlaceOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.sllXf = Utils.findRequiredViewAsType(source, R.id.sll_xf, "field 'sllXf'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", ImageView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ordertext2_wujiamiaoshu = Utils.findRequiredViewAsType(source, R.id.ordertext2_wujiamiaoshu, "field 'ordertext2_wujiamiaoshu'", TextView.class);
    target.ordertext2_0301 = Utils.findRequiredViewAsType(source, R.id.ordertext2_0301, "field 'ordertext2_0301'", TextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSubhead = Utils.findRequiredViewAsType(source, R.id.tv_subhead, "field 'tvSubhead'", TextView.class);
    target.tvFuhao = Utils.findRequiredViewAsType(source, R.id.tv_fuhao, "field 'tvFuhao'", TextView.class);
    target.tvCenterPrice = Utils.findRequiredViewAsType(source, R.id.tv_center_price, "field 'tvCenterPrice'", TextView.class);
    target.tvQi = Utils.findRequiredViewAsType(source, R.id.tv_qi, "field 'tvQi'", TextView.class);
    target.tvMarketMiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_market_miaoshu, "field 'tvMarketMiaoshu'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    // The resource id and the field name differ here (layout_365vip becomes vipLayout); search by
    // id, not by field name, when changing the layout.
    view = Utils.findRequiredView(source, R.id.layout_365vip, "field 'vipLayout' and method 'onClick'");
    target.vipLayout = Utils.castView(view, R.id.layout_365vip, "field 'vipLayout'", RelativeLayout.class);
    vipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // yitiaoxian is bound as a plain View with no cast, so any view class in the layout is
    // accepted for it.
    target.yitiaoxian = Utils.findRequiredView(source, R.id.yitiaoxian, "field 'yitiaoxian'");
    target.tv365Price = Utils.findRequiredViewAsType(source, R.id.tv_365vip, "field 'tv365Price'", TextView.class);
    target.ssRelayout = Utils.findRequiredViewAsType(source, R.id.ssRelayout, "field 'ssRelayout'", LinearLayout.class);
    // The layout must declare this id as XCFlowLayout or a subclass of it, or the cast throws when
    // the screen is bound.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowLayout'", XCFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.SL_JIAN, "field 'SL_JIAN' and method 'onClick'");
    target.SL_JIAN = Utils.castView(view, R.id.SL_JIAN, "field 'SL_JIAN'", TextView.class);
    slJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The EditText that sits between the SL_JIAN and SL_JIA click targets gets no listener here,
    // so text typed into it is not sent to onClick.
    target.SL_TV = Utils.findRequiredViewAsType(source, R.id.SL_TV, "field 'SL_TV'", EditText.class);
    view = Utils.findRequiredView(source, R.id.SL_JIA, "field 'SL_JIA' and method 'onClick'");
    target.SL_JIA = Utils.castView(view, R.id.SL_JIA, "field 'SL_JIA'", TextView.class);
    slJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'mLlWeb'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The id tv_buy is stored in field app_tab_tv1, and tv_add (next) in app_tab_tv2; the id names
    // and field names do not line up.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'app_tab_tv1' and method 'onClick'");
    target.app_tab_tv1 = Utils.castView(view, R.id.tv_buy, "field 'app_tab_tv1'", TextView.class);
    appTabTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'app_tab_tv2' and method 'onClick'");
    target.app_tab_tv2 = Utils.castView(view, R.id.tv_add, "field 'app_tab_tv2'", TextView.class);
    appTabTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // line_buy and line_add go into app_tab_img1 and app_tab_img2 as plain Views, with no cast and
    // no listener.
    target.app_tab_img1 = Utils.findRequiredView(source, R.id.line_buy, "field 'app_tab_img1'");
    target.app_tab_img2 = Utils.findRequiredView(source, R.id.line_add, "field 'app_tab_img2'");
    target.fupj_tab = Utils.findRequiredViewAsType(source, R.id.fupj_tab, "field 'fupj_tab'", LinearLayout.class);
    target.fuxq_tab = Utils.findRequiredViewAsType(source, R.id.fuxq_tab, "field 'fuxq_tab'", RelativeLayout.class);
    // The field fupj_lv is bound to id fuxq_lv, not to an id with its own name, so renaming either
    // one means changing this line.
    target.fupj_lv = Utils.findRequiredViewAsType(source, R.id.fuxq_lv, "field 'fupj_lv'", ListView.class);
    target.ycjx_lay = Utils.findRequiredViewAsType(source, R.id.ycjx_lay, "field 'ycjx_lay'", RelativeLayout.class);
    target.fei_ycjx_lay = Utils.findRequiredViewAsType(source, R.id.fei_ycjx_lay, "field 'fei_ycjx_lay'", LinearLayout.class);
    // ycjx_web must be a WebView in the layout; it gets no listener from this binding.
    target.ycjx_web = Utils.findRequiredViewAsType(source, R.id.ycjx_web, "field 'ycjx_web'", WebView.class);
    // The ycjx_ minus and plus controls bind like SL_JIAN and SL_JIA but with their own ids, so
    // both pairs reach the same onClick.
    view = Utils.findRequiredView(source, R.id.ycjx_SL_JIAN, "field 'ycjx_SL_JIAN' and method 'onClick'");
    target.ycjx_SL_JIAN = Utils.castView(view, R.id.ycjx_SL_JIAN, "field 'ycjx_SL_JIAN'", TextView.class);
    ycjxSlJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ycjx_SL_JIA, "field 'ycjx_SL_JIA' and method 'onClick'");
    target.ycjx_SL_JIA = Utils.castView(view, R.id.ycjx_SL_JIA, "field 'ycjx_SL_JIA'", TextView.class);
    ycjxSlJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ycjx_yingfu_tv and ycjx_SL_TV are bound for display and input only, with no listener.
    target.ycjx_yingfu_tv = Utils.findRequiredViewAsType(source, R.id.ycjx_yingfu_tv, "field 'ycjx_yingfu_tv'", TextView.class);
    target.ycjx_SL_TV = Utils.findRequiredViewAsType(source, R.id.ycjx_SL_TV, "field 'ycjx_SL_TV'", EditText.class);
    target.layoutNoComment = Utils.findRequiredViewAsType(source, R.id.layout_no_comment, "field 'layoutNoComment'", RelativeLayout.class);
    target.rel_card = Utils.findRequiredViewAsType(source, R.id.rel_card, "field 'rel_card'", RelativeLayout.class);
    target.lin_service = Utils.findRequiredViewAsType(source, R.id.lin_service, "field 'lin_service'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_card_sure, "field 'imv_card_sure' and method 'onClick'");
    target.imv_card_sure = Utils.castView(view, R.id.imv_card_sure, "field 'imv_card_sure'", ImageView.class);
    imvCardSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txv_card_read = Utils.findRequiredViewAsType(source, R.id.txv_card_read, "field 'txv_card_read'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_card_read, "field 'lin_card_read' and method 'onClick'");
    target.lin_card_read = Utils.castView(view, R.id.lin_card_read, "field 'lin_card_read'", LinearLayout.class);
    linCardReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_xiadan_btn, "field 'card_xiadan_btn' and method 'onClick'");
    // card_xiadan_btn is the only view cast to Button; a plain TextView at this id would fail the
    // cast.
    target.card_xiadan_btn = Utils.castView(view, R.id.card_xiadan_btn, "field 'card_xiadan_btn'", Button.class);
    cardXiadanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lin_tab = Utils.findRequiredView(source, R.id.lin_tab, "field 'lin_tab'");
    // The id is order_scorll, spelled exactly like that in the resources, and it is stored in
    // mScroll.
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.order_scorll, "field 'mScroll'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose, "field 'll_choose' and method 'onClick'");
    target.ll_choose = Utils.castView(view, R.id.ll_choose, "field 'll_choose'", LinearLayout.class);
    llChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_info = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.kongbai, "field 'kongbai' and method 'onClick'");
    target.kongbai = Utils.castView(view, R.id.kongbai, "field 'kongbai'", LinearLayout.class);
    kongbaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_add_jian = Utils.findRequiredViewAsType(source, R.id.ll_add_jian, "field 'll_add_jian'", LinearLayout.class);
    // The second minus, count and plus group (SL_JIAN2, SL_TV2, SL_JIA2) follows the same pattern
    // as the first, with only the minus and plus views clickable.
    view = Utils.findRequiredView(source, R.id.SL_JIAN2, "field 'SL_JIAN2' and method 'onClick'");
    target.SL_JIAN2 = Utils.castView(view, R.id.SL_JIAN2, "field 'SL_JIAN2'", TextView.class);
    slJian2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.SL_TV2 = Utils.findRequiredViewAsType(source, R.id.SL_TV2, "field 'SL_TV2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.SL_JIA2, "field 'SL_JIA2' and method 'onClick'");
    target.SL_JIA2 = Utils.castView(view, R.id.SL_JIA2, "field 'SL_JIA2'", TextView.class);
    slJia2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCenterPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_center_price2, "field 'tvCenterPrice2'", TextView.class);
    target.tvMarketPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_market_price2, "field 'tvMarketPrice2'", TextView.class);
    target.tvMarketMiaoshu2 = Utils.findRequiredViewAsType(source, R.id.tv_market_miaoshu2, "field 'tvMarketMiaoshu2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mname = Utils.findRequiredViewAsType(source, R.id.name, "field 'mname'", TextView.class);
    target.choose_tv = Utils.findRequiredViewAsType(source, R.id.choose_tv, "field 'choose_tv'", TextView.class);
    target.choose = Utils.findRequiredViewAsType(source, R.id.choose, "field 'choose'", TextView.class);
    target.rl_1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl_1'", RelativeLayout.class);
    target.rl_2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl_2'", RelativeLayout.class);
    target.rl_3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl_3'", RelativeLayout.class);
    // Both close2 here and the close view further down send taps to onClick; only close2 is also
    // stored in a field.
    view = Utils.findRequiredView(source, R.id.close2, "field 'close2' and method 'onClick'");
    target.close2 = Utils.castView(view, R.id.close2, "field 'close2'", ImageView.class);
    close2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_xf = Utils.findRequiredViewAsType(source, R.id.rl_xf, "field 'rl_xf'", RelativeLayout.class);
    target.member_price = Utils.findRequiredViewAsType(source, R.id.member_price, "field 'member_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_365vip2, "field 'layout_365vip2' and method 'onClick'");
    // layout_365vip2 is cast to TextView, while the similarly named layout_365vip above is cast to
    // RelativeLayout, so each id must keep its own view type.
    target.layout_365vip2 = Utils.castView(view, R.id.layout_365vip2, "field 'layout_365vip2'", TextView.class);
    layout365vip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv365Price2 = Utils.findRequiredViewAsType(source, R.id.tv_365vip2, "field 'tv365Price2'", TextView.class);
    target.bbb = Utils.findRequiredViewAsType(source, R.id.bbb, "field 'bbb'", TextView.class);
    target.fengexian = Utils.findRequiredView(source, R.id.fengexian, "field 'fengexian'");
    target.ll_jiage = Utils.findRequiredViewAsType(source, R.id.ll_jiage, "field 'll_jiage'", LinearLayout.class);
    target.ll_jiage2 = Utils.findRequiredViewAsType(source, R.id.ll_jiage2, "field 'll_jiage2'", LinearLayout.class);
    target.tvCenterPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_center_price3, "field 'tvCenterPrice3'", TextView.class);
    target.tvMarketMiaoshu3 = Utils.findRequiredViewAsType(source, R.id.tv_market_miaoshu3, "field 'tvMarketMiaoshu3'", TextView.class);
    target.tvMarketPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_market_price3, "field 'tvMarketPrice3'", TextView.class);
    // These last three views are bound only for their clicks: the description names just 'onClick'
    // and no target field is assigned, so the listener field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "method 'onClick'");
    tvCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ycjx_xiadan_btn, "method 'onClick'");
    ycjxXiadanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up; it can run only once per binding.
   */
  @Override
  public void unbind() {
    // A local copy is taken so the instance field can be cleared before the target's fields are
    // nulled.
    ServerOrder target = this.target;
    // A second call arrives after the field was cleared and fails here instead of running the
    // clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other step, so even if a later step throws, a repeated call
    // is still rejected by the check above.
    this.target = null;

    // After this block every bound field of the target is null, so target code that touches these
    // views after unbind() gets a NullPointerException; the views themselves no longer stay
    // reachable through the target.
    target.rl_content = null;
    target.tvPrice = null;
    target.iv_back = null;
    target.ivPlaceOrder = null;
    target.tvMark = null;
    target.sllXf = null;
    target.btn_add = null;
    target.ordertext2_wujiamiaoshu = null;
    target.ordertext2_0301 = null;
    target.ivBanner = null;
    target.tvName = null;
    target.tvSubhead = null;
    target.tvFuhao = null;
    target.tvCenterPrice = null;
    target.tvQi = null;
    target.tvMarketMiaoshu = null;
    target.tvMarketPrice = null;
    target.vipLayout = null;
    target.yitiaoxian = null;
    target.tv365Price = null;
    target.ssRelayout = null;
    target.mFlowLayout = null;
    target.SL_JIAN = null;
    target.SL_TV = null;
    target.SL_JIA = null;
    target.mLlWeb = null;
    target.tv_title = null;
    target.app_tab_tv1 = null;
    target.app_tab_tv2 = null;
    target.app_tab_img1 = null;
    target.app_tab_img2 = null;
    target.fupj_tab = null;
    target.fuxq_tab = null;
    target.fupj_lv = null;
    target.ycjx_lay = null;
    target.fei_ycjx_lay = null;
    target.ycjx_web = null;
    target.ycjx_SL_JIAN = null;
    target.ycjx_SL_JIA = null;
    target.ycjx_yingfu_tv = null;
    target.ycjx_SL_TV = null;
    target.layoutNoComment = null;
    target.rel_card = null;
    target.lin_service = null;
    target.imv_card_sure = null;
    target.txv_card_read = null;
    target.lin_card_read = null;
    target.card_xiadan_btn = null;
    target.lin_tab = null;
    target.mScroll = null;
    target.ll_choose = null;
    target.rl_info = null;
    target.kongbai = null;
    target.ll_add_jian = null;
    target.SL_JIAN2 = null;
    target.SL_TV2 = null;
    target.SL_JIA2 = null;
    target.tvCenterPrice2 = null;
    target.tvMarketPrice2 = null;
    target.tvMarketMiaoshu2 = null;
    target.img = null;
    target.mname = null;
    target.choose_tv = null;
    target.choose = null;
    target.rl_1 = null;
    target.rl_2 = null;
    target.rl_3 = null;
    target.close2 = null;
    target.rl_xf = null;
    target.member_price = null;
    target.layout_365vip2 = null;
    target.tv365Price2 = null;
    target.bbb = null;
    target.fengexian = null;
    target.ll_jiage = null;
    target.ll_jiage2 = null;
    target.tvCenterPrice3 = null;
    target.tvMarketMiaoshu3 = null;
    target.tvMarketPrice3 = null;

    // Removing each listener breaks the view-to-listener-to-target chain formed by the captured
    // target, and nulling the kept view drops this binding's own reference. Every view that got a
    // listener in the constructor is handled here, including the three with no target field.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPlaceOrderView.setOnClickListener(null);
    ivPlaceOrderView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    vipLayoutView.setOnClickListener(null);
    vipLayoutView = null;
    slJianView.setOnClickListener(null);
    slJianView = null;
    slJiaView.setOnClickListener(null);
    slJiaView = null;
    appTabTv1View.setOnClickListener(null);
    appTabTv1View = null;
    appTabTv2View.setOnClickListener(null);
    appTabTv2View = null;
    ycjxSlJianView.setOnClickListener(null);
    ycjxSlJianView = null;
    ycjxSlJiaView.setOnClickListener(null);
    ycjxSlJiaView = null;
    imvCardSureView.setOnClickListener(null);
    imvCardSureView = null;
    linCardReadView.setOnClickListener(null);
    linCardReadView = null;
    cardXiadanBtnView.setOnClickListener(null);
    cardXiadanBtnView = null;
    llChooseView.setOnClickListener(null);
    llChooseView = null;
    kongbaiView.setOnClickListener(null);
    kongbaiView = null;
    slJian2View.setOnClickListener(null);
    slJian2View = null;
    slJia2View.setOnClickListener(null);
    slJia2View = null;
    imgView.setOnClickListener(null);
    imgView = null;
    close2View.setOnClickListener(null);
    close2View = null;
    layout365vip2View.setOnClickListener(null);
    layout365vip2View = null;
    // The click-only views are cleared the same way. Their listener fields are the only way to
    // detach these listeners, so none of them may be left out when views are added or removed.
    tvCallPhoneView.setOnClickListener(null);
    tvCallPhoneView = null;
    ycjxXiadanBtnView.setOnClickListener(null);
    ycjxXiadanBtnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
