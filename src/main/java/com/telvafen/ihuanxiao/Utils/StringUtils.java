/*
 * Holds static helpers for blank checks, date parsing and differences, display length, money
 * formatting, url checks and screen width, plus one that sends the user back to sign in.
 */
package com.telvafen.ihuanxiao.Utils;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import com.telvafen.ihuanxiao.app.PgyApplication;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串及杂项工具.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        // Whitespace-only strings count as empty, e.g. "  " gives true.
        return str == null || str.trim().length() == 0;
    }

    /** 登录已失效: 清除登录状态并打开登录页 */
    public static void AgainLogin(Context context) {
        // The shared user state is marked logged out before the sign-in screen is started by class
        // name.
        PgyApplication.userInfo.setState(false);
        Intent intent = new Intent();
        intent.setClassName(context, "com.telvafen.ihuanxiao.activitys.login.SignInActivity");
        // NEW_TASK lets this start from a non-Activity Context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** "yyyy-MM-dd" 转为日期, 无法解析时为当前日期 */
    public static Date ConverToDate(String strDate) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(strDate);
        } catch (Exception e) {
            // Null or unparsable input gives the current moment, time of day included, not
            // midnight.
            return new Date();
        }
    }

    /** 两个日期(yyyy-MM-dd)相差的天数：endDate - startDate */
    public static long calDateDifferentDay(String startDate, String endDate) {
        return com.torsatec.library.utils.StringUtils.calDateDifferentDay(startDate, endDate);
    }

    /** 字符长度: 汉字等非ASCII字符计2, 其余计1 */
    public static int calculateLength(String str) {
        int len = 0;
        for (int i = 0; i < str.length(); i++) {
            // Example: "ab中" gives 1 + 1 + 2 = 4.
            len += str.charAt(i) < 128 ? 1 : 2;
        }
        return len;
    }

    /** 金额保留两位小数 */
    public static String format3(double value) {
        // Always two decimals, e.g. 2.5 gives "2.50" and 3.456 gives "3.46".
        return new DecimalFormat("0.00").format(value);
    }

    /** 是否完整网址 (http/https 开头) */
    public static boolean getCompleteUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
}
