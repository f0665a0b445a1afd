/*
 * TextView that breaks lines itself. setText keeps the raw string and shows a copy with a newline
 * inserted wherever the next character would overflow the content width. onSizeChanged repeats the
 * split when the width changes, because before layout the width is 0 and split returns the text
 * unchanged.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that breaks lines by character width, so mixed Chinese, digits and Latin text fill
 * each line instead of wrapping early at word boundaries.
 */
public class AutoSplitTextView extends TextView {
    private String rawText = "";

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this String overload splits text; setText calls made with other CharSequence types show
     * the text as given.
     */
    public void setText(String text) {
        rawText = text == null ? "" : text;
        super.setText(split(rawText));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && !rawText.isEmpty()) {
            super.setText(split(rawText));
        }
    }

    private String split(String text) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before the view has been laid out, the width is zero or negative, so the text stays
        // unsplit until onSizeChanged.
        if (width <= 0) {
            return text;
        }
        Paint paint = getPaint();
        StringBuilder sb = new StringBuilder();
        float line = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') {
                line = 0;
                sb.append(c);
                continue;
            }
            float w = paint.measureText(String.valueOf(c));
            // With width 100, a current line of 95 and a character 8 wide gives 103, so a break
            // goes before that character and the new line starts at 8.
            if (line + w > width) {
                sb.append('\n');
                line = 0;
            }
            line += w;
            sb.append(c);
        }
        return sb.toString();
    }
}
