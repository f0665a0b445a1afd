/*
 * Reduces a string to the lowercase, toneless pinyin initials of its Chinese characters and passes
 * every other character through unchanged.
 */
package com.telvafen.ihuanxiao.Utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class Pinyin4jUtil {

    /**
     * 汉字取拼音首字母（小写），其他字符原样保留，如 "张三a1" → "zsa1"
     */
    public static String converterToFirstSpell(String chines) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        // chines must be non-null; each input char adds exactly one char to the output, so the
        // result has the same length.
        for (char c : chines.toCharArray()) {
            String[] pinyin = null;
            // Only chars above 128 are looked up; ASCII goes straight to the output.
            if (c > 128) {
                try {
                    pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            }
            // A character with several readings takes the first letter of its first reading; when
            // the lookup gives null or an empty array, or throws, the character is kept as is.
            sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : c);
        }
        return sb.toString();
    }
}
