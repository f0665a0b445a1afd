/*
 * Connects the month pager to MonthAdapter2 and CalendarView2, with PointData entries as points so
 * each marker carries its own type. Each hook forwards straight to the adapter or the view.
 */
package com.torsatec.commonlibs.calendarlibs.widgets;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.torsatec.commonlibs.calendarlibs.adapters.MonthAdapter2;
import com.torsatec.commonlibs.calendarlibs.utils.PointData;

import org.joda.time.DateTime;

import java.util.List;

/** 按月翻页的日历, 月视图为 CalendarView2. */
public class CalendarPager2 extends BaseCalendarPager<CalendarView2, PointData> {

    public CalendarPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    PagerAdapter newAdapter(int count, int curr, DateTime dateTime) {
        // Passes this pager, which implements OnClickMonthViewListener, together with the page
        // count, the centre page and the start date.
        return new MonthAdapter2(getContext(), count, curr, dateTime, this);
    }

    @Override
    SparseArray<CalendarView2> calendarViews(PagerAdapter adapter) {
        // The cast holds because newAdapter returns a MonthAdapter2. The base pager reads this
        // cache to reach the pages already built.
        return ((MonthAdapter2) adapter).getCalendarViews();
    }

    @Override
    void setPointList(CalendarView2 view, List<PointData> pointList) {
        view.setPointList(pointList);
    }

    @Override
    void setSelectDateTime(CalendarView2 view, DateTime dateTime) {
        view.setSelectDateTime(dateTime);
    }

    @Override
    void clear(CalendarView2 view) {
        view.clear();
    }
}
