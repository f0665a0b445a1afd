/*
 * Holds a list of Points, each carrying only a date string; the class does no date parsing.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class CalendarPoint extends Result {
    private List<Point> list;

    public List<Point> getList() {
        return list;
    }

    public class Point implements Serializable {
        private String date;

        public String getDate() {
            return date;
        }
    }
}
