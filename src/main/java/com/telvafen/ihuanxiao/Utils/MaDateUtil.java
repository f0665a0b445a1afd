/*
 * Formats, parses and compares dates given as strings or millisecond times, each through a new
 * Locale.CHINA SimpleDateFormat. The parsing methods differ on failure: some return the input or
 * "", while dateToStamp throws ParseException. Several methods build on others, e.g.
 * getWeekNumber1 reuses getWeekNumber, and isToday compares formatted day strings.
 */
package com.telvafen.ihuanxiao.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期处理工具.
 */
public class MaDateUtil {
    /** 默认的日期时间格式 */
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, where Sunday is 1, so Sunday maps to index 0.
     */
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static SimpleDateFormat format(String format) {
        // A new instance per call means no formatter is shared between threads.
        return new SimpleDateFormat(format, Locale.CHINA);
    }

    /** 当前时间按 format 格式化 */
    public static String getCurrentDate(String format) {
        return format(format).format(new Date());
    }

    /** 毫秒时间按 format 格式化 */
    public static String getStringByFormat(long milliseconds, String format) {
        return format(format).format(new Date(milliseconds));
    }

    /** "yyyy-MM-dd HH:mm:ss" 字符串转为 format 格式, 解析失败返回原串 */
    public static String getStringByFormat(String strDate, String format) {
        return getStringByFormat(strDate, dateFormatYMDHMS, format);
    }

    /** fromFormat 格式的字符串转为 toFormat 格式, 解析失败返回原串 */
    public static String getStringByFormat(String strDate, String fromFormat, String toFormat) {
        try {
            // Formats can drop parts, e.g. toFormat "MM月dd日" reduces a full date-time to month and
            // day.
            return format(toFormat).format(format(fromFormat).parse(strDate));
        } catch (Exception e) {
            return strDate;
        }
    }

    /** 日期字符串转毫秒时间戳 */
    public static long dateToStamp(String s, String format) throws ParseException {
        return format(format).parse(s).getTime();
    }

    /** 日期字符串转秒级时间戳字符串, 解析失败返回 "" */
    public static String date2TimeStamp(String dateStr, String format) {
        try {
            // Dividing by 1000 drops the sub-second part.
            return String.valueOf(format(format).parse(dateStr).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** 当前秒级时间戳 */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** date1 - date2 相差的分钟数 (毫秒参数) */
    public static long getOffectMinutes(long date1, long date2) {
        // Integer division truncates, e.g. 90,000 ms gives 1; the result is negative when date1 is
        // earlier.
        return (date1 - date2) / (60 * 1000);
    }

    /** date1 - date2 相差的小时数 (毫秒参数) */
    public static long getOffectHour(long date1, long date2) {
        return (date1 - date2) / (60 * 60 * 1000);
    }

    /** 日期对应的 "星期X" */
    public static String getWeekNumber(String strDate, String inFormat) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(format(inFormat).parse(strDate));
            // For example, Monday has DAY_OF_WEEK 2, which gives "星期一".
            return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            // On a parse failure this gives "", so getWeekNumber1 also returns "".
            return "";
        }
    }

    /** 日期对应的 "周X" */
    public static String getWeekNumber1(String strDate, String inFormat) {
        // For example, "星期一" becomes "周一".
        return getWeekNumber(strDate, inFormat).replace("星期", "周");
    }

    /** 今天起第 n 天的 "MM月dd日" */
    public static String getmoutianMD(int n) {
        Calendar c = Calendar.getInstance();
        // n may be negative for past days; Calendar carries into the next month or year, e.g. n =
        // 1 on a month's last day gives the next month's first day.
        c.add(Calendar.DAY_OF_MONTH, n);
        return format("MM月dd日").format(c.getTime());
    }

    /** 毫秒时间是否今天 */
    public static boolean isToday(long milliseconds) {
        // Both sides format the day in the default time zone before comparing.
        return getStringByFormat(milliseconds, "yyyy-MM-dd").equals(getCurrentDate("yyyy-MM-dd"));
    }

    /** "yyyy-MM-dd..." 字符串是否今天 */
    public static boolean isToday(String strDate) {
        // This is a prefix match, so the string must start with zero-padded yyyy-MM-dd.
        return strDate != null && strDate.startsWith(getCurrentDate("yyyy-MM-dd"));
    }
}
