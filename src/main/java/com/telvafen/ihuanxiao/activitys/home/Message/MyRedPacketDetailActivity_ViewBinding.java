/*
 * Connects MyRedPacketDetailActivity to its layout by looking up the list and no-data views,
 * assigning them to the activity's fields, and undoing that in unbind. The one-argument
 * constructor searches the activity window's decor view, the whole view tree. unbind may run only
 * once; a second call throws because target has already been cleared.
 */
package com.telvafen.ihuanxiao.activitys.home.Message;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.AutoListView;

public class MyRedPacketDetailActivity_ViewBinding implements Unbinder {
  private MyRedPacketDetailActivity target;

  public MyRedPacketDetailActivity_ViewBinding(MyRedPacketDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRedPacketDetailActivity_ViewBinding(MyRedPacketDetailActivity target, View source) {
    this.target = target;

    target.lstv = Utils.findRequiredViewAsType(source, R.id.listview, "field 'lstv'", AutoListView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_red_packets, "field 'layoutNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyRedPacketDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lstv = null;
    target.layoutNoData = null;
  }
}
