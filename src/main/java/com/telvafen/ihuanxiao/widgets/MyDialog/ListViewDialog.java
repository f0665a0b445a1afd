/*
 * Single-choice list built on the multi-select dialog; only the selection rule in check differs.
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.content.Context;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.CareFilesDataItem;

import java.util.List;

/**
 * 单选列表对话框: 点一项即只选中该项, getListDataState() 返回全部项及其选中状态.
 */
public class ListViewDialog extends GridViewDialog {

    public ListViewDialog(Context context) {
        super(context, R.layout.view_list_dialog, R.id.lv_items);
    }

    @Override
    void check(int position) {
        // Makes the tapped item the only selected one. With three items and position 1, the states
        // become false, true, false.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).state = i == position;
        }
    }

    public List<CareFilesDataItem> getListDataState() {
        // Returns the live internal list, not a copy.
        return data;
    }
}
