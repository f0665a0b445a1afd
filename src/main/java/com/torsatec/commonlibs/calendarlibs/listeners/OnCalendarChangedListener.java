package com.torsatec.commonlibs.calendarlibs.listeners;

import org.joda.time.DateTime;

/**
 * Receives month flips and date clicks that Calendar and Calendar2 pass on.
 */
public interface OnCalendarChangedListener {

    /**
     * The calendar changed, flip the months
     * @param dateTime the current date
     */
    void onCalendarChanged(DateTime dateTime);

    /**
     * The calendar changed, click the date
     * @param dateTime the date you choose
     */
    void onClickCalendarChanged(DateTime dateTime);

}
