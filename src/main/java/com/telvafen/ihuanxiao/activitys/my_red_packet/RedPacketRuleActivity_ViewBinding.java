/*
 * Fills the four view fields of RedPacketRuleActivity from a layout and clears them again on
 * unbind.
 */
package com.telvafen.ihuanxiao.activitys.my_red_packet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class RedPacketRuleActivity_ViewBinding implements Unbinder {
  private RedPacketRuleActivity target;

  public RedPacketRuleActivity_ViewBinding(RedPacketRuleActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public RedPacketRuleActivity_ViewBinding(RedPacketRuleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the named class,
    // so a layout lacking any of these four ids fails here at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.myProgress = Utils.findRequiredViewAsType(source, R.id.progressBar_news, "field 'myProgress'", ImageView.class);
    target.news_progress_tv = Utils.findRequiredViewAsType(source, R.id.news_progress_tv, "field 'news_progress_tv'", TextView.class);
    target.news_activity_webview_container = Utils.findRequiredViewAsType(source, R.id.news_activity_webview_container, "field 'news_activity_webview_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RedPacketRuleActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.myProgress = null;
    target.news_progress_tv = null;
    target.news_activity_webview_container = null;
  }
}
