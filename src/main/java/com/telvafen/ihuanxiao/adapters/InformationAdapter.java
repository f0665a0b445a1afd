/*
 * Grid cells that each show one category name. setData swaps in a new list reference and
 * refreshes, so later edits to the previous list no longer reach the grid.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.InformationBean;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.List;

/**
 * 健康资讯分类：每格显示一个分类名称
 */
public class InformationAdapter extends CommonAdapter<InformationBean.ListBean> {

    public InformationAdapter(Context context, List<InformationBean.ListBean> list) {
        super(context, list, R.layout.item_information);
    }

    public void setData(List<InformationBean.ListBean> data) {
        mDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder helper, InformationBean.ListBean item, int position) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
