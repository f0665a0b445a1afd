/*
 * ViewPager for image browsing that swallows the IllegalArgumentException its touch interception
 * can throw during multi-touch gestures.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 大图浏览用 ViewPager: 忽略缩放手势触发的越界异常.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting leaves the event to the child view, so paging is skipped for this
            // event instead of crashing.
            return false;
        }
    }
}
