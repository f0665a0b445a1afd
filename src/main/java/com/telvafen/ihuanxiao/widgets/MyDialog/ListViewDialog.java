package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.CareFilesDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选列表对话框: 点一项即只选中该项, getListDataState() 返回全部项及其选中状态.
 */
public class ListViewDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private ListView lv_items;
    private Button btn_neg;
    private Button btn_pos;
    private List<CareFilesDataItem> data = new ArrayList<>();
    private BaseAdapter adapter;

    public ListViewDialog(Context context) {
        this.context = context;
    }

    public ListViewDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_list_dialog, null);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        lv_items = (ListView) view.findViewById(R.id.lv_items);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        adapter = new GridViewDialog.CheckAdapter(context, data);
        lv_items.setAdapter(adapter);
        lv_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).state = i == position;
                }
                adapter.notifyDataSetChanged();
            }
        });
        return this;
    }

    public ListViewDialog setTitle(String title) {
        txt_title.setText(title);
        return this;
    }

    public ListViewDialog setGridViewData(List<CareFilesDataItem> list) {
        data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();
        return this;
    }

    public List<CareFilesDataItem> getListDataState() {
        return data;
    }

    public ListViewDialog setPositiveButton(String text, final View.OnClickListener listener) {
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

    public ListViewDialog setNegativeButton(String text, final View.OnClickListener listener) {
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
}
