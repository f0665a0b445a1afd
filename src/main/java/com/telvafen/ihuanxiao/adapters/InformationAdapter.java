package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.InformationBean;

import java.util.List;

/**
 * 健康资讯分类：每格显示一个分类名称
 */
public class InformationAdapter extends BaseAdapter {
    private Context context;
    private List<InformationBean.ListBean> mListBeans;

    public InformationAdapter(Context context, List<InformationBean.ListBean> list) {
        this.context = context;
        this.mListBeans = list;
    }

    public void setData(List<InformationBean.ListBean> data) {
        mListBeans = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListBeans == null ? 0 : mListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_information, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(mListBeans.get(position).getName());
        return convertView;
    }
}
