package com.telvafen.ihuanxiao.Utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;

/**
 * Checks strings against character-class patterns and an 11-digit mobile-number rule, and formats
 * epoch milliseconds as a date-time string. The static checks return false for empty input before
 * matching, and judgePhoneNums is an instance method combining a length test with a pattern.
 */
public class RegexUtils {

    public static boolean isHFSR(String num) {
        // Accepts only CJK ideographs in the range 4E00–9FA5, ASCII letters, digits and
        // underscore. For example "ab_1" matches, while "a b" fails on the space.
        String telRegex = "^[\u4E00-\u9FA5A-Za-z0-9_]+$";

        if (TextUtils.isEmpty(num))
            return false;
        else
            return num.matches(telRegex);
    }

    public static boolean isHFSR88(String num) {
        String telRegex = "^[A-Za-z0-9_]+$";

        if (TextUtils.isEmpty(num))
            return false;
        else
            return num.matches(telRegex);
    }

    /**
     * Digits and underscore only, so a lone "_" also passes.
     */
    public static boolean isHFSR2(String num) {
        String telRegex = "^[0-9_]+$";

        if (TextUtils.isEmpty(num))
            return false;
        else
            return num.matches(telRegex);
    }

    public static boolean isHFSR3(String num) {
        String telRegex = "^[\u4E00-\u9FA5_]+$";

        if (TextUtils.isEmpty(num))
            return false;
        else
            return num.matches(telRegex);
    }


    /**
     * The Long is formatted as epoch milliseconds in the device's default time zone, down to the
     * minute.
     */
    public static String getStringDate(Long date1) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateString = formatter.format(date1);
        return dateString;
    }



    /**
     * Both tests must pass, and the pattern on its own already fixes the length at 11 characters.
     */
    public boolean judgePhoneNums(String phoneNums) {
        return isMatchLength(phoneNums, 11) && isMobileNO(phoneNums);
    }

    /**
     * Determine the mobile number matches the length
     * 判断手机号码是否符合长度
     */
    private boolean isMatchLength(String str, int length) {
        if ("".equals(str))
            return false;
        if (str.length() == length)
            return true;
        else
            return false;
    }

    /**
     * Determine whether the number is a mobile number
     * 判断是否为手机号码
     */
    private boolean isMobileNO(String mobileNums) {
        // matches() needs the whole string to fit: a 1, then 3 to 8, then nine digits. For example
        // 13812345678 passes, while 12812345678 fails on its second digit.
        String telRegex = "[1][345678]\\d{9}";

        if (TextUtils.isEmpty(mobileNums))
            return false;
        else
            return mobileNums.matches(telRegex);
    }
}
