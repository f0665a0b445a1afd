/*
 * Same read-only attention view as the grid version, but inflated with a list layout. All
 * behaviour is inherited.
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.content.Context;

import com.telvafen.ihuanxiao.R;

/**
 * 查看所关注人的档案: 只读的列表，已选的项高亮，只有关闭键
 */
public class AttentionListViewDialog extends AttentionGridViewDialog {

    public AttentionListViewDialog(Context context) {
        super(context, R.layout.view_attention_list_dialog, R.id.list_items);
    }
}
