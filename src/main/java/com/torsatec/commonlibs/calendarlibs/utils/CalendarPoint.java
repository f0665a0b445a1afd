/*
 * A mutable holder that pairs a date with a boolean flag. Its fields stay null and false until the
 * setters run.
 */
package com.torsatec.commonlibs.calendarlibs.utils;

import org.joda.time.DateTime;

public class CalendarPoint {

    private DateTime dateTime;
    private boolean point;

    public DateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public boolean isPoint() {
        return point;
    }

    public void setPoint(boolean point) {
        this.point = point;
    }
}
