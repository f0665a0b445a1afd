/*
 * ImageView that dims to 60% opacity while pressed and enabled, and returns to full opacity
 * otherwise.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按下时变暗的 ImageView.
 */
public class ClickImageView extends ImageView {

    public ClickImageView(Context context) {
        super(context);
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Because isEnabled is checked, a disabled view stays at full opacity even when it is
        // marked pressed.
        setAlpha(pressed && isEnabled() ? 0.6f : 1f);
    }
}
