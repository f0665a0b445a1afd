/*
 * Binds the Order activity's views and click handling to its layout. The second constructor looks
 * up each required view under a root view, casts it to the field's type and stores it on the
 * target. Views that also take clicks get a DebouncingOnClickListener that forwards to the
 * target's single onClick method, and each such view is also kept in one of the digit-named
 * fields. unbind later undoes all of this: it clears the target's view fields, removes every
 * listener and drops the kept views. It can run only once per binding, because a second call
 * throws.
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
import com.telvafen.ihuanxiao.widgets.FitImageView;
import com.telvafen.ihuanxiao.widgets.XCFlowLayout;

public class Order_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first thing in unbind, so a null here means the bindings
     * have already been cleared.
     */
    private Order target;

    /**
     * Each of these fifteen fields holds a view that received a click listener, kept only so
     * unbind can detach that listener; views without a listener are not kept here.
     */
    private View view2131296811;
    private View view2131296355;
    private View view2131296856;
    private View view2131296272;
    private View view2131296270;
    private View view2131297668;
    private View view2131297622;
    private View view2131298262;
    private View view2131298261;
    private View view2131296701;
    private View view2131296909;
    private View view2131296397;
    private View view2131297676;
    private View view2131298270;
    private View view2131296738;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set before this runs; otherwise the required lookups fail.
     */
    public Order_ViewBinding(Order target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners can capture it; they call the parameter directly
     * rather than this.target.
     */
    public Order_ViewBinding(final Order target, View source) {
        this.target = target;

        // Reused as a scratch reference for each clickable view while it is found, cast, stored
        // and given a listener.
        View view;
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // The lookup and the cast are split so the same untyped View can be stored on the target
        // and also remembered for unbinding; the quoted description is only used to word the error
        // if the view is missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_place_order, "field 'ivPlaceOrder' and method 'onClick'");
        target.ivPlaceOrder = Utils.castView(view, R.id.iv_place_order, "field 'ivPlaceOrder'", ImageView.class);
        view2131296811 = view;
        // The debouncing listener ignores a click that arrives while an earlier debounced click is
        // still being handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view in this binding calls the same onClick, so the target has
                // to tell them apart by the id of the view passed in.
                target.onClick(p0);
            }
        });
        target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
        target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", ImageView.class);
        view2131296355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ordertext2_wujiamiaoshu = Utils.findRequiredViewAsType(source, R.id.ordertext2_wujiamiaoshu, "field 'ordertext2_wujiamiaoshu'", TextView.class);
        target.ordertext2_0301 = Utils.findRequiredViewAsType(source, R.id.ordertext2_0301, "field 'ordertext2_0301'", TextView.class);
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", FitImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSubhead = Utils.findRequiredViewAsType(source, R.id.tv_subhead, "field 'tvSubhead'", TextView.class);
        target.tvFuhao = Utils.findRequiredViewAsType(source, R.id.tv_fuhao, "field 'tvFuhao'", TextView.class);
        target.tvCenterPrice = Utils.findRequiredViewAsType(source, R.id.tv_center_price, "field 'tvCenterPrice'", TextView.class);
        target.tvQi = Utils.findRequiredViewAsType(source, R.id.tv_qi, "field 'tvQi'", TextView.class);
        target.tvMarketMiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_market_miaoshu, "field 'tvMarketMiaoshu'", TextView.class);
        target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
        // The id layout_365vip is bound to the field vipLayout; ids and field names do not always
        // match, so search by id when tracing a view back to the layout.
        view = Utils.findRequiredView(source, R.id.layout_365vip, "field 'vipLayout' and method 'onClick'");
        target.vipLayout = Utils.castView(view, R.id.layout_365vip, "field 'vipLayout'", RelativeLayout.class);
        view2131296856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Stored as a plain View with no cast, so any view type with this id is accepted.
        target.yitiaoxian = Utils.findRequiredView(source, R.id.yitiaoxian, "field 'yitiaoxian'");
        target.tv365Price = Utils.findRequiredViewAsType(source, R.id.tv_365vip, "field 'tv365Price'", TextView.class);
        target.ssRelayout = Utils.findRequiredViewAsType(source, R.id.ssRelayout, "field 'ssRelayout'", LinearLayout.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowLayout'", XCFlowLayout.class);
        // SL_JIAN and SL_JIA are clickable TextViews on either side of the editable SL_TV; only
        // the two outer views get listeners.
        view = Utils.findRequiredView(source, R.id.SL_JIAN, "field 'SL_JIAN' and method 'onClick'");
        target.SL_JIAN = Utils.castView(view, R.id.SL_JIAN, "field 'SL_JIAN'", TextView.class);
        view2131296272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.SL_TV = Utils.findRequiredViewAsType(source, R.id.SL_TV, "field 'SL_TV'", EditText.class);
        view = Utils.findRequiredView(source, R.id.SL_JIA, "field 'SL_JIA' and method 'onClick'");
        target.SL_JIA = Utils.castView(view, R.id.SL_JIA, "field 'SL_JIA'", TextView.class);
        view2131296270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'mLlWeb'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The id tv_buy goes to the field app_tab_tv1 and, below, tv_add goes to app_tab_tv2,
        // line_buy to app_tab_img1 and line_add to app_tab_img2.
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'app_tab_tv1' and method 'onClick'");
        target.app_tab_tv1 = Utils.castView(view, R.id.tv_buy, "field 'app_tab_tv1'", TextView.class);
        view2131297668 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'app_tab_tv2' and method 'onClick'");
        target.app_tab_tv2 = Utils.castView(view, R.id.tv_add, "field 'app_tab_tv2'", TextView.class);
        view2131297622 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.app_tab_img1 = Utils.findRequiredView(source, R.id.line_buy, "field 'app_tab_img1'");
        target.app_tab_img2 = Utils.findRequiredView(source, R.id.line_add, "field 'app_tab_img2'");
        target.fupj_tab = Utils.findRequiredViewAsType(source, R.id.fupj_tab, "field 'fupj_tab'", LinearLayout.class);
        target.fuxq_tab = Utils.findRequiredViewAsType(source, R.id.fuxq_tab, "field 'fuxq_tab'", RelativeLayout.class);
        // The id fuxq_lv is bound to the field fupj_lv, so changing either name in the layout or
        // the activity must keep this pairing.
        target.fupj_lv = Utils.findRequiredViewAsType(source, R.id.fuxq_lv, "field 'fupj_lv'", ListView.class);
        target.ycjx_lay = Utils.findRequiredViewAsType(source, R.id.ycjx_lay, "field 'ycjx_lay'", RelativeLayout.class);
        target.fei_ycjx_lay = Utils.findRequiredViewAsType(source, R.id.fei_ycjx_lay, "field 'fei_ycjx_lay'", LinearLayout.class);
        target.ycjx_web = Utils.findRequiredViewAsType(source, R.id.ycjx_web, "field 'ycjx_web'", WebView.class);
        // The ycjx_ pair mirrors the SL_ pair above with their own ids, so each pair has its own
        // listener and its own kept view.
        view = Utils.findRequiredView(source, R.id.ycjx_SL_JIAN, "field 'ycjx_SL_JIAN' and method 'onClick'");
        target.ycjx_SL_JIAN = Utils.castView(view, R.id.ycjx_SL_JIAN, "field 'ycjx_SL_JIAN'", TextView.class);
        view2131298262 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ycjx_SL_JIA, "field 'ycjx_SL_JIA' and method 'onClick'");
        target.ycjx_SL_JIA = Utils.castView(view, R.id.ycjx_SL_JIA, "field 'ycjx_SL_JIA'", TextView.class);
        view2131298261 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ycjx_yingfu_tv = Utils.findRequiredViewAsType(source, R.id.ycjx_yingfu_tv, "field 'ycjx_yingfu_tv'", TextView.class);
        target.ycjx_SL_TV = Utils.findRequiredViewAsType(source, R.id.ycjx_SL_TV, "field 'ycjx_SL_TV'", EditText.class);
        target.layoutNoComment = Utils.findRequiredViewAsType(source, R.id.layout_no_comment, "field 'layoutNoComment'", RelativeLayout.class);
        target.rel_card = Utils.findRequiredViewAsType(source, R.id.rel_card, "field 'rel_card'", RelativeLayout.class);
        target.lin_service = Utils.findRequiredViewAsType(source, R.id.lin_service, "field 'lin_service'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.imv_card_sure, "field 'imv_card_sure' and method 'onClick'");
        target.imv_card_sure = Utils.castView(view, R.id.imv_card_sure, "field 'imv_card_sure'", ImageView.class);
        view2131296701 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txv_card_read = Utils.findRequiredViewAsType(source, R.id.txv_card_read, "field 'txv_card_read'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_card_read, "field 'lin_card_read' and method 'onClick'");
        target.lin_card_read = Utils.castView(view, R.id.lin_card_read, "field 'lin_card_read'", LinearLayout.class);
        view2131296909 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Cast to Button, so the layout element with this id must be a Button or a subclass.
        view = Utils.findRequiredView(source, R.id.card_xiadan_btn, "field 'card_xiadan_btn' and method 'onClick'");
        target.card_xiadan_btn = Utils.castView(view, R.id.card_xiadan_btn, "field 'card_xiadan_btn'", Button.class);
        view2131296397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lin_tab = Utils.findRequiredView(source, R.id.lin_tab, "field 'lin_tab'");
        // The id order_scorll is bound to mScroll exactly as spelled; renaming the id in the
        // layout requires changing it here too.
        target.mScroll = Utils.findRequiredViewAsType(source, R.id.order_scorll, "field 'mScroll'", ScrollView.class);
        // tv_call_phone, ycjx_xiadan_btn and iv_back get only a click listener and no field on the
        // target; the view is kept solely so unbind can remove that listener.
        view = Utils.findRequiredView(source, R.id.tv_call_phone, "method 'onClick'");
        view2131297676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ycjx_xiadan_btn, "method 'onClick'");
        view2131298270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131296738 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local and nulls the field before clearing anything else, so a
        // repeated unbind hits the check and throws instead of clearing twice.
        Order target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field leaves the activity holding no view references after
        // unbinding.
        target.tvPrice = null;
        target.ivPlaceOrder = null;
        target.tvMark = null;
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

        // These calls depend on the constructor having set all fifteen kept views; each listener
        // is removed before its reference is dropped.
        view2131296811.setOnClickListener(null);
        view2131296811 = null;
        view2131296355.setOnClickListener(null);
        view2131296355 = null;
        view2131296856.setOnClickListener(null);
        view2131296856 = null;
        view2131296272.setOnClickListener(null);
        view2131296272 = null;
        view2131296270.setOnClickListener(null);
        view2131296270 = null;
        view2131297668.setOnClickListener(null);
        view2131297668 = null;
        view2131297622.setOnClickListener(null);
        view2131297622 = null;
        view2131298262.setOnClickListener(null);
        view2131298262 = null;
        view2131298261.setOnClickListener(null);
        view2131298261 = null;
        view2131296701.setOnClickListener(null);
        view2131296701 = null;
        view2131296909.setOnClickListener(null);
        view2131296909 = null;
        view2131296397.setOnClickListener(null);
        view2131296397 = null;
        view2131297676.setOnClickListener(null);
        view2131297676 = null;
        view2131298270.setOnClickListener(null);
        view2131298270 = null;
        view2131296738.setOnClickListener(null);
        view2131296738 = null;
    }
}
