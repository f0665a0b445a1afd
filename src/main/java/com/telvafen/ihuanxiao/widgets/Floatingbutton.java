package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Floating button at the screen edge; hide() slides it half out, show() slides it back.
 */
public class Floatingbutton extends ImageView {
    private boolean show = true;

    public Floatingbutton(Context context) {
        super(context);
    }

    public Floatingbutton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        show = false;
        animate().translationX(getWidth() / 2f).alpha(0.5f).setDuration(300).start();
    }

    public void show() {
        show = true;
        animate().translationX(0).alpha(1f).setDuration(300).start();
    }

    public boolean isShow() {
        return show;
    }
}
