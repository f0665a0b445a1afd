/*
 * A ViewPager adapter that supplies one month page per position. The page at index mCurr shows the
 * month of mDateTime, and every other page shows the month offset by its distance from mCurr.
 * Pages are created lazily and kept in a SparseArray keyed by position, so swiping back to a page
 * reuses its view instead of building a new one.
 */
package com.torsatec.commonlibs.calendarlibs.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.torsatec.commonlibs.calendarlibs.listeners.OnClickMonthViewListener;
import com.torsatec.commonlibs.calendarlibs.widgets.CalendarView;

import org.joda.time.DateTime;

public class MonthAdapter extends PagerAdapter {

    private int mCount;
    private int mCurr;
    /**
     * Entries are added but never removed, so the cache holds every page that has been shown.
     */
    private SparseArray<CalendarView> mCalendarViews;
    private Context mContext;
    private DateTime mDateTime;
    private OnClickMonthViewListener mOnClickMonthViewListener;

    public MonthAdapter(Context context, int count, int curr, DateTime dateTime, OnClickMonthViewListener onClickMonthViewListener) {
        mContext = context;
        mDateTime = dateTime;
        mCurr = curr;
        mCount = count;
        mCalendarViews = new SparseArray<>();
        mOnClickMonthViewListener = onClickMonthViewListener;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CalendarView nMonthView = mCalendarViews.get(position);
        if (nMonthView == null) {
            // Example: with mCurr 500, position 502 gives an offset of 2 and shows the month two
            // months after mDateTime, while position 499 shows the month before it.
            int i = position - mCurr;
            DateTime dateTime = mDateTime.plusMonths(i);
            nMonthView = new CalendarView(mContext, dateTime, mOnClickMonthViewListener);
            mCalendarViews.put(position, nMonthView);
        }
        container.addView(nMonthView);
        return nMonthView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own view, so identity comparison is enough.
        return view == object;
    }

    public SparseArray<CalendarView> getCalendarViews() {
        return mCalendarViews;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This only detaches the view; it stays in mCalendarViews for the next instantiateItem
        // call.
        container.removeView((View) object);
    }
}
