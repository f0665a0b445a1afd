/*
 * Generated ButterKnife binder that fills CareFilesActivity's title text view and swipe list from
 * the given source, and forwards list row taps to the activity's onItemClick.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.telvafen.ihuanxiao.R;

public class CareFilesActivity$$ViewInjector<T extends CareFilesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The same list view is both stored in the field and given the item click listener, so both
    // bindings fail together if the view is absent.
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'mSwipeListView' and method 'onItemClick'");
    target.mSwipeListView = (SwipeMenuListView) finder.castView(view, R.id.listView, "field 'mSwipeListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
  }

  /**
   * Clears the bound view references so the target no longer holds them after unbinding.
   */
  @Override public void reset(T target) {
    target.mTvTitle = null;
    target.mSwipeListView = null;
  }
}
