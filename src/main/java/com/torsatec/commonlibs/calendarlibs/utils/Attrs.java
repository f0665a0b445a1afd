/*
 * Holds calendar style values in static fields, so they are shared across the process. Calendar
 * and Calendar2 write them while being constructed, so a later instance replaces an earlier one's
 * values.
 */
package com.torsatec.commonlibs.calendarlibs.utils;

public class Attrs {
    //画笔颜色
    public static int solarTextColor;

    //标题文字颜色
    public static int titleTextColor;

    // 标题背景颜色
    public static int titleBackgroundColor;

    //选择圆的颜色
    public static int selectCircleColor;

    //节假日，周末提示文字颜色
    public static int hintSolarTextColor;

    //节假日，周末提示圆颜色
    public static int hintSelectCircleColor;

    //圆半径
    public static int selectCircleRadius;

    //点半径
    public static float pointSize;

    //文字大小
    public static float solarTextSize;

    //背景颜色
    public static int backgroundColor;

    public static int pointColor;
    /**
     * These are drawable resource IDs, and 0 means the attribute was not given.
     */
    public static int pointBitmap;
    public static int selectPointBitmap ;
}
