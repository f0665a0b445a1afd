/*
 * Pages through prebuilt container views; the fragments that fill them are placed by the activity.
 * instantiateItem returns the view at that position and adds it to the container only when it has
 * no parent. destroyItem removes it again.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 页面为容器 View, fragment 由页面所在的 activity 放入容器
 */
public class MyFragmentPagerAdapter extends PagerAdapter {
    private List<View> views;
    private Context context;

    public MyFragmentPagerAdapter(List<View> views, Context context) {
        this.views = views;
        this.context = context;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // ViewGroup.addView throws if the view already has a parent, so a view that is still
        // attached is returned without being added a second time.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
