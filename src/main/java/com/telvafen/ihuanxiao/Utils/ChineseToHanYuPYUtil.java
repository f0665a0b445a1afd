/*
 * Converts each char of a string to its first Hanyu Pinyin reading via pinyin4j, in lowercase
 * without tone marks, through a lazily created singleton whose output format is set once in the
 * constructor. Chars with no reading are copied as they are.
 */
package com.telvafen.ihuanxiao.Utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转汉语拼音 (小写, 无声调); 非汉字原样保留.
 */
public class ChineseToHanYuPYUtil {
    private static ChineseToHanYuPYUtil instance;
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private ChineseToHanYuPYUtil() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static synchronized ChineseToHanYuPYUtil getInstance() {
        if (instance == null) {
            instance = new ChineseToHanYuPYUtil();
        }
        return instance;
    }

    public String convertChineseToPinyin(String chinese) {
        StringBuilder sb = new StringBuilder();
        // The input must not be null, since toCharArray is called on it directly.
        for (char c : chinese.toCharArray()) {
            String[] py = null;
            try {
                py = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // Only the first reading of a polyphonic char is used, and readings are joined with no
            // separator, e.g. "中国a" gives "zhongguoa".
            sb.append(py != null && py.length > 0 ? py[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}
