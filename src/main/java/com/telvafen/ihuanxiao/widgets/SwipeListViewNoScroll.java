/*
 * A swipe-menu list that measures to the full height of all its rows, so it can sit inside a
 * ScrollView that does the scrolling.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * 不滚动、按内容撑满高度的侧滑菜单列表 (用于 ScrollView 中).
 */
public class SwipeListViewNoScroll extends SwipeMenuListView {

    public SwipeListViewNoScroll(Context context) {
        super(context);
    }

    public SwipeListViewNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits the 30 size bits of a MeasureSpec. AT_MOST with it lets the
        // list measure every row and report their total height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
