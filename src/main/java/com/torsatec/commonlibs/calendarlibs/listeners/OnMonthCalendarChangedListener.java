package com.torsatec.commonlibs.calendarlibs.listeners;

import org.joda.time.DateTime;

/**
 * Pager events; Calendar and Calendar2 implement this to relay them outward.
 */
public interface OnMonthCalendarChangedListener {

    /**
     * The calendar changed, flip the months
     * @param dateTime the current date
     */
    void onMonthCalendarChanged(DateTime dateTime);

    /**
     * The calendar changed, click the date
     * @param dateTime the date you choose
     */
    void onClickMonthCalendarChanged(DateTime dateTime);

}
