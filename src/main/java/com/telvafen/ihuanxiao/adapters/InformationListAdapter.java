package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.NewsBean;

import java.util.List;

/**
 * 资讯列表：标题、摘要、缩略图；type 为 2 时（单一分类的列表）不显示分类标签
 */
public class InformationListAdapter extends BaseAdapter {
    private Context context;
    private List<NewsBean.ListBean> mListBeans;
    private int type;

    public InformationListAdapter(Context context, List<NewsBean.ListBean> list, int type) {
        this.context = context;
        this.mListBeans = list;
        this.type = type;
    }

    public void setData(List<NewsBean.ListBean> data) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.informationlist_item, parent, false);
        }
        NewsBean.ListBean item = mListBeans.get(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.info)).setText(item.getSummary());
        convertView.findViewById(R.id.tv_label).setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        convertView.findViewById(R.id.v_line).setVisibility(position == mListBeans.size() - 1 ? View.GONE : View.VISIBLE);
        Glide.with(context).load(item.getThumbnail()).placeholder(R.drawable.filial_text).error(R.drawable.filial_text).into((ImageView) convertView.findViewById(R.id.image));
        return convertView;
    }
}
