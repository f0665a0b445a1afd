/*
 * Grid divider: each item is pushed aside by the drawable's width on its right and by its height
 * below, and onDraw paints the drawable into those gaps. size() supplies both thicknesses to the
 * offsets and to the drawing, so the two stay in step.
 */
package com.telvafen.ihuanxiao.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线: 每个条目的右边和下边画一条 drawable.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public MyItemDecoration(Context context, int drawableId) {
        divider = ContextCompat.getDrawable(context, drawableId);
    }

    private int size(boolean width) {
        int s = width ? divider.getIntrinsicWidth() : divider.getIntrinsicHeight();
        // A drawable that reports no intrinsic size (0 or -1) still gets a 1-pixel line instead of
        // no gap or a negative offset.
        return s > 0 ? s : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size(true), size(false));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // The bottom line is lengthened by the divider width so it also fills the corner under
            // the right-hand line.
            int right = child.getRight() + params.rightMargin + size(true);
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + size(false));
            divider.draw(c);
            // The second pass draws the right-hand line, spanning the child's height plus its top
            // and bottom margins.
            top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            left = child.getRight() + params.rightMargin;
            divider.setBounds(left, top, left + size(true), bottom);
            divider.draw(c);
        }
    }
}
