/*
 * Multi-select grid in which each tap flips one item's state flag and redraws. The data list is
 * owned here and shared by reference with CheckAdapter. setGridViewData refills it in place, and
 * notifyDataSetChanged makes the grid read it again. check() is the single place where a tap
 * changes state, and a subclass overrides it to change the selection rule. builder() must run
 * before setGridViewData because the adapter is created there.
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.CareFilesDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选网格对话框: 点一项切换其选中状态, getGridDataState() 返回已选中的项.
 */
public class GridViewDialog extends ItemsDialog {
    private Button btn_pos;
    /**
     * Holds the caller's item objects themselves, not copies, so toggling state also changes those
     * objects.
     */
    final List<CareFilesDataItem> data = new ArrayList<>();
    private BaseAdapter adapter;

    public GridViewDialog(Context context) {
        this(context, R.layout.view_grid_dialog, R.id.gv_items);
    }

    GridViewDialog(Context context, int layoutRes, int itemsId) {
        super(context, layoutRes, itemsId);
    }

    @Override
    public GridViewDialog builder() {
        super.builder();
        // super.builder() has already set the dialog content, so the confirm button can be looked
        // up through the dialog.
        btn_pos = (Button) dialog.findViewById(R.id.btn_pos);
        adapter = new CheckAdapter(context, data);
        items.setAdapter(adapter);
        items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                check(position);
                // The item view is not updated directly; the adapter redraws it from the changed
                // state.
                adapter.notifyDataSetChanged();
            }
        });
        return this;
    }

    /** 点第 position 项: 切换其选中状态 */
    void check(int position) {
        data.get(position).state = !data.get(position).state;
    }

    public GridViewDialog setGridViewData(List<CareFilesDataItem> list) {
        data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();
        return this;
    }

    public List<CareFilesDataItem> getGridDataState() {
        // Returns a new list in display order holding only checked items. States false, true, true
        // give the last two; nothing checked gives an empty list.
        List<CareFilesDataItem> checked = new ArrayList<>();
        for (CareFilesDataItem item : data) {
            if (item.state) {
                checked.add(item);
            }
        }
        return checked;
    }

    public GridViewDialog setPositiveButton(String text, View.OnClickListener listener) {
        btn_pos.setText(text);
        // The listener runs before the dialog closes, so it can still call getGridDataState().
        btn_pos.setOnClickListener(new DismissClick(dialog, listener));
        return this;
    }

    /** 以复选框显示各项标题与选中状态 */
    static class CheckAdapter extends BaseAdapter {
        private final Context context;
        private final List<CareFilesDataItem> items;

        CheckAdapter(Context context, List<CareFilesDataItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CareFilesDataItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. Text and checked state are set on every bind so that a reused row
            // never shows the previous item.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_check_dialog, parent, false);
            }
            CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb_item);
            cb.setText(items.get(position).title);
            cb.setChecked(items.get(position).state);
            return convertView;
        }
    }
}
