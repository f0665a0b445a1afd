/*
 * Connects a HealthFragment to the views in its layout and routes their clicks to it. The
 * constructor looks up each required view under the given source view, stores it in the fragment's
 * matching field, and attaches a listener to nine clickable views that forwards every click to the
 * fragment's single OnClick(View) method. Each clickable view is also kept in one of this binder's
 * own fields so that unbind() can later detach the listeners and null both the fragment's fields
 * and its own, releasing the views.
 */
package com.telvafen.ihuanxiao.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.ClickTextView;
import com.telvafen.ihuanxiao.widgets.MyCircleImageView;

public class HealthFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind(), and that null is how a second
   * unbind() call is detected.
   */
  private HealthFragment target;

  /**
   * This and the following numbered fields each hold one view whose click listener was set here,
   * because those views are only reachable through these fields when unbind() has to remove the
   * listeners.
   */
  private View view2131297868;

  private View view2131296827;

  private View view2131296726;

  private View view2131296809;

  private View view2131297021;

  private View view2131297037;

  private View view2131297038;

  private View view2131297039;

  private View view2131296792;

  public HealthFragment_ViewBinding(final HealthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing from the layout or the view is not of the given class, so a layout change that
    // drops or retypes one of these views fails here rather than later.
    target.tvPage1 = Utils.findRequiredViewAsType(source, R.id.tv_page1, "field 'tvPage1'", TextView.class);
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.tvPage2 = Utils.findRequiredViewAsType(source, R.id.tv_page2, "field 'tvPage2'", TextView.class);
    target.vLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    target.tvPage3 = Utils.findRequiredViewAsType(source, R.id.tv_page3, "field 'tvPage3'", TextView.class);
    target.vLine3 = Utils.findRequiredView(source, R.id.v_line3, "field 'vLine3'");
    target.vpHealth = Utils.findRequiredViewAsType(source, R.id.vp_health, "field 'vpHealth'", ViewPager.class);
    target.tvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'tvTotalNumber'", TextView.class);
    target.llNoLogin = Utils.findRequiredViewAsType(source, R.id.ll_noLogin, "field 'llNoLogin'", LinearLayout.class);
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", MyCircleImageView.class);
    target.tvAppellation = Utils.findRequiredViewAsType(source, R.id.tv_appellation, "field 'tvAppellation'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    // When a view is both a field and a click target, it is looked up once as a plain View and
    // then cast, so the same instance is stored on the fragment and in the numbered field.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'OnClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", ClickTextView.class);
    view2131297868 = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive in quick succession
    // before calling doClick, so a double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set_sort, "field 'ivSetSort' and method 'OnClick'");
    target.ivSetSort = Utils.castView(view, R.id.iv_set_sort, "field 'ivSetSort'", ImageView.class);
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'OnClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This view gets a field but no listener, so it has no numbered field here and unbind() only
    // has to null it on the fragment.
    target.ivCarePeopleRed = Utils.findRequiredViewAsType(source, R.id.iv_care_people_red, "field 'ivCarePeopleRed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'OnClick'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // ll_menu and the views after it receive only a click listener with no field on the fragment,
    // so the numbered field is the only reference this binder keeps to them.
    view = Utils.findRequiredView(source, R.id.ll_menu, "method 'OnClick'");
    view2131297021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_page1, "method 'OnClick'");
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_page2, "method 'OnClick'");
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_page3, "method 'OnClick'");
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'OnClick'");
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthFragment target = this.target;
    // Calling unbind() a second time fails here, because the first call has already cleared
    // this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the fragment's fields are nulled, so a repeated call is
    // rejected even if a later step of this call throws.
    this.target = null;

    target.tvPage1 = null;
    target.vLine1 = null;
    target.tvPage2 = null;
    target.vLine2 = null;
    target.tvPage3 = null;
    target.vLine3 = null;
    target.vpHealth = null;
    target.tvTotalNumber = null;
    target.llNoLogin = null;
    target.ivHeadPortrait = null;
    target.tvAppellation = null;
    target.tvPrompt = null;
    target.tvLogin = null;
    target.ivSetSort = null;
    target.ivAdd = null;
    target.ivCarePeopleRed = null;
    target.ivPhone = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so a view
    // that outlives the binding no longer forwards clicks to it or keeps it reachable.
    view2131297868.setOnClickListener(null);
    view2131297868 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131297021.setOnClickListener(null);
    view2131297021 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
  }
}
