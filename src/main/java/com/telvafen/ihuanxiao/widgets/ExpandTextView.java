/*
 * Text that is cut to a line limit and opened or closed by clicks. The click handler is attached
 * only when the text needs more lines than the limit. initWidth has to be called with the layout
 * width before setCloseText, because the line count is measured at that width.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 超过最大行数时折叠的文字, 点击展开/收起. initWidth 给出排版宽度.
 */
public class ExpandTextView extends TextView implements View.OnClickListener {
    private int width;
    private int closeLines = 3;
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initWidth(int width) {
        this.width = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        if (!expanded) {
            // A limit set while expanded is not remembered, so collapsing returns to the last
            // limit set while collapsed.
            closeLines = maxLines;
        }
        super.setMaxLines(maxLines);
    }

    public void setCloseText(CharSequence text) {
        setText(text);
        expanded = false;
        super.setMaxLines(closeLines);
        // The text is laid out at the given width, but at least 1 px, to count its lines. For
        // example, 5 lines against a limit of 3 makes the text clickable.
        StaticLayout layout = new StaticLayout(text, getPaint(), Math.max(width, 1), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        setOnClickListener(layout.getLineCount() > closeLines ? this : null);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        super.setMaxLines(expanded ? Integer.MAX_VALUE : closeLines);
    }
}
