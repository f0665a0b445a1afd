/*
 * Exposes MyCircleImageView in this package with only the XML-inflation constructor, adding no
 * behavior of its own.
 */
package com.telvafen.ihuanxiao.Utils;

import android.content.Context;
import android.util.AttributeSet;

import com.telvafen.ihuanxiao.widgets.MyCircleImageView;

/**
 * 圆形图片 (无边框).
 */
public class CircleImageView extends MyCircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
