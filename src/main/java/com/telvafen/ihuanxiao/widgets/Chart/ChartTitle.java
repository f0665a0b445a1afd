/*
 * Draws the header strip above a chart: a vertical divider at the x that getViewWidth computes,
 * title lines right-aligned to its left, and a single tips line to its right. Setting the title or
 * tips stores the string and schedules a redraw; a null value makes onDraw skip that text.
 */
package com.telvafen.ihuanxiao.widgets.Chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telvafen.ihuanxiao.R;

public class ChartTitle extends View {
    private int originAxisX = dp2px(15);
    private Paint mPaint;
    private String mTitle;
    private String mTips;

    /**
     * @param context 上下文
     * @param attrs   属性集合
     * @param defStyleAttr 默认风格
     */
    public ChartTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        //设置Paint的颜色
        mPaint.setColor(getContext().getResources().getColor(R.color.lqj_999));
        mPaint.setTextSize(dp2px(12));
    }

    public ChartTitle(Context context) {
        this(context, null);
    }

    public ChartTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 绘制图形
     *
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTitleLine(canvas);
        drawTitleTextLeft(canvas);
        drawTitleTextRight(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 绘制竖直标题下的线
     *
     * @param canvas 画布
     */
    private void drawTitleLine(Canvas canvas) {
        // The divider runs from 5dp below the top down to the bottom edge.
        canvas.drawLine(getViewWidth(), dp2px(5), getViewWidth(), getMeasuredHeight(), mPaint);
    }

    /**
     * 绘制竖直标题左边的文字
     *
     * @param canvas 画布
     */
    private void drawTitleTextLeft(Canvas canvas) {
        if (mTitle != null) {
            // Each newline-separated part becomes its own line; baseline i sits at (i + 1) * (5dp
            // + text height), so with 10px and 12px the lines land at 22, 44 and so on.
            String[] strTilte = mTitle.split("\n");
            for (int i = 0; i < strTilte.length; i++) {
                //文字的高度
                float ordinateTextHeight = Math.abs(mPaint.ascent() + mPaint.descent());
                // mPaint is shared with drawTitleTextRight, which switches it to LEFT, so each
                // method sets its own alignment before drawing.
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(strTilte[i],
                        getViewWidth() - dp2px(10),
                        (i + 1) * (dp2px(5) + ordinateTextHeight),
                        mPaint);
            }
        }
    }

    /**
     * 绘制竖直标题右边的文字
     *
     * @param canvas 画布
     */
    private void drawTitleTextRight(Canvas canvas) {
        if (mTips != null) {
            mPaint.setTextAlign(Paint.Align.LEFT);
            //文字的高度
            float ordinateTextHeight = Math.abs(mPaint.ascent() + mPaint.descent());
            // The baseline matches the first title line, so tips and title start on the same row.
            canvas.drawText(mTips,
                    getViewWidth() + dp2px(5),
                    dp2px(5) + ordinateTextHeight,
                    mPaint);
        }
    }

    /**
     * 分辨率转换
     *
     * @param value 原值
     * @return 转换之后的值
     */
    private int dp2px(int value) {
        float v = getContext().getResources().getDisplayMetrics().density;
        return (int) (value * v + 0.5f);
    }

    public int getViewWidth() {
        float ordinateTextWidth = 0;

        // A fresh Paint at 12dp mirrors ChartLine's axisText, so the returned 15dp plus the width
        // of "230" equals ChartLine.getViewWidth until a wider ChartLine label has been measured.
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);//设置paint实心的
        mPaint.setTextSize(dp2px(12));
        mPaint.setTextAlign(Paint.Align.RIGHT);
        float ordinateTextWidthTemp = mPaint.measureText("230");
        if (ordinateTextWidth < ordinateTextWidthTemp) {
            ordinateTextWidth = ordinateTextWidthTemp;
        }
        return (int) (originAxisX + ordinateTextWidth);
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
        postInvalidate();
    }

    public String getmTips() {
        return mTips;
    }

    public void setmTips(String mTips) {
        this.mTips = mTips;
        postInvalidate();
    }

}
