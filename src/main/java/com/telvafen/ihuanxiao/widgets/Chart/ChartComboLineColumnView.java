/*
 * Combines three chart widgets into one blood-pressure and heart-rate panel: a title strip on top,
 * a ChartLine axis strip across the full width below it, and the scrolling ChartColumn placed to
 * the right of the axis. The constructor seeds default Y labels (10 to 250) and date labels before
 * adding the children. setData filters incoming records, marks today's entry, sets the labels and
 * optional scroll position, and finally hands the data to the column view. onLayout addresses the
 * children by index, so the addView order must stay title, column, line.
 */
package com.telvafen.ihuanxiao.widgets.Chart;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torsatec.library.utils.StringUtils;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.bean.BloodBean;

import java.util.ArrayList;

public class ChartComboLineColumnView extends ViewGroup {

    private ChartLine mChartLine;
    private ChartColumn mChartColumn;
    private ChartTitle mChartTitle;

    public ChartComboLineColumnView(Context context) {
        this(context, null);
    }

    public ChartComboLineColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartComboLineColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mChartLine = new ChartLine(context);
        mChartColumn = new ChartColumn(context);
        mChartTitle = new ChartTitle(context);
        setDefaultAxisY();
        setDefaultAxisX();

        mChartTitle.setmTitle("血压\n心率");
        mChartTitle.setmTips("时间(月-日)");
        addView(mChartTitle);
        addView(mChartColumn);
        addView(mChartLine);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed) {
            // Child 0 is the title, child 1 the column chart offset right by the axis width, and
            // child 2 the axis view; children are placed only when the bounds changed.
            getChildAt(0).layout(0, 0, getWidth(), getHeight() / 4);
            getChildAt(1).layout(mChartLine.getViewWidth(), getViewHeigh(), getWidth(), getHeight());
            getChildAt(2).layout(0, getViewHeigh(), getWidth(), getHeight());
        }
    }

    /**
     * Header height is twice the absolute sum of ascent and descent of a 12dp paint, plus 5dp;
     * both lower children start at this y.
     */
    public int getViewHeigh() {

        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(dp2px(12));
        float ordinateTextHeight = Math.abs(mPaint.ascent() + mPaint.descent());
        return (int) (ordinateTextHeight * 2) + dp2px(5);
    }

    private int dp2px(int value) {
        float v = getContext().getResources().getDisplayMetrics().density;
        return (int) (value * v + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int cCount = getChildCount();
        int cWidth = 0;
        int cHeight = 0;
        LayoutParams cParams = null;
        int lHeight = 0;//左边的ChartLine
        int rHeight = 0;//右边的AxisY

        int tWidth = 0;//顶部
        int bWidth = 0;//底部
        // Without EXACTLY specs the size is the largest measured child width and height.
        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            cWidth = childView.getMeasuredWidth();
            cHeight = childView.getMeasuredHeight();
            cParams = childView.getLayoutParams();
            tWidth = Math.max(tWidth, cWidth);
            rHeight = Math.max(rHeight, cHeight);
        }
        int width = Math.max(tWidth, bWidth);
        int height = Math.max(lHeight, rHeight);
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? sizeWidth : width, (heightMode == MeasureSpec.EXACTLY) ? sizeHeight : height);
    }

    private void setDefaultAxisY() {
        ArrayList<String> list = new ArrayList<>();
        // Labels 10, 30, …, 250: thirteen values in steps of 20.
        for (int i = 10; i <= 250; i += 20) {
            list.add(i + "");
        }
        mChartLine.setAxisYText(list);
    }

    private void setDefaultAxisX() {
        ArrayList<String> list = new ArrayList<>();
        final String[] arg = StringUtils.getCurrentDateArg();
        // The array is copied in reverse order before becoming the column labels.
        for (int i = arg.length - 1; i >= 0; i--) {
            list.add(arg[i]);
        }
        mChartColumn.setColumnText(list);
    }

    /**
     * 加载到控件中去的血压数据, isScroll为true时滚动到最新数据
     *
     * @param data
     */
    public void setData(ArrayList<String> text, ArrayList<BloodBean> data, boolean isScroll) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 10; i <= 250; i += 20) {
            list.add(i + "");
        }
        mChartLine.setAxisYText(list);
        ArrayList<String> time = new ArrayList<>();
        ArrayList<BloodBean> data_1 = new ArrayList<>();
        //过滤无效数据
        for (int i = 0; i < data.size(); i++) {
            // Entries with a zero heart rate, high or low pressure are dropped, and
            // Integer.parseInt throws on a non-integer string. Each label is taken from text at
            // the same index, so text must run parallel to data and be at least as long.
            if (Integer.parseInt(data.get(i).getHeartRate()) == 0) {
            } else if ((Integer.parseInt(data.get(i).getHighBlood()) == 0
                    || Integer.parseInt(data.get(i).getLowBlood()) == 0)) {
            } else {
                data_1.add(data.get(i));
                String dt = StringUtils.getDateString(text.get(i));
                time.add(dt);
            }
        }
        //今日标记
        for (int i = 0; i < data_1.size(); i++) {
            // index is stored 1-based to match ChartColumn's index - 1 check. If several entries
            // fall on today, the last one wins; if none do, the today flag is left as it was.
            if (MaDateUtil.isToday(data_1.get(i).getSendTime())) {
                mChartColumn.setToday(true);
                mChartColumn.setIndex(i + 1);
            }
        }
        // With nothing valid, the default date labels are shown, slot 30 is highlighted and the
        // view scrolls as if 30 entries existed.
        if (time.isEmpty()) {
            setDefaultAxisX();
            mChartColumn.setToday(true);
            mChartColumn.setIndex(30);
            mChartColumn.scrollToView(30);
        } else {
            //此处注意顺序
            mChartColumn.setColumnText(time);
            if (isScroll) {
                mChartColumn.scrollToView(data_1.size());
            }
        }
        // Data is set last, after the labels and scroll, and replaces the column's list with the
        // filtered one, which is empty when nothing passed the filter.
        mChartColumn.setColumnData(data_1);
        postInvalidate();
    }

}
