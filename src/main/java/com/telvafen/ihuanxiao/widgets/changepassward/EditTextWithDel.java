/*
 * An EditText that shows a clear icon as its right compound drawable while it is focused and not
 * empty. Lifting a touch over that icon clears the text. Focus changes and text changes both go
 * through setDrawable. The touch check compares the current right drawable with the icon to tell
 * whether the icon is shown.
 */
package com.telvafen.ihuanxiao.widgets.changepassward;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.telvafen.ihuanxiao.R;

/**
 * 有内容且获得焦点时右侧显示删除图标, 点击图标清空内容.
 */
public class EditTextWithDel extends EditText implements View.OnFocusChangeListener {
    private Drawable imgDel;
    /**
     * Copied from onFocusChange, so the text watcher updates the icon only while focused.
     */
    private boolean hasFocus;

    public EditTextWithDel(Context context) {
        super(context);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Loaded once; onTouchEvent compares this same instance by reference.
        imgDel = getResources().getDrawable(R.drawable.edit_text_with_del);
        // Registers itself, so a later setOnFocusChangeListener replaces it and the icon stops
        // following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (hasFocus) {
                    setDrawable();
                }
            }
        });
    }

    /** 有内容时显示删除图标 */
    public void setDrawable() {
        Drawable[] d = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one, null when the
        // text is empty.
        setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], length() < 1 ? null : imgDel, d[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setDrawable();
        } else {
            Drawable[] d = getCompoundDrawables();
            // Losing focus hides the icon whatever the text.
            setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], null, d[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of the compound drawables is the right one, so the check runs only while the
        // icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == imgDel) {
            int right = getWidth() - getPaddingRight();
            // The hit area is the icon's intrinsic width just left of the right padding. For
            // example, a 300 px view with 10 px padding and a 40 px icon clears for x between 250
            // and 290. The vertical position is not checked.
            if (event.getX() > right - imgDel.getIntrinsicWidth() && event.getX() < right) {
                setText("");
            }
        }
        // The event is still passed on, so normal cursor and focus handling continue.
        return super.onTouchEvent(event);
    }
}
