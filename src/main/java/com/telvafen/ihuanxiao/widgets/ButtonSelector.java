/*
 * Builds state-dependent backgrounds and text colors for views from color resource IDs. Each
 * static setter resolves its colors through the Activity's resources and makes three rectangular
 * GradientDrawables for the normal, pressed and disabled looks. It optionally rounds and outlines
 * them, then hands them to newSelector, which packs them into a StateListDrawable that becomes the
 * view's background. setTextColorSelector applies the same three-state rule to a TextView's text
 * color through a ColorStateList. Nothing is cached: every call allocates new drawables, so each
 * view gets its own background instance.
 */
package com.telvafen.ihuanxiao.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import com.torsatec.library.utils.MaDensityUtils;

/**
 * Holds no state. An instance exists only because newSelector is an instance method, so each
 * static setter creates a throwaway one.
 */
public class ButtonSelector {

    /**
     * In this single-color variant the normal and pressed drawables both use normalColorRes, so
     * pressing shows no change, and the disabled look is derived from that color. hasCorner is a
     * corner radius in dp, not a flag: a value of 0 or less leaves square corners.
     */
    public static void setCorner(Activity activity, View buttonConfirmPay
            , int hasCorner, int normalColorRes) {
        Context context = activity;
        ButtonSelector buttonSelector = new ButtonSelector();
        int normal = activity.getResources().getColor(normalColorRes);
        //默认
        GradientDrawable radiusNOrmal = new GradientDrawable();
        radiusNOrmal.setShape(GradientDrawable.RECTANGLE);
        radiusNOrmal.setColor(normal);

        //被选中
        GradientDrawable radiusSelectOrNormal = new GradientDrawable();
        radiusSelectOrNormal.setShape(GradientDrawable.RECTANGLE);
        radiusSelectOrNormal.setColor(normal);


        //不可用(disable)
        GradientDrawable radiusDisableOrNormal = new GradientDrawable();
        radiusDisableOrNormal.setShape(GradientDrawable.RECTANGLE);
        // Keeps the RGB of normal and replaces its alpha with 80 of 255, about 31% opacity; for
        // example, 0xFF3366CC becomes 0x503366CC.
        radiusDisableOrNormal.setColor(Color.argb(80, Color.red(normal), Color.green(normal),
                Color.blue(normal)));
        // The radius is converted from dp with MaDensityUtils.dp2px and applied to all three
        // drawables, so the shape stays the same in every state.
        if (hasCorner > 0) {
            radiusNOrmal.setCornerRadius(MaDensityUtils.dp2px(context, hasCorner));
            radiusSelectOrNormal.setCornerRadius(MaDensityUtils.dp2px(context, hasCorner));
            radiusDisableOrNormal.setCornerRadius(MaDensityUtils.dp2px(context, hasCorner));
        }
        // The new selector replaces whatever background the view had before.
        buttonConfirmPay.setBackgroundDrawable(
                buttonSelector.newSelector(context, radiusNOrmal, radiusSelectOrNormal,
                        radiusDisableOrNormal));

    }

    /**
     * Three-color variant. The drawable built from selectedColorRes is shown while the view is
     * pressed, not for the selected state, because newSelector maps its second argument to
     * state_pressed.
     */
    public static void setSelector(Activity activity, View buttonConfirmPay
            , int hasCorner, int normalColorRes, int selectedColorRes, int disableColorRes) {
        Context context = activity;
        ButtonSelector buttonSelector = new ButtonSelector();
        int normal = activity.getResources().getColor(normalColorRes);
        int selected = activity.getResources().getColor(selectedColorRes);
        int disable = activity.getResources().getColor(disableColorRes);
        //默认
        GradientDrawable radiusNOrmal = new GradientDrawable();
        radiusNOrmal.setShape(GradientDrawable.RECTANGLE);
        radiusNOrmal.setColor(normal);
        //被选中
        GradientDrawable radiusSelect = new GradientDrawable();
        radiusSelect.setShape(GradientDrawable.RECTANGLE);
        radiusSelect.setColor(selected);
        //不可用(disable)
        GradientDrawable radiusDisable = new GradientDrawable();
        radiusDisable.setShape(GradientDrawable.RECTANGLE);
        radiusDisable.setColor(disable);
        if (hasCorner > 0) {
            radiusNOrmal.setCornerRadius(MaDensityUtils.dp2px(context, hasCorner));
            radiusSelect.setCornerRadius(MaDensityUtils.dp2px(context, hasCorner));
            radiusDisable.setCornerRadius(MaDensityUtils.dp2px(context, hasCorner));
        }
        buttonConfirmPay.setBackgroundDrawable(
                buttonSelector.newSelector(context, radiusNOrmal, radiusSelect,
                        radiusDisable));

    }

