/*
 * Draws the fixed axis panel that goes with the scrolling chart: an x axis line across the full
 * width, a y axis line at originX, eleven tick marks labeled 230 down to 30 in steps of 20, and
 * the title labels above them. onLayout measures the geometry from the view size and text bounds,
 * and the three draw methods called from onDraw read only those fields. originY and scaleStartY
 * use the same formulas as ChildChartView.
 */
package com.telvafen.ihuanxiao.widgets.Chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ChildTitleChartView extends View {

    // 画笔
    private Paint mLine, mText;
    /**
     * intervalY is the band below the x axis, sized as text height plus 10dp.
     */
    private float height, intervalY;
    // x轴y轴坐标轴起始点
    private float originX, originY, scaleStartY;
    private float width;

    public ChildTitleChartView(Context context) {
        this(context, null);
    }

    public ChildTitleChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildTitleChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        mLine = new Paint();
        mLine.setColor(Color.parseColor("#E9ECF5"));
        mLine.setStyle(Paint.Style.FILL);
        mLine.setStrokeWidth(2);


        mText = new Paint();
        mText.setColor(Color.parseColor("#B2B6C0"));
        mText.setStyle(Paint.Style.FILL);
        mText.setTextAlign(Paint.Align.CENTER);
        mText.setTextSize(sp2px(12));

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            width = getWidth();
            height = getHeight();
            intervalY = getTextBounds("今天", mText).height() + dp2px(10);
            // The y axis sits right of the title column: a 5dp margin, the width of the first
            // title, and 8dp of room for the tick marks.
            originX = dp2px(5) + getTextBounds("血压", mText).width() + dp2px(8);
            originY = height - intervalY;
            scaleStartY = getTextBounds("血压", mText).height() * 2.3f + dp2px(18);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // x轴y轴坐标轴
        drawXYAxis(canvas);
        // 画y轴刻度
        drawYAxisScale(canvas);
        // 坐标轴标题
        drawYAxisTitle(canvas);
    }

    /**
     * 画x轴y轴坐标轴
     *
     * @param canvas
     */
    private void drawXYAxis(Canvas canvas) {
        canvas.drawLine(0, originY, width, originY, mLine);// x轴
        canvas.drawLine(originX, 0, originX, originY, mLine);// y轴
    }

    /**
     * 画y轴刻度值
     *
     * @param canvas
     */
    private void drawYAxisScale(Canvas canvas) {

        // The gaps divide the span from scaleStartY to 9dp above the x axis into 11 parts. Ticks
        // are drawn only at indexes 0 to 10, so the last one sits one gap above that end.
        float scaleH = (height - scaleStartY - intervalY - dp2px(9)) / 11;

        for (int i = 0; i < 11; i++) {
            // 刻度线终点x，偶数刻度更长
            float hoverScaleY;
            // Even indexes (labels 230, 190, ...) get 8dp ticks and odd ones get 5dp ticks.
            if (i % 2 == 0) hoverScaleY = originX - dp2px(8);
            else hoverScaleY = originX - dp2px(5);
            canvas.drawLine(originX, scaleStartY + i * scaleH, hoverScaleY, scaleStartY + i * scaleH, mLine);
            String scaleVal = (230 - i * 20) + "";
            // The text is center-aligned, so subtracting half its width puts its right edge 10dp
            // left of the axis; adding half its height centers it vertically on the tick.
            canvas.drawText(scaleVal, originX - dp2px(10) - getTextBounds(scaleVal, mText).width() / 2, scaleStartY + i * scaleH + getTextBounds(scaleVal, mText).height() / 2, mText);
        }
    }

    /**
     * 坐标轴标题文字
     *
     * @param canvas
     */
    private void drawYAxisTitle(Canvas canvas) {
        // 血压标题的中心x
        float tempRealityScreenLeftX = getTextBounds("血压", mText).width() / 2 + dp2px(5);
        // Both left titles share a center x of 5dp plus half the first title's width, so they
        // start 5dp from the left edge. The second baseline is 2.3 text heights down, the same
        // factor used in scaleStartY.
        canvas.drawText("血压", tempRealityScreenLeftX, getTextBounds("血压", mText).height(), mText);
        canvas.drawText("心率", tempRealityScreenLeftX, getTextBounds("心率", mText).height() * 2.3f, mText);
        canvas.drawText("时间(月-日)", getTextBounds("血压", mText).width() + dp2px(22) + getTextBounds("时间(月-日)", mText).width() / 2, getTextBounds("时间(月-日)", mText).height(), mText);
    }

    /**
     * dp转像素
     *
     * @param dpVal
     * @return
     */
    private int dp2px(float dpVal) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel.
        return (int) (dpVal * density + 0.5f);
    }

    /**
     * 文字边界
     * @param text  为 Rect设置宽高
     * @param paint 画笔
     * @return
     */
    private Rect getTextBounds(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    //sp 转 px
    private int sp2px(float spValue) {
        float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

}
