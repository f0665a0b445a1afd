/*
 * Static string helpers for blank checks, asterisk masking, pattern checks and reading the current
 * Wi-Fi name; setNameSecrecy builds on isEmpty and getStarString1, and jsonIsEmpty on isEmpty.
 */
package com.telvafen.ihuanxiao.Utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 字符串处理工具.
 */
public class MaStringUtil {

    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /** 服务端返回的字段为空: null, "" 或 "null" */
    public static boolean jsonIsEmpty(String str) {
        // For example, " NULL " counts as empty; isEmpty runs first, so trim is never called on
        // null.
        return isEmpty(str) || "null".equalsIgnoreCase(str.trim());
    }

    /** 保留前 frontNum 位和后 endNum 位, 其余以星号代替 */
    public static String getStarString1(String content, int frontNum, int endNum) {
        // Text with nothing to mask is returned unchanged, e.g. a 4-char string with 2 front and 2
        // end.
        if (content == null || frontNum < 0 || endNum < 0 || frontNum + endNum >= content.length()) {
            return content;
        }
        StringBuilder sb = new StringBuilder(content.substring(0, frontNum));
        // The star count equals the masked length, e.g. "abcdefgh" with 2 and 2 gives "ab****gh".
        for (int i = 0; i < content.length() - frontNum - endNum; i++) {
            sb.append('*');
        }
        return sb.append(content.substring(content.length() - endNum)).toString();
    }

    /** 下标 begin 到 end (不含) 的字符以星号代替 */
    public static String getStarString2(String content, int begin, int end) {
        // end is exclusive, and invalid or empty ranges return the text unchanged.
        if (content == null || begin < 0 || end > content.length() || begin >= end) {
            return content;
        }
        StringBuilder sb = new StringBuilder(content.substring(0, begin));
        for (int i = begin; i < end; i++) {
            sb.append('*');
        }
        return sb.append(content.substring(end)).toString();
    }

    /** 姓名只显示首字, 其余以星号代替 */
    public static String setNameSecrecy(String name) {
        if (isEmpty(name) || name.length() < 2) {
            return name;
        }
        // For example, "张三" gives "张*"; single-char names are returned unchanged.
        return getStarString1(name, 1, 0);
    }

    /** 当前连接的 Wi-Fi 名称 (不带引号) */
    public static String getWIFISSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing Wi-Fi manager or connection info gives "".
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return "";
        }
        // 读不到当前 Wifi 时系统给 "<unknown ssid>"，调用方按 "unknown id" 判断
        return "<unknown ssid>".equals(info.getSSID()) ? "unknown id" : info.getSSID().replace("\"", "");
    }

    /** 字符可以保留 (非表情符号) 时返回 true */
    public static boolean isEmojiCharacter(char codePoint) {
        // Tab, LF, CR, 0x0 and BMP chars outside the surrogate range D800-DFFF are kept; surrogate
        // halves, which emoji beyond the BMP use, and FFFE and FFFF return false.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD));
    }

    /** 仅由字母和数字组成 */
    public static boolean isLetterDigit(String str) {
        // null and "" both give false, since + needs at least one char.
        return str != null && str.matches("^[a-zA-Z0-9]+$");
    }

    /** 11位手机号 */
    public static boolean isMobileNO(String mobiles) {
        // Requires 1, then a digit 3-9, then 9 more digits: 11 in all, with no spaces or country
        // prefix.
        return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
    }
}
