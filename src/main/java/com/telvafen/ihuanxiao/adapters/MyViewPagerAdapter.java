/*
 * Fragment pages whose list can be reordered while the same fragments are kept.
 */
package com.telvafen.ihuanxiao.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 健康页的模块页面. 列表可被重新排序 (同一批 fragment), 所以 id 跟随 fragment 而不是位置.
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> pages;

    public MyViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the fragment's class name hash, so a page keeps its id when it moves;
        // two pages of the same class would share one id.
        return pages.get(position).getClass().getName().hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports a fragment's index after reordering, or POSITION_NONE once it has left the list.
        int i = pages.indexOf(object);
        return i >= 0 ? i : POSITION_NONE;
    }
}
