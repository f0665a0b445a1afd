/*
 * Shared button handler for the dialog builders in this package, so each button built through it
 * closes its dialog after the caller's optional action.
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.app.Dialog;
import android.view.View;

/** 对话框按钮: 先执行 listener (可为 null), 再关闭对话框 */
class DismissClick implements View.OnClickListener {
    private final Dialog dialog;
    private final View.OnClickListener listener;

    DismissClick(Dialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        // Dismissal happens even when listener is null. If the listener throws, the dialog stays
        // open.
        dialog.dismiss();
    }
}
