/*
 * Base for ListView adapters that use one row layout. getView gets a ViewHolder for the row from
 * ViewHolder.get, passes it to the subclass's convert together with the item at that position, and
 * returns the holder's convert view. mDatas is held by reference, so a subclass that changes it
 * must call notifyDataSetChanged itself.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.List;

/**
 * 单一行布局的通用列表适配器, 子类只需实现 convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing instead of failing; getItem
        // still indexes mDatas directly.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewHolder helper, T item, int position);
}
