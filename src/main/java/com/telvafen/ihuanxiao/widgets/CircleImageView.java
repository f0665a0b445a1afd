/*
 * Draws the same way as MyCircleImageView, but can only be built with an attribute set, as when
 * inflated from a layout.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片 (无边框).
 */
public class CircleImageView extends MyCircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
