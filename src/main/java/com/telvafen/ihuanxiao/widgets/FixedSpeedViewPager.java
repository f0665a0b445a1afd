/*
 * ViewPager whose page-change scrolls always take 500 ms. The constructor uses reflection to
 * replace the pager's private scroller with one that ignores the requested duration, and keeps the
 * pager's own interpolator.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 翻页速度固定的 ViewPager (setCurrentItem(i, true) 滑动时长固定).
 */
public class FixedSpeedViewPager extends ViewPager {
    private static final int DURATION = 500;

    public FixedSpeedViewPager(Context context) {
        this(context, null);
    }

    public FixedSpeedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            field.set(this, new FixedScroller(context, (Interpolator) interpolator.get(null)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class FixedScroller extends Scroller {
        FixedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Both startScroll overloads force DURATION, so a duration passed by the caller has no
            // effect.
            super.startScroll(startX, startY, dx, dy, DURATION);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, DURATION);
        }
    }
}
