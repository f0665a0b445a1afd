/*
 * Static string checks and helpers for date text. Each date method builds its own SimpleDateFormat
 * with the China locale. When parsing fails, the methods return the input text, or 0 for the day
 * difference.
 */
package com.torsatec.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    public static boolean isEmpty(String str) {
        // Text that is only whitespace, and the word null in any letter case, also counts as
        // empty.
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    public static boolean isUrl(String str) {
        return str != null && (str.startsWith("http://") || str.startsWith("https://"));
    }

    /**
     * 是否为11位手机号
     */
    public static boolean judgePhoneNums(String phone) {
        // A 1, then a second digit from 3 to 9, then nine more digits: 11 digits in all.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 手机号中间四位打码 138****0000
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first 3 characters and everything from index 7 onward: 13800001111 becomes
        // 138****1111.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String[] splitStringWhitCommas(String str) {
        if (isEmpty(str)) {
            return new String[0];
        }
        // split drops trailing empty strings, so "a,b," gives two items.
        return str.split(",");
    }

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getCurTimeStr() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 两个日期(yyyy-MM-dd)相差的天数：endDate - startDate
     */
    public static long calDateDifferentDay(String startDate, String endDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            long start = format.parse(startDate).getTime();
            long end = format.parse(endDate).getTime();
            // Rounding absorbs days of 23 or 25 hours caused by daylight saving shifts. The 1st to
            // the 31st of a month gives 30, and an end date before the start date gives a negative
            // count.
            return Math.round((end - start) / (24 * 60 * 60 * 1000.0));
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparsable input returns 0, the same result as for equal dates.
            return 0;
        }
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转为 yyyy-MM-dd HH:mm
     */
    public static String conversionTimeFormat(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * 日期时间转为 MM-dd
     */
    public static String getDateString(String time) {
        try {
            // parse reads only the leading date, so text that has a time after the date also
            // converts.
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time);
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * 今天起往前30天的日期(MM-dd)，下标0为今天
     */
    public static String[] getCurrentDateArg() {
        String[] arg = new String[30];
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < arg.length; i++) {
            arg[i] = format.format(calendar.getTime());
            // Calendar.add crosses month and year ends, so the 1st steps back to the last day of
            // the previous month.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        return arg;
    }
}
