/*
 * Limits input by weighted length: filter counts the text kept outside the edited range, then
 * accepts incoming chars until the remaining budget runs out.
 */
package com.telvafen.ihuanxiao.Utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 按字符长度限制输入: 汉字等非ASCII字符计2, 其余计1.
 */
public class LengthFilter implements InputFilter {
    private final int max;

    public LengthFilter(int max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The budget excludes the replaced range, e.g. max 10 with "ab中" kept around the edit
        // gives length 4, so 6 remains.
        int keep = max - (length(dest, 0, dstart) + length(dest, dend, dest.length()));
        if (keep <= 0) {
            return "";
        }
        int used = 0;
        for (int i = start; i < end; i++) {
            used += source.charAt(i) < 128 ? 1 : 2;
            if (used > keep) {
                // Returns the prefix that fits, e.g. with 3 left, "中中" keeps only the first char
                // because the second brings the total to 4; null accepts the whole source.
                return source.subSequence(start, i);
            }
        }
        return null;
    }

    private static int length(CharSequence s, int from, int to) {
        int len = 0;
        for (int i = from; i < to; i++) {
            len += s.charAt(i) < 128 ? 1 : 2;
        }
        return len;
    }
}
