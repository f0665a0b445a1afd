/*
 * Connects RedPacketCashHistoryActivity to its layout, assigning the list view and the no-data
 * layout to the activity's fields and clearing them again in unbind. Lookups search the given
 * root, which is the window's decor view by default, and fail at binding time if an id is missing
 * or has the wrong view type. target is cleared first in unbind, so a second call throws.
 */
package com.telvafen.ihuanxiao.activitys.home.Message;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.AutoListView;

public class RedPacketCashHistoryActivity_ViewBinding implements Unbinder {
  private RedPacketCashHistoryActivity target;

  public RedPacketCashHistoryActivity_ViewBinding(RedPacketCashHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedPacketCashHistoryActivity_ViewBinding(RedPacketCashHistoryActivity target,
      View source) {
    this.target = target;

    target.lstv = Utils.findRequiredViewAsType(source, R.id.listview, "field 'lstv'", AutoListView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RedPacketCashHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lstv = null;
    target.layoutNoData = null;
  }
}
