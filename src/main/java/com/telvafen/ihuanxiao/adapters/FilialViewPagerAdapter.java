/*
 * Pages through a fixed list of prebuilt views. Each view is added to the container when its page
 * is created and removed when it is destroyed, and the view itself is the page key, compared by
 * identity.
 */
package com.telvafen.ihuanxiao.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 服务分类分页: 每页一个 View.
 */
public class FilialViewPagerAdapter extends PagerAdapter {
    private List<View> viewList;

    public FilialViewPagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
