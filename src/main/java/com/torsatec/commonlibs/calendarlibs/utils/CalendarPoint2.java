/*
 * Holds one cell of the month grid built by Utils.getMonthCalendar2: the day, whether that day
 * carries a marker, and the marker's type.
 */
package com.torsatec.commonlibs.calendarlibs.utils;

import org.joda.time.DateTime;

/**
 * Like CalendarPoint, plus the marker type (PointData.drugRecord) that picks the point colour.
 */
public class CalendarPoint2 {

    private DateTime dateTime;
    private boolean point;
    /**
     * Copied from PointData.getDrugRecord() for marked days; stays 0 for cells without a marker.
     */
    private int type;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
