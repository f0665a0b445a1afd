package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.ServerBean;

import java.util.ArrayList;

/**
 * 服务搜索结果: 服务名称和起价.
 */
public class SearchServe_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<ServerBean> list;

    public SearchServe_Adapter(Context context, ArrayList<ServerBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_serve, parent, false);
        }
        ServerBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_serve_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_serve_price)).setText(bean.getMin_price());
        return convertView;
    }
}
