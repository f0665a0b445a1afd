/*
 * A vertical LinearLayout that stacks a CalendarText2 header above a CalendarPager2. It relays the
 * pager's month-flip and date-click callbacks to an optional OnCalendarChangedListener. The
 * constructor copies XML styling into the static Attrs fields before creating the children. The
 * date, today and mark-point calls forward to the pager, and the marks are taken as PointData
 * objects, not plain strings.
 */
package com.torsatec.commonlibs.calendarlibs.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torsatec.commonlibs.calendarlibs.R;
import com.torsatec.commonlibs.calendarlibs.listeners.OnCalendarChangedListener;
import com.torsatec.commonlibs.calendarlibs.listeners.OnMonthCalendarChangedListener;
import com.torsatec.commonlibs.calendarlibs.utils.Attrs;
import com.torsatec.commonlibs.calendarlibs.utils.PointData;
import com.torsatec.commonlibs.calendarlibs.utils.Utils;

import java.util.List;

import org.joda.time.DateTime;

public class Calendar2 extends LinearLayout implements OnMonthCalendarChangedListener {

    private CalendarText2 calendarText;

    private CalendarPager2 calendarPager;

    private OnCalendarChangedListener onCalendarChangedListener;

    public Calendar2(Context context) {
        // The code-only constructor passes null attrs, so every style falls back to its default in
        // initAttrs.
        this(context, null);
    }

    public Calendar2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Calendar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // This must come before the children are built so that Attrs already holds this view's
        // values when they are created. Because the fields are static, it also replaces the values
        // written by any earlier calendar instance.
        initAttrs(context, attrs);
        calendarPager = new CalendarPager2(context, attrs);
        calendarText = new CalendarText2(context, attrs);

        // Both children span the full width and size their own height.
        calendarText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        calendarPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The pager reports flips and clicks to this view, which forwards them to the external
        // listener.
        calendarPager.setOnMonthCalendarChangedListener(this);

        addView(calendarText);
        addView(calendarPager);
        // The container itself is always painted white, whatever the backgroundColor attribute
        // holds.
        setBackgroundColor(Color.WHITE);
    }


    /**
     * 获取自定义属性
     *
     * @param context
     * @param attrs
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // Each getter returns its fallback when the attribute is absent, and with null attrs every
        // field gets its fallback.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyCalendar);
        Attrs.solarTextColor = a.getColor(R.styleable.MyCalendar_solarTextColor, getResources().getColor(R.color.solarTextColor));//日期文字颜色
        Attrs.selectCircleColor = a.getColor(R.styleable.MyCalendar_selectCircleColor, getResources().getColor(R.color.selectCircleColor));//默认选中日期的背景颜色
        Attrs.hintSolarTextColor = a.getColor(R.styleable.MyCalendar_hintsolarTextColor, getResources().getColor(R.color.hintTextColor));
        Attrs.hintSelectCircleColor = a.getColor(R.styleable.MyCalendar_hintSelectCircleColor, getResources().getColor(R.color.hintSelectCircleColor));
        // The default is 34dp converted to pixels, and a value from XML is read as a dimension in pixels.
        Attrs.selectCircleRadius = a.getDimensionPixelSize(R.styleable.MyCalendar_selectCircleRadius, (int) Utils.dp2px(context, 34));
        // The int cast truncates the default to whole pixels, so if dp2px returned 8.25, pointSize
        // would default to 8.0.
        Attrs.pointSize = a.getDimension(R.styleable.MyCalendar_pointSize, (int) Utils.dp2px(context, 3));
        Attrs.solarTextSize = a.getDimension(R.styleable.MyCalendar_solarTextSize, Utils.sp2px(context, 14));
        // Here the mark points get a color with a gray fallback, and Attrs.pointBitmap is not
        // written, so it keeps whatever an earlier instance stored there.
        Attrs.pointColor = a.getColor(R.styleable.MyCalendar_pointColor, getResources().getColor(R.color.gray_60));
        // A value of 0 means no selected-point drawable was given.
        Attrs.selectPointBitmap = a.getResourceId(R.styleable.MyCalendar_selectPointBitmap,0);
        Attrs.backgroundColor = a.getColor(R.styleable.MyCalendar_backgroundColor, getResources().getColor(R.color.white));//日历背景色
        Attrs.titleBackgroundColor = a.getColor(R.styleable.MyCalendar_titleBackgroundColor, getResources().getColor(R.color.white));//日历标题背景色
        Attrs.titleTextColor = a.getColor(R.styleable.MyCalendar_calendarTitleTextColor, getResources().getColor(R.color.calendarTitleTextColor));//日历标题文字颜色
        a.getString(R.styleable.MyCalendar_startDate);//开始日期
        a.getString(R.styleable.MyCalendar_endDate);//结束日期
        // This returns the TypedArray to the framework, so it must not be read after this line.
        a.recycle();
    }

    /**
     * 设置日期
     * @param formatDate 日期
     */
    public void setDate(String formatDate) {
        // The same string sets the pager's initial date before its current date, and
        // CalendarPager2 decides how the string is parsed.
        calendarPager.setInitialDateTime(formatDate);
        calendarPager.setDate(formatDate);
    }

    /**
     * reset the calendar to today
     */
    public void toToday() {
        // The time is set to the start of today in the default time zone, so it matches day-start
        // values.
        calendarPager.setDateTime(new DateTime().withTimeAtStartOfDay());
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener) {
        this.onCalendarChangedListener = onCalendarChangedListener;
    }

    /**
     * 日历滑动回调
     *
     * @param dateTime
     */
    @Override
    public void onMonthCalendarChanged(DateTime dateTime) {
        // With no listener registered, the flip is dropped without any notice.
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChanged(dateTime);
        }
    }

    /**
     * 点击回调
     *
     * @param dateTime
     */
    @Override
    public void onClickMonthCalendarChanged(DateTime dateTime) {
        // With no listener registered, the click is dropped without any notice.
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onClickCalendarChanged(dateTime);
        }
    }

    /**
     * 设置标记点
     * @param point
     */
    public void setPoint(List<PointData> point) {
        // The PointData list is handed to the pager unchanged, and each entry pairs a date string
        // with its drugRecord value.
        calendarPager.setPointList(point);
    }
}
