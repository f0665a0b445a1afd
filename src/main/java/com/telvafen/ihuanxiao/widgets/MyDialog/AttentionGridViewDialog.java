/*
 * Read-only display of care-file items. Only the titles are copied into an ArrayAdapter, while
 * each row's highlight is read at bind time from the state flag in the passed list. Rows are
 * disabled, so taps do nothing and only the close button acts. The constructor that takes a layout
 * and a view id lets a subclass show the same data in a list instead of a grid.
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.CareFilesDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看所关注人的档案: 只读的网格，已选的项高亮，只有关闭键
 */
public class AttentionGridViewDialog extends ItemsDialog {

    public AttentionGridViewDialog(Context context) {
        this(context, R.layout.view_attention_grid_dialog, R.id.grid_items);
    }

    AttentionGridViewDialog(Context context, int layoutRes, int itemsId) {
        super(context, layoutRes, itemsId);
    }

    public AttentionGridViewDialog setGridViewData(final List<CareFilesDataItem> list) {
        List<String> titles = new ArrayList<>();
        for (CareFilesDataItem item : list) {
            titles.add(item.title);
        }
        items.setAdapter(new ArrayAdapter<String>(context, R.layout.item_attention_dialog, R.id.tv_item, titles) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // The highlight is read from the original list on each bind, so that list must
                // stay the same size as the copied titles.
                view.findViewById(R.id.tv_item).setSelected(list.get(position).state);
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                return false;
            }
        });
        return this;
    }
}
