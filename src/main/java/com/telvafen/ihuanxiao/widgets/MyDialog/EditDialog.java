/*
 * Chainable dialog with a title, a message, an optional text field and up to two buttons. It
 * follows the alert dialog's flow: builder() caches the views, the setters change them and record
 * which buttons are set, and show() applies button visibility. Unlike the alert dialog it
 * substitutes no placeholder texts and adds no fallback button. With no buttons set, it can only
 * be closed by cancelling it.
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;

/**
 * 带输入框的提示框 (输入框经 setEditContent() 才显示). builder() 须在其它方法之前调用.
 */
public class EditDialog {
    private Context context;
    private Dialog dialog;
    private Display display;
    private TextView txt_title;
    private TextView txt_msg;
    private EditText et_content;
    private Button btn_neg;
    private Button btn_pos;
    private View img_line;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public EditDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public EditDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_edit_dialog, null);
        // The minimum width is 85% of the screen width; the content may make it wider.
        view.setMinimumWidth((int) (display.getWidth() * 0.85));
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        et_content = (EditText) view.findViewById(R.id.et_content);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        img_line = view.findViewById(R.id.img_line);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public EditDialog setTitle(String title) {
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public EditDialog setMsg(String msg) {
        txt_msg.setVisibility(View.VISIBLE);
        txt_msg.setText(msg);
        return this;
    }

    /** 显示输入框 */
    public EditDialog setEditContent() {
        // setEditMsg and setEditContentHint fill the field but do not show it. This call is what
        // makes the field visible.
        et_content.setVisibility(View.VISIBLE);
        return this;
    }

    public EditDialog setEditMsg(String text) {
        et_content.setText(text);
        // Moves the cursor to the end of the preset text, so after "abc" the cursor sits at index
        // 3.
        et_content.setSelection(et_content.getText().length());
        return this;
    }

    public EditDialog setEditContentHint(String hint) {
        et_content.setHint(hint);
        return this;
    }

    public EditText getEditText() {
        return et_content;
    }

    public String getContent() {
        // The value is trimmed, so "  name  " becomes "name" and an all-space entry becomes empty.
        return et_content.getText().toString().trim();
    }

    public EditDialog setPositiveButton(String text, View.OnClickListener listener) {
        showPosBtn = true;
        btn_pos.setText(text);
        // The listener runs before dismissal, so it can still read getContent() and the field.
        btn_pos.setOnClickListener(new DismissClick(dialog, listener));
        return this;
    }

    public EditDialog setNegativeButton(String text, View.OnClickListener listener) {
        showNegBtn = true;
        btn_neg.setText(text);
        btn_neg.setOnClickListener(new DismissClick(dialog, listener));
        return this;
    }

    public EditDialog setNegativeButton() {
        return setNegativeButton("取消", null);
    }

    public void show() {
        // The divider is shown only when both buttons are. If neither button was set, both stay
        // hidden.
        btn_pos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btn_neg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        img_line.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
        dialog.show();
    }
}
