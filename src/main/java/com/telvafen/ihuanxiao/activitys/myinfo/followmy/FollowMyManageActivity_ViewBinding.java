/*
 * Connects FollowMyManageActivity's view fields to the views in its layout using ButterKnife's
 * Utils, and routes clicks on the edit-name and delete rows to the activity's onClick. The
 * constructor looks up each required view by id and casts it to the field's type. It keeps the two
 * clickable views so that unbind can detach their listeners. unbind then clears every field and
 * may be called only once.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.followmy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.MyCircleImageView;

public class FollowMyManageActivity_ViewBinding implements Unbinder {
  private FollowMyManageActivity target;

  private View linEditNameView;
  private View linDelectfollowmanView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public FollowMyManageActivity_ViewBinding(FollowMyManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and castView use the description strings to name the missing field or wrong
   * type when a lookup fails.
   */
  public FollowMyManageActivity_ViewBinding(final FollowMyManageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv_follow_head = Utils.findRequiredViewAsType(source, R.id.iv_follow_head, "field 'iv_follow_head'", MyCircleImageView.class);
    target.tv_followmy_remark = Utils.findRequiredViewAsType(source, R.id.tv_followmy_remark, "field 'tv_followmy_remark'", TextView.class);
    target.tv_accountname = Utils.findRequiredViewAsType(source, R.id.tv_accountname, "field 'tv_accountname'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_edit_name, "field 'lin_edit_name' and method 'onClick'");
    target.lin_edit_name = Utils.castView(view, R.id.lin_edit_name, "field 'lin_edit_name'", LinearLayout.class);
    linEditNameView = view;
    // DebouncingOnClickListener forwards a click to the activity's onClick, which tells the two
    // rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_carepeople_manage = Utils.findRequiredViewAsType(source, R.id.lv_carepeople_manage, "field 'lv_carepeople_manage'", ListView.class);
    target.layout_no_followman = Utils.findRequiredViewAsType(source, R.id.layout_no_followman, "field 'layout_no_followman'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_delectfollowman, "field 'lin_delectfollowman' and method 'onClick'");
    target.lin_delectfollowman = Utils.castView(view, R.id.lin_delectfollowman, "field 'lin_delectfollowman'", LinearLayout.class);
    linDelectfollowmanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FollowMyManageActivity target = this.target;
    // A second call finds target already cleared and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_follow_head = null;
    target.tv_followmy_remark = null;
    target.tv_accountname = null;
    target.tv_nickname = null;
    target.lin_edit_name = null;
    target.lv_carepeople_manage = null;
    target.layout_no_followman = null;
    target.lin_delectfollowman = null;

    // Detaches the listeners so the removed views no longer call back into the activity.
    linEditNameView.setOnClickListener(null);
    linEditNameView = null;
    linDelectfollowmanView.setOnClickListener(null);
    linDelectfollowmanView = null;
  }
}
