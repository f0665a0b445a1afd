package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.CareFilesDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选网格对话框: 点一项切换其选中状态, getGridDataState() 返回已选中的项.
 */
public class GridViewDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private GridView gv_items;
    private Button btn_neg;
    private Button btn_pos;
    private List<CareFilesDataItem> data = new ArrayList<>();
    private BaseAdapter adapter;

    public GridViewDialog(Context context) {
        this.context = context;
    }

    public GridViewDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_grid_dialog, null);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        gv_items = (GridView) view.findViewById(R.id.gv_items);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        adapter = new CheckAdapter(context, data);
        gv_items.setAdapter(adapter);
        gv_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                data.get(position).state = !data.get(position).state;
                adapter.notifyDataSetChanged();
            }
        });
        return this;
    }

    public GridViewDialog setTitle(String title) {
        txt_title.setText(title);
        return this;
    }

    public GridViewDialog setGridViewData(List<CareFilesDataItem> list) {
        data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();
        return this;
    }

    public List<CareFilesDataItem> getGridDataState() {
        List<CareFilesDataItem> checked = new ArrayList<>();
        for (CareFilesDataItem item : data) {
            if (item.state) {
                checked.add(item);
            }
        }
        return checked;
    }

    public GridViewDialog setPositiveButton(String text, final View.OnClickListener listener) {
        btn_pos.setText(text);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public GridViewDialog setNegativeButton(String text, final View.OnClickListener listener) {
        btn_neg.setText(text);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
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
