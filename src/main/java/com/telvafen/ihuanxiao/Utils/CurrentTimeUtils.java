/*
 * Turns "yyyy-MM-dd HH:mm:ss" timestamps into short relative labels for lists. Both public methods
 * parse through a shared helper, measure the calendar-day distance from today with dayOffset, and
 * fall back to a full date and time; input that fails to parse is returned as given.
 */
package com.telvafen.ihuanxiao.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 列表中的时间显示.
 */
public class CurrentTimeUtils {
    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";

    /**
     * A new formatter per call means no SimpleDateFormat instance is shared between threads; null
     * or malformed input yields null.
     */
    private static Date parse(String time) {
        try {
            return new SimpleDateFormat(YMDHMS, Locale.CHINA).parse(time);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Within the same year the result is the day-of-year difference, e.g. today day 100 and date
     * day 98 gives 2, negative for future dates; across years it is 1 only when the date is the
     * last day before today's new year, else MAX_VALUE meaning older than yesterday.
     */
    private static int dayOffset(Date date) {
        Calendar today = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        if (c.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return today.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
        }
        c.add(Calendar.DAY_OF_YEAR, 1);
        if (c.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && c.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return 1;
        }
        return Integer.MAX_VALUE;
    }

    /** "yyyy-MM-dd HH:mm:ss" 显示为 "今天 HH:mm" / "昨天 HH:mm" / "yyyy-MM-dd HH:mm" */
    public static String formatDateTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return time;
        }
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        int offset = dayOffset(date);
        if (offset == 0) {
            return "今天 " + hm;
        } else if (offset == 1) {
            return "昨天 " + hm;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /** 距今的时间: "刚刚" / "N分钟前" / "N小时前" / "昨天 HH:mm" / "yyyy-MM-dd HH:mm" */
    public static String getInterval02(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        // Integer division truncates, so 59 s ago gives 0 minutes and a future time gives a
        // negative count.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        int offset = dayOffset(date);
        // The checks run in order, e.g. 45 minutes ago gives "45分钟前", 3 hours ago on the same day
        // "3小时前", and 2 hours ago but before midnight reaches the offset 1 branch.
        if (minutes >= 0 && minutes < 1) {
            return "刚刚";
        } else if (minutes >= 0 && minutes < 60) {
            return minutes + "分钟前";
        } else if (offset == 0) {
            return (minutes / 60) + "小时前";
        } else if (offset == 1) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
