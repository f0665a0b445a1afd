/*
 * Message text that shows at most three lines ending in an ellipsis, and switches between that and
 * all lines on each click. setDesc also makes unread messages bold.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可展开的消息内容: 收起时最多3行，点击展开/收起；未读(read为"false")的内容加粗
 */
public class CollapsibleTextView extends TextView implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(this);
    }

    public void setDesc(CharSequence desc, String read, BufferType type) {
        setText(desc, type);
        // Only the exact string "false" gives bold; null or any other value gives normal weight.
        setTypeface(null, "false".equals(read) ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        // Integer.MAX_VALUE lifts the line limit in practice. The end ellipsis setting stays in
        // place.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
