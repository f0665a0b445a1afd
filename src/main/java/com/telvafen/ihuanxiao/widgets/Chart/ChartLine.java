/*
 * Draws a bare chart frame: a horizontal baseline 50dp above the bottom edge, Y labels
 * right-aligned in a left column with tick marks spaced up the height, and a vertical axis just
 * right of that column. onDraw lays out the labels first, because that step widens the shared
 * ordinateTextWidth, which the axis and ticks then use as their x position. setAxisYText swaps in
 * new labels and schedules a redraw.
 */
package com.telvafen.ihuanxiao.widgets.Chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class ChartLine extends View {

    //x坐标轴的起点横坐标
    private int originAxisX = dp2px(15);
    //y坐标轴的起点纵坐标
    private int originAxisY = dp2px(50);
    private Paint axis;
    private Paint axisText;
    //竖坐标的刻度值
    private ArrayList<String> axisYText = new ArrayList<>();
    /**
     * Widest label width in pixels; it is only ever raised, so the axis never shifts left when
     * labels get narrower.
     */
    private float ordinateTextWidth;

    /**
     * @param context 上下文
     * @param attrs   属性集合
     * @param defStyleAttr 默认风格
     */
    public ChartLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        axis = new Paint();
        //设置Paint的颜色
        axis.setColor(Color.parseColor("#999999"));
        //设置paint实心的
        axis.setStyle(Paint.Style.FILL);

        axisText = new Paint();
        axisText.setColor(Color.parseColor("#999999"));
        axisText.setStyle(Paint.Style.FILL);
        axisText.setTextSize(dp2px(12));
        axisText.setTextAlign(Paint.Align.RIGHT);
    }

    public ChartLine(Context context) {
        this(context, null);
    }

    public ChartLine(Context context, AttributeSet attrs) {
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

        originAxisY = getMeasuredHeight() - dp2px(50);

        //绘制Y的刻度值在Y轴画刻度线
        drawVerticalAxisText(canvas);

        //绘制竖坐标轴
        drawVerticalAxis(canvas);

        //绘制横坐标
        drawHorizontalAxis(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 绘制水平坐标
     *
     * @param canvas 画布
     */
    protected void drawHorizontalAxis(Canvas canvas) {
        canvas.drawLine(0, originAxisY, getWidth(), originAxisY, axis);
    }

    /**
     * 绘制竖直坐标
     *
     * @param canvas 画布
     */
    protected void drawVerticalAxis(Canvas canvas) {
        canvas.drawLine(ordinateTextWidth + originAxisX, originAxisY, ordinateTextWidth + originAxisX, 0, axis);

    }

    /**
     * 绘制Y的刻度值在y轴上画刻度线
     *
     * @param canvas 画布
     */
    protected void drawVerticalAxisText(Canvas canvas) {

        //文字的高度
        float ordinateTextHeight = Math.abs(axisText.ascent() + axisText.descent());
        //每两个y刻度之间的高度
        float spaceY = (originAxisY - (axisYText.size()) * ordinateTextHeight) / (axisYText.size() - 1);

        // Index 0 is skipped here because that label is never drawn as text; only its tick is
        // drawn, on the baseline.
        for (int i = 1; i < axisYText.size(); i++) {
            float ordinateTextWidthTemp = axisText.measureText(axisYText.get(i));
            if (ordinateTextWidth < ordinateTextWidthTemp) {
                ordinateTextWidth = ordinateTextWidthTemp;
            }
        }

        // With n labels of height h, spaceY = (originAxisY - n*h) / (n-1), and label i sits at
        // originAxisY - i*spaceY - i*h; for originAxisY 400, five labels and h 12, spaceY is (400
        // - 60) / 4 = 85 and i = 2 lands at 400 - 170 - 24 = 206. An empty list runs no iterations
        // and draws nothing.
        for (int i = 0; i < axisYText.size() - 1; i++) {
            float axisY = originAxisY - i * spaceY - i * ordinateTextHeight;
            if (i > 0) {
                canvas.drawText(axisYText.get(i),
                        ordinateTextWidth,
                        axisY,
                        axisText);
            }

            //画刻度线
            if (i % 2 == 0) {
                // Even ticks start 5dp and odd ticks 7dp past the label edge, so ticks alternate
                // long and short, all ending at the axis.
                canvas.drawLine(ordinateTextWidth + dp2px(5),
                        axisY,
                        ordinateTextWidth + originAxisX,
                        axisY,
                        axis);
            } else {
                canvas.drawLine(ordinateTextWidth + dp2px(7),
                        axisY,
                        ordinateTextWidth + originAxisX,
                        axisY,
                        axis);
            }
        }
    }

    public void setAxisYText(ArrayList<String> text) {
        axisYText = text;
        postInvalidate();
    }

    public ArrayList<String> getAxisYText() {
        return axisYText;
    }

    /**
     * 分辨率转换
     *
     * @param value 原值
     * @return 转换之后的值
     */
    private int dp2px(int value) {
        // Adds 0.5 before truncating to round: 12dp at density 2.625 is 31.5 + 0.5, giving 32px.
        float v = getContext().getResources().getDisplayMetrics().density;
        return (int) (value * v + 0.5f);
    }

    public int getViewWidth() {
        // Raises the stored width to at least that of the text "230" at 12dp, the same measure
        // ChartTitle uses, so both views agree on the axis x until a wider label has been
        // measured.
        float ordinateTextWidthTemp = axisText.measureText("230");
        if (ordinateTextWidth < ordinateTextWidthTemp) {
            ordinateTextWidth = ordinateTextWidthTemp;
        }
        return (int) (ordinateTextWidth + originAxisX);
    }
}
