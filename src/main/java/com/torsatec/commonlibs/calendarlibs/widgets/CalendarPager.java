/*
 * Connects the month pager to MonthAdapter and CalendarView, with points given as strings. Each
 * hook forwards straight to the adapter or the view.
 */
package com.torsatec.commonlibs.calendarlibs.widgets;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.torsatec.commonlibs.calendarlibs.adapters.MonthAdapter;

import org.joda.time.DateTime;

import java.util.List;

/** 按月翻页的日历, 月视图为 CalendarView. */
public class CalendarPager extends BaseCalendarPager<CalendarView, String> {

    public CalendarPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    PagerAdapter newAdapter(int count, int curr, DateTime dateTime) {
        // Passes this pager, which implements OnClickMonthViewListener, together with the page
        // count, the centre page and the start date.
        return new MonthAdapter(getContext(), count, curr, dateTime, this);
    }

    @Override
    SparseArray<CalendarView> calendarViews(PagerAdapter adapter) {
        // The cast holds because newAdapter returns a MonthAdapter. The base pager reads this
        // cache to reach the pages already built.
        return ((MonthAdapter) adapter).getCalendarViews();
    }

    @Override
    void setPointList(CalendarView view, List<String> pointList) {
        view.setPointList(pointList);
    }

    @Override
    void setSelectDateTime(CalendarView view, DateTime dateTime) {
        view.setSelectDateTime(dateTime);
    }

    @Override
    void clear(CalendarView view) {
        view.clear();
    }
}
