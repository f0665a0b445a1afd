/*
 * Base for dialogs with a title, an items view and a close button. Subclasses pass the layout and
 * the id of the items view, which may be a grid or a list because it is held as an AbsListView.
 * The context, dialog and items fields are package-visible so subclasses can attach adapters after
 * builder().
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;

/**
 * 标题 + 项的网格或列表 + 关闭键的对话框. builder() 须在其它方法之前调用.
 */
public abstract class ItemsDialog {
    final Context context;
    Dialog dialog;
    AbsListView items;
    private final int layoutRes;
    private final int itemsId;
    private TextView txt_title;
    private Button btn_neg;

    ItemsDialog(Context context, int layoutRes, int itemsId) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.itemsId = itemsId;
    }

    public ItemsDialog builder() {
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        items = (AbsListView) view.findViewById(itemsId);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    /**
     * Returns the base type, so subclass-specific setters must be chained before this call or
     * after a cast.
     */
    public ItemsDialog setTitle(String title) {
        txt_title.setText(title);
        return this;
    }

    public ItemsDialog setNegativeButton(String text, View.OnClickListener listener) {
        btn_neg.setText(text);
        // The close button runs the listener and then dismisses the dialog.
        btn_neg.setOnClickListener(new DismissClick(dialog, listener));
        return this;
    }

    public void show() {
        dialog.show();
    }
}
