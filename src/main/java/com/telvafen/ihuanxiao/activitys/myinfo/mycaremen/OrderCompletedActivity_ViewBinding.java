/*
 * Connects OrderCompletedActivity's view fields to their views by resource id, and routes list
 * item clicks to onItemClick and search icon clicks to onClick. The one-argument constructor uses
 * the activity window's decor view as the root to search. unbind nulls every field and detaches
 * both listeners, and it may run only once.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.AutoListView;
import com.telvafen.ihuanxiao.widgets.ClickImageView;
import com.telvafen.ihuanxiao.widgets.ClickTextView;

public class OrderCompletedActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value here means the bindings are already cleared.
   */
  private OrderCompletedActivity target;

  /**
   * The two views that got listeners are kept so that unbind can detach those listeners after the
   * activity fields are nulled.
   */
  private View lvCompletedView;
  private View civSearchView;

  public OrderCompletedActivity_ViewBinding(OrderCompletedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderCompletedActivity_ViewBinding(final OrderCompletedActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing from the layout or the
    // view has a different type, and the quoted field name appears in that error.
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srlLayout, "field 'srlLayout'", SmartRefreshLayout.class);
    target.llFilterResult = Utils.findRequiredViewAsType(source, R.id.ll_filter_result, "field 'llFilterResult'", LinearLayout.class);
    View view;
    // The view is looked up once and used both for the lvCompleted field and for the item click
    // listener. The description names both uses.
    view = Utils.findRequiredView(source, R.id.lv_completed, "field 'lvCompleted' and method 'onItemClick'");
    target.lvCompleted = Utils.castView(view, R.id.lv_completed, "field 'lvCompleted'", AutoListView.class);
    lvCompletedView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvFilterResult = Utils.findRequiredViewAsType(source, R.id.tv_filter_result, "field 'tvFilterResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civ_search, "field 'civ_search' and method 'onClick'");
    target.civ_search = Utils.castView(view, R.id.civ_search, "field 'civ_search'", ClickImageView.class);
    civSearchView = view;
    // DebouncingOnClickListener drops clicks that follow another one too quickly, so a double tap
    // opens the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ClickTextView.class);
  }

  @Override
  public void unbind() {
    OrderCompletedActivity target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_name = null;
    target.srlLayout = null;
    target.llFilterResult = null;
    target.lvCompleted = null;
    target.llNoData = null;
    target.tvFilterResult = null;
    target.civ_search = null;
    target.iv_back = null;

    ((AdapterView<?>) lvCompletedView).setOnItemClickListener(null);
    lvCompletedView = null;
    civSearchView.setOnClickListener(null);
    civSearchView = null;
  }
}