    /**
     * Adds one shared outline to all three states. A strokeColorRes of 0 skips the outline, and
     * strokeWidth is in dp, converted like the radius.
     */
    public static void setStrokeSelector(Activity activity, View view
            , int hasCorner, int normalColorRes, int selectedColorRes, int disableColorRes, int strokeColorRes, float strokeWidth) {
        Context context = activity;
        ButtonSelector buttonSelector = new ButtonSelector();
        int normal = activity.getResources().getColor(normalColorRes);
        int selected = activity.getResources().getColor(selectedColorRes);
        int disable = activity.getResources().getColor(disableColorRes);
        //默认
        GradientDrawable radiusNOrmal = new GradientDrawable();
        radiusNOrmal.setShape(GradientDrawable.RECTANGLE);
        radiusNOrmal.setColor(normal);
        if (strokeColorRes != 0) {
            radiusNOrmal.setStroke(MaDensityUtils.dp2px(context, strokeWidth)
                    , activity.getResources().getColor(strokeColorRes));
        }
        //被选中
        GradientDrawable radiusSelect = new GradientDrawable();
        radiusSelect.setShape(GradientDrawable.RECTANGLE);
        radiusSelect.setColor(selected);
        if (strokeColorRes != 0) {
            radiusSelect.setStroke(MaDensityUtils.dp2px(context, strokeWidth)
                    , activity.getResources().getColor(strokeColorRes));
        }
        //不可用(disable)
        GradientDrawable radiusDisable = new GradientDrawable();
        radiusDisable.setShape(GradientDrawable.RECTANGLE);
        radiusDisable.setColor(disable);
        if (strokeColorRes != 0) {
            radiusDisable.setStroke(MaDensityUtils.dp2px(context, strokeWidth)
                    , activity.getResources().getColor(strokeColorRes));
        }
        if (hasCorner > 0) {
            radiusNOrmal.setCornerRadius(MaDensityUtils.dp2px(context, hasCorner));
            radiusSelect.setCornerRadius(MaDensityUtils.dp2px(context, hasCorner));
            radiusDisable.setCornerRadius(MaDensityUtils.dp2px(context, hasCorner));
        }
        view.setBackgroundDrawable(
                buttonSelector.newSelector(context, radiusNOrmal, radiusSelect,
                        radiusDisable));

    }

    /**
     * Overload with separate outline colors for normal and pressed; a 0 resource skips that
     * outline.
     */
    public static void setStrokeSelector(Activity activity, View view, int hasCorner
            , int normalColorRes, int selectedColorRes, int disableColorRes
            , int normalStrokeColorRes, int selectedStrokeColorRes, float strokeWidth) {
        Context context = activity;
        ButtonSelector buttonSelector = new ButtonSelector();
        int normal = activity.getResources().getColor(normalColorRes);
        int selected = activity.getResources().getColor(selectedColorRes);
        int disable = activity.getResources().getColor(disableColorRes);
        //默认
        GradientDrawable radiusNormal = new GradientDrawable();
        radiusNormal.setShape(GradientDrawable.RECTANGLE);
        radiusNormal.setColor(normal);
        if (normalStrokeColorRes != 0) {
            radiusNormal.setStroke(MaDensityUtils.dp2px(context, strokeWidth)
                    , activity.getResources().getColor(normalStrokeColorRes));
        }
        //被选中
        GradientDrawable radiusSelect = new GradientDrawable();
        radiusSelect.setShape(GradientDrawable.RECTANGLE);
        radiusSelect.setColor(selected);
        if (selectedStrokeColorRes != 0) {
            radiusSelect.setStroke(MaDensityUtils.dp2px(context, strokeWidth)
                    , activity.getResources().getColor(selectedStrokeColorRes));
        }
        //不可用(disable)
        GradientDrawable radiusDisable = new GradientDrawable();
        radiusDisable.setShape(GradientDrawable.RECTANGLE);
        radiusDisable.setColor(disable);
        // Here the disabled outline follows normalStrokeColorRes, so it appears only when the
        // normal one does; the next overload gives the disabled state its own color.
        if (normalStrokeColorRes != 0) {
            radiusDisable.setStroke(MaDensityUtils.dp2px(context, strokeWidth)
                    , activity.getResources().getColor(normalStrokeColorRes));
        }
        if (hasCorner > 0) {
            radiusNormal.setCornerRadius(MaDensityUtils.dp2px(context, hasCorner));
            radiusSelect.setCornerRadius(MaDensityUtils.dp2px(context, hasCorner));
            radiusDisable.setCornerRadius(MaDensityUtils.dp2px(context, hasCorner));
        }
        view.setBackgroundDrawable(
                buttonSelector.newSelector(context, radiusNormal, radiusSelect,
                        radiusDisable));

    }

