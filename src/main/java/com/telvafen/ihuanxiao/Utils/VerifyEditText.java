/*
 * Configures itself as a centred, digits-only field capped at four characters, and watches its own
 * text so that a registered listener is told whenever the text reaches that length.
 */
package com.telvafen.ihuanxiao.Utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * 短信验证码输入框: 输满 4 位数字时回调 inputComplete.
 */
public class VerifyEditText extends EditText {
    private static final int LENGTH = 4;
    private inputCompleteListener inputCompleteListener;

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter makes LENGTH the maximum, so reaching LENGTH means the code is
        // complete.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setGravity(Gravity.CENTER);
        setLetterSpacing(1f);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves four characters, so editing one digit of a
                // full code calls the listener again; with no listener set nothing happens.
                if (s.length() == LENGTH && inputCompleteListener != null) {
                    inputCompleteListener.inputComplete(VerifyEditText.this, s.toString());
                }
            }
        });
    }

    public String getContent() {
        return getText().toString();
    }

    public void setInputCompleteListener(inputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    public interface inputCompleteListener {
        void inputComplete(VerifyEditText et, String content);
    }
}
