/*
 * Builds the 42-cell month grids that the calendar views draw, converts dp and sp to pixels using
 * the screen densities, and compares dates by calendar month. Both grid builders start from
 * firstCell and step forward one day at a time, so each grid is six whole weeks that begin on a
 * Sunday.
 */
package com.torsatec.commonlibs.calendarlibs.utils;

import android.content.Context;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历用的尺寸换算和月份表 (6行 × 7列, 周日开头) 的生成.
 */
public class Utils {

    /**
     * The result is not rounded, so 10dp at density 2.75 gives 27.5.
     */
    public static float dp2px(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }

    public static float sp2px(Context context, float spValue) {
        return spValue * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** 月份表的第一格: 本月1号所在周的周日 */
    private static DateTime firstCell(DateTime dateTime) {
        DateTime first = dateTime.withDayOfMonth(1).withTimeAtStartOfDay();
        // Joda numbers the days from Monday 1 to Sunday 7, so % 7 turns Sunday into 0. A month
        // starting on a Wednesday (3) steps back 3 days, and a month starting on a Sunday stays on
        // the 1st.
        return first.minusDays(first.getDayOfWeek() % 7);
    }

    /** dateTime 所在月的42天, pointList (yyyy-MM-dd) 中的日期带标记 */
    public static List<CalendarPoint> getMonthCalendar(DateTime dateTime, List<String> pointList) {
        List<CalendarPoint> list = new ArrayList<CalendarPoint>();
        DateTime day = firstCell(dateTime);
        // 42 cells fit every month, since even a 31-day month that starts on a Saturday (offset 6)
        // ends by cell 37.
        for (int i = 0; i < 42; i++) {
            CalendarPoint point = new CalendarPoint();
            point.setDateTime(day);
            // A null pointList marks nothing, and the match is on exact text, so listed dates must
            // use the yyyy-MM-dd form.
            point.setPoint(pointList != null && pointList.contains(day.toString("yyyy-MM-dd")));
            list.add(point);
            day = day.plusDays(1);
        }
        return list;
    }

    /** 同 getMonthCalendar, 标记的类型取自 PointData.drugRecord */
    public static List<CalendarPoint2> getMonthCalendar2(DateTime dateTime, List<PointData> pointList) {
        List<CalendarPoint2> list = new ArrayList<CalendarPoint2>();
        DateTime day = firstCell(dateTime);
        for (int i = 0; i < 42; i++) {
            CalendarPoint2 point = new CalendarPoint2();
            point.setDateTime(day);
            String date = day.toString("yyyy-MM-dd");
            if (pointList != null) {
                for (PointData data : pointList) {
                    // The first matching entry wins, and later entries for the same date are
                    // ignored.
                    if (date.equals(data.getDate())) {
                        point.setPoint(true);
                        point.setType(data.getDrugRecord());
                        break;
                    }
                }
            }
            list.add(point);
            day = day.plusDays(1);
        }
        return list;
    }

    private static int monthIndex(DateTime dateTime) {
        // Each month gets a unique, ordered value because months run from 1 to 12: year 10, month
        // 12 gives 132, and year 11, month 1 gives 133.
        return dateTime.getYear() * 12 + dateTime.getMonthOfYear();
    }

    public static boolean isEqualsMonth(DateTime dateTime1, DateTime dateTime2) {
        return monthIndex(dateTime1) == monthIndex(dateTime2);
    }

    /** dateTime1 在 dateTime2 之前的月份 */
    public static boolean isLastMonth(DateTime dateTime1, DateTime dateTime2) {
        return monthIndex(dateTime1) < monthIndex(dateTime2);
    }

    /** dateTime1 在 dateTime2 之后的月份 */
    public static boolean isNextMonth(DateTime dateTime1, DateTime dateTime2) {
        return monthIndex(dateTime1) > monthIndex(dateTime2);
    }

    public static boolean isToday(DateTime dateTime) {
        // Only the calendar dates are compared, so any time on today's date counts as today.
        return dateTime.toLocalDate().equals(new DateTime().toLocalDate());
    }
}
