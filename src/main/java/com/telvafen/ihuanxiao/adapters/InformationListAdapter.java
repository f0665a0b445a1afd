/*
 * News rows with title, summary and a Glide-loaded thumbnail; the filial_text drawable is both the
 * placeholder and the error image. A divider separates rows but is hidden on the last one.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.NewsBean;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.List;

/**
 * 资讯列表：标题、摘要、缩略图；type 为 2 时（单一分类的列表）不显示分类标签
 */
public class InformationListAdapter extends CommonAdapter<NewsBean.ListBean> {
    /**
     * Set once in the constructor: 2 hides tv_label, any other value shows it.
     */
    private int type;

    public InformationListAdapter(Context context, List<NewsBean.ListBean> list, int type) {
        super(context, list, R.layout.informationlist_item);
        this.type = type;
    }

    public void setData(List<NewsBean.ListBean> data) {
        mDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder helper, NewsBean.ListBean item, int position) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.info, item.getSummary());
        helper.getView(R.id.tv_label).setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        // Example: with 5 items, only position 4 loses its divider.
        helper.getView(R.id.v_line).setVisibility(position == mDatas.size() - 1 ? View.GONE : View.VISIBLE);
        Glide.with(mContext).load(item.getThumbnail()).placeholder(R.drawable.filial_text).error(R.drawable.filial_text).into((ImageView) helper.getView(R.id.image));
    }
}