    /**
     * In the fullest overload each state has its own fill and its own optional outline; a 0 stroke
     * resource leaves only that state without an outline.
     */
    public static void setStrokeSelector(Activity activity, View view, int hasCorner, int
            normalColorRes, int selectedColorRes
            , int disableColorRes, int normalStrokeColorRes, int selectedStrokeColorRes, int
                                                 disableStrokeColorRes, float strokeWidth) {
        Context context = activity;
        ButtonSelector buttonSelector = new ButtonSelector();
        int normal = activity.getResources().getColor(normalColorRes);
        int selected = activity.getResources().getColor(selectedColorRes);
        int disable = activity.getResources().getColor(disableColorRes);
        //默认
        GradientDrawable radiusNormal = new GradientDrawable();
        radiusNormal.setShape(GradientDrawable.RECTANGLE);
        radiusNormal.setColor(normal);
        if (normalStrokeColorRes != 0) {
            radiusNormal.setStroke(MaDensityUtils.dp2px(context, strokeWidth)
                    , activity.getResources().getColor(normalStrokeColorRes));
        }
        //被选中
        GradientDrawable radiusSelect = new GradientDrawable();
        radiusSelect.setShape(GradientDrawable.RECTANGLE);
        radiusSelect.setColor(selected);
        if (selectedStrokeColorRes != 0) {
            radiusSelect.setStroke(MaDensityUtils.dp2px(context, strokeWidth)
                    , activity.getResources().getColor(selectedStrokeColorRes));
        }
        //不可用(disable)
        GradientDrawable radiusDisable = new GradientDrawable();
        radiusDisable.setShape(GradientDrawable.RECTANGLE);
        radiusDisable.setColor(disable);
        if (disableStrokeColorRes != 0) {
            radiusDisable.setStroke(MaDensityUtils.dp2px(context, strokeWidth)
                    , activity.getResources().getColor(disableStrokeColorRes));
        }
        if (hasCorner > 0) {
            radiusNormal.setCornerRadius(MaDensityUtils.dp2px(context, hasCorner));
            radiusSelect.setCornerRadius(MaDensityUtils.dp2px(context, hasCorner));
            radiusDisable.setCornerRadius(MaDensityUtils.dp2px(context, hasCorner));
        }
        view.setBackgroundDrawable(
                buttonSelector.newSelector(context, radiusNormal, radiusSelect,
                        radiusDisable));

    }

    /**
     * 需转换为drawable
     */
    public StateListDrawable newSelector(Context context, Drawable idNormal, Drawable idPressed, Drawable
            idDisable) {
        // StateListDrawable uses the first entry whose state set the view's current states
        // satisfy, so order matters. The entries run pressed-and-enabled, then enabled, then the
        // empty set, which matches any state and so catches disabled views. Moving the enabled
        // entry first would hide the pressed look, and moving the empty set earlier would always
        // show the disabled look.
        StateListDrawable bg = new StateListDrawable();
        Drawable normal = idNormal;
        Drawable pressed = idPressed;
        Drawable disable = idDisable;
        // Requiring state_enabled together with state_pressed keeps a disabled view from showing
        // the pressed look even while it reports pressed.
        bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        bg.addState(new int[]{android.R.attr.state_enabled}, normal);
        bg.addState(new int[]{}, disable);
        return bg;
    }

    /**
     * The text-color counterpart shows selectedColorRes while pressed, normalColorRes while
     * enabled, and disableColorRes otherwise.
     */
    public static void setTextColorSelector(Activity activity, TextView textView, int normalColorRes, int selectedColorRes, int disableColorRes) {

        int normal = activity.getResources().getColor(normalColorRes);
        int selected = activity.getResources().getColor(selectedColorRes);
        int disable = activity.getResources().getColor(disableColorRes);
        // ColorStateList also picks the first row that matches, so the rows keep newSelector's
        // order; the empty last row is the fallback and must stay last.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, // pressed
                new int[]{android.R.attr.state_enabled},  // enabled
                new int[]{}, // disabled
        };
        // colors[i] pairs with states[i], so the two arrays must keep the same length and order.
        int[] colors = new int[]{
                selected,
                normal,
                disable
        };
        ColorStateList colorList = new ColorStateList(states, colors);
        textView.setTextColor(colorList);
    }

}
