/*
 * A mutable holder pairing a date kept as a string with an int drugRecord value.
 * Calendar2.setPoint takes a list of these.
 */
package com.torsatec.commonlibs.calendarlibs.utils;

public class PointData {
   private String date;
   private  int drugRecord;
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDrugRecord() {
        return drugRecord;
    }

    public void setDrugRecord(int drugRecord) {
        this.drugRecord = drugRecord;
    }
}
