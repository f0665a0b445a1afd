/*
 * RecyclerView for use inside a scroll view. It leaves scrolling to the parent and measures itself
 * tall enough for all of its content.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 放在 ScrollView 中的 RecyclerView: 不自行滚动, 按内容撑满高度.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Nested scrolling is turned off so that flings go to the outer scroll view.
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST with the largest size a MeasureSpec can hold lets the list take its full content
        // height instead of the parent's limit.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
