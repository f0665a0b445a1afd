package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.CareFilesDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看所关注人的档案: 只读的列表，已选的项高亮，只有关闭键
 */
public class AttentionListViewDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private ListView items;
    private Button btn_neg;

    public AttentionListViewDialog(Context context) {
        this.context = context;
    }

    public AttentionListViewDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_attention_list_dialog, null);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        items = (ListView) view.findViewById(R.id.list_items);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public AttentionListViewDialog setTitle(String title) {
        txt_title.setText(title);
        return this;
    }

    public AttentionListViewDialog setGridViewData(final List<CareFilesDataItem> list) {
        List<String> titles = new ArrayList<>();
        for (CareFilesDataItem item : list) {
            titles.add(item.title);
        }
        items.setAdapter(new ArrayAdapter<String>(context, R.layout.item_attention_dialog, R.id.tv_item, titles) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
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

    public AttentionListViewDialog setNegativeButton(String text, final View.OnClickListener listener) {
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
