/*
 * A ListView that draws one extra header view over its top edge, outside its normal children. It
 * measures and lays out that header itself and asks the adapter what state the header is in for
 * the first visible row. The header is drawn after the list children so it sits on top.
 * controlPinnedHeader also runs at the end of every layout pass.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组标题固定在顶部的 ListView. 适配器实现 PinnedHeaderAdapter, 滚动时调用 controlPinnedHeader.
 */
public class PinnedHeaderListView extends ListView {

    /**
     * Adapter contract: report the header state for an adapter position, and fill the header view
     * for that position with the given alpha (0–255).
     */
    public interface PinnedHeaderAdapter {
        /** 0 隐藏, 1 显示, 2 被下一组标题顶上去 */
        int getPinnedHeaderState(int position);

        void configurePinnedHeader(View headerView, int position, int alpha);
    }

    private PinnedHeaderAdapter mAdapter;
    private View mHeaderView;
    /**
     * Set only in controlPinnedHeader and read by dispatchDraw to decide whether the header is
     * painted.
     */
    private boolean mHeaderVisible;
    private int mHeaderWidth, mHeaderHeight;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeader(View view) {
        mHeaderView = view;
        if (mHeaderView != null) {
            // A fading edge length of 0 turns off the list's edge fade while a header is set.
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The cast throws ClassCastException for an adapter that does not implement
        // PinnedHeaderAdapter, so every adapter passed here must implement it.
        mAdapter = (PinnedHeaderAdapter) adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // The header is not a child of the list, so it is measured here explicitly against the
            // list's own specs.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderWidth = mHeaderView.getMeasuredWidth();
            mHeaderHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            // Places the header at the top-left; controlPinnedHeader may then shift it upward.
            mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
            controlPinnedHeader(getFirstVisiblePosition());
        }
    }

    /** position: 列表位置 (含 header view), 换算成适配器位置后交给适配器决定标题状态. */
    public void controlPinnedHeader(int position) {
        if (mHeaderView == null || mAdapter == null) {
            return;
        }
        // Converts a list position to an adapter position by subtracting views added with
        // addHeaderView. For example, first visible position 3 with one header view gives 2.
        position -= getHeaderViewsCount();
        // Any state other than 0, 1 or 2 leaves mHeaderVisible as it was.
        switch (mAdapter.getPinnedHeaderState(position)) {
            case 0:
                mHeaderVisible = false;
                break;
            case 1:
                mAdapter.configurePinnedHeader(mHeaderView, position, 255);
                // Re-lays the header only when an earlier push left it off the top.
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
                }
                mHeaderVisible = true;
                break;
            case 2:
                View first = getChildAt(0);
                // With no child laid out yet, the header's visibility is left unchanged.
                if (first != null) {
                    int bottom = first.getBottom();
                    // Worked example: with a 40 px header and the first row's bottom at 25, y is
                    // -15, so the header is drawn 15 px above the top as if pushed up. With the
                    // bottom at 50, y is 0.
                    int y = bottom < mHeaderHeight ? bottom - mHeaderHeight : 0;
                    mAdapter.configurePinnedHeader(mHeaderView, position, 255);
                    if (mHeaderView.getTop() != y) {
                        mHeaderView.layout(0, y, mHeaderWidth, mHeaderHeight + y);
                    }
                    mHeaderVisible = true;
                }
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderVisible) {
            // Drawn after the children so it covers the rows beneath it.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }
}
