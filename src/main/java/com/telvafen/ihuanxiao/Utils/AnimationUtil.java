/*
 * Builds a collapse animation that slides a view vertically while fading it out, for callers to
 * start on their own view.
 */
package com.telvafen.ihuanxiao.Utils;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * 动画工具
 */
public class AnimationUtil {

    /**
     * 收起动画: 从原位置沿Y方向移动 fromYDelta 像素 (负数向上) 并淡出
     */
    public static Animation createOutAnimation(Context context, int fromYDelta) {
        AnimationSet out = new AnimationSet(context, null);
        out.addAnimation(new TranslateAnimation(0, 0, 0, fromYDelta));
        out.addAnimation(new AlphaAnimation(1.0f, 0.0f));
        out.setDuration(300);
        // Fill-after keeps the moved, transparent end state after the 300 ms run instead of
        // letting the view snap back.
        out.setFillAfter(true);
        return out;
    }
}
