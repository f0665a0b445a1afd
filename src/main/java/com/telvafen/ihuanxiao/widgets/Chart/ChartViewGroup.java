/*
 * Hosts a title view and a chart view as two overlapping children, shifting the chart right to
 * leave room for a left-hand label, and forwards chart data to the chart child.
 */
package com.telvafen.ihuanxiao.widgets.Chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ChartViewGroup extends ViewGroup {
    private Paint mText = new Paint();
    private ChildTitleChartView childTitleChartView;
    private ChildChartView childChartView;

    public ChartViewGroup(Context context) {
        this(context, null);
    }

    public ChartViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mText.setColor(Color.parseColor("#B2B6C0"));
        //设置paint实心的
        mText.setStyle(Paint.Style.FILL);
        mText.setTextAlign(Paint.Align.CENTER);
        mText.setTextSize(sp2px(12));

        // Added in this order so that getChildAt(0) is the title view and getChildAt(1) the chart
        // view in onLayout.
        childTitleChartView = new ChildTitleChartView(context);
        childChartView = new ChildChartView(context);

        addView(childTitleChartView);
        addView(childChartView);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Children are positioned only when the group's bounds change; the title fills the group
        // and the chart starts at 5dp plus the width of "血压" at 12sp plus 9dp.
        if (changed) {
            float originX = dp2px(5) + getTextBounds("血压", mText).width() + dp2px(9);

            getChildAt(0).layout(0, 0, getWidth(), getHeight());
            getChildAt(1).layout((int) originX, 0, getWidth(), getHeight());

        }

    }

    private int dp2px(float f) {
        float v = getContext().getResources().getDisplayMetrics().density;
        return (int) (f * v + 0.5f);
    }

    private Rect getTextBounds(String string, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(string, 0, string.length(), rect);
        return rect;
    }

    /**
     * Sp转换处理
     *
     * @param spVal   原值
     */
    private int sp2px(float spVal) {
        // scaledDensity includes the user's font size setting, unlike the density used by dp2px.
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spVal * fontScale + 0.5f);
    }

    public void setChartData(ArrayList<String> dateString, ArrayList<String> heartRateList, ArrayList<String> hypertensionList, ArrayList<String> hypotensionList) {

        // The chart child receives scrollLeft before the data and scrollRight after it; this group
        // then invalidates itself.
        childChartView.scrollLeft();
        childChartView.setChartData(dateString, heartRateList, hypertensionList, hypotensionList);
        childChartView.scrollRight();
        invalidate();
    }

}
