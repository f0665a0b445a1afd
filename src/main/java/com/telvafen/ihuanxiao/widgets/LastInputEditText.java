/*
 * EditText that moves the cursor back to the end whenever the selection moves anywhere else, so
 * typing always appends.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText whose cursor always stays after the last character.
 */
public class LastInputEditText extends EditText {

    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        super.setText(text);
        setSelection(getText().length());
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The cursor is reset only when it is not already at the end. This stops the setSelection
        // call from triggering this method again without end.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            setSelection(getText().length());
        }
    }
}
