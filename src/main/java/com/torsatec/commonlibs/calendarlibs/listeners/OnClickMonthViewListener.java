package com.torsatec.commonlibs.calendarlibs.listeners;

import org.joda.time.DateTime;

/**
 * Click callbacks that tell apart dates in the shown month and adjacent months.
 */
public interface OnClickMonthViewListener {
    /**
     * last month's date has been clicked
     */
    public void onClickLastMonth(DateTime date);

    /**
     * next month's date has been clicked
     */
    public void onClickNextMonth(DateTime date);

    /**
     * current month's date has been clicked
     */
    public void onClickCurrentMonth(DateTime date);

}
