/*
 * Text cells for the blood-pressure help table. Each string in the list fills one item_blood_help
 * cell, in list order. The RecyclerView's layout manager decides how those cells are arranged into
 * rows and columns, so the list order must follow the table read cell by cell.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;

import java.util.ArrayList;

/**
 * 血压值说明表格, 每个单元格一个字符串
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.Holder> {
    private Context context;
    private ArrayList<String> list;

    public RecyclerViewAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_blood_help, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.tvItem.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvItem;

        Holder(View itemView) {
            super(itemView);
            tvItem = (TextView) itemView.findViewById(R.id.tv_item);
        }
    }
}
