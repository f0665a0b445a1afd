/*
 * Connects FollowMyListActivity to its layout by finding each required view in a source view and
 * assigning it to the activity's fields. It also attaches click handlers that call the activity's
 * onClickView for the help icon, submit button and invitation button, and onItemClick for rows of
 * the already-following list. The clickable views are kept in fields so that unbind can later
 * remove their listeners and clear every activity field.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.followmy;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.ListViewNoScroll;

public class FollowMyListActivity_ViewBinding implements Unbinder {
  /**
   * The target is set to null by unbind, and a null target is how a second unbind call is
   * detected.
   */
  private FollowMyListActivity target;

  /**
   * These four fields keep the clickable views only so that unbind can detach their listeners.
   */
  private View view2131296819;

  private View view2131297134;

  private View view2131296385;

  private View view2131296375;

  /**
   * Without an explicit source, views are looked up in the activity window's decor view.
   */
  public FollowMyListActivity_ViewBinding(FollowMyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowMyListActivity_ViewBinding(final FollowMyListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A single lookup both fills mIvRight and attaches the debounced click handler, which drops
    // repeat clicks arriving in quick succession. A missing id fails with a message that names the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_right_btn, "field 'mIvRight' and method 'onClickView'");
    target.mIvRight = Utils.castView(view, R.id.iv_right_btn, "field 'mIvRight'", ImageView.class);
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.layout_no_followman = Utils.findRequiredViewAsType(source, R.id.layout_no_followman, "field 'layout_no_followman'", RelativeLayout.class);
    target.lin_applyfollowman = Utils.findRequiredViewAsType(source, R.id.lin_applyfollowman, "field 'lin_applyfollowman'", LinearLayout.class);
    target.lin_alreadyfollowman = Utils.findRequiredViewAsType(source, R.id.lin_alreadyfollowman, "field 'lin_alreadyfollowman'", LinearLayout.class);
    // Only the already-following list gets an item-click handler. Rows in the request list handle
    // their own button clicks through nAdapter.
    view = Utils.findRequiredView(source, R.id.lsv_alreadyfollowman, "field 'lsv_alreadyfollowman' and method 'onItemClick'");
    target.lsv_alreadyfollowman = Utils.castView(view, R.id.lsv_alreadyfollowman, "field 'lsv_alreadyfollowman'", ListViewNoScroll.class);
    view2131297134 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.lsv_applyfollowman = Utils.findRequiredViewAsType(source, R.id.lsv_applyfollowman, "field 'lsv_applyfollowman'", ListViewNoScroll.class);
    target.mRlSubmit = Utils.findRequiredViewAsType(source, R.id.rl_submit, "field 'mRlSubmit'", RelativeLayout.class);
    target.mSvData = Utils.findRequiredViewAsType(source, R.id.sv_data, "field 'mSvData'", ScrollView.class);
    // The submit and invitation buttons are not kept as activity fields; they are only wired to
    // onClickView.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickView'");
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invitation, "method 'onClickView'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FollowMyListActivity target = this.target;
    // Calling unbind a second time throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mIvRight = null;
    target.layout_no_followman = null;
    target.lin_applyfollowman = null;
    target.lin_alreadyfollowman = null;
    target.lsv_alreadyfollowman = null;
    target.lsv_applyfollowman = null;
    target.mRlSubmit = null;
    target.mSvData = null;

    // Removing the listeners stops the views from calling into the released activity.
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
    ((AdapterView<?>) view2131297134).setOnItemClickListener(null);
    view2131297134 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
