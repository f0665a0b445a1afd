/*
 * Shows one page of a paged grid of service categories. With page index mIndex and page size
 * mPagerSize, position p in this adapter maps to element mIndex*mPagerSize+p of the shared list.
 * getCount, getItem, getItemId and getView all use that mapping, so each page's adapter sees only
 * its own slice. Each cell shows a category name and an icon loaded with Glide.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.CircleImageView;
import com.telvafen.ihuanxiao.bean.ServiceClassifyEntiy;

import java.util.List;

public class FilialGridViewAdapter extends BaseAdapter {
    private Context context;
   List<ServiceClassifyEntiy> serviceList;

    private int mIndex;// 页数下标，表示第几页，从0开始
    /**
     * Items per page. Together with mIndex it fixes where this page's slice starts:
     * mIndex*mPagerSize.
     */
    private int mPagerSize;

    public FilialGridViewAdapter(Context context, List<ServiceClassifyEntiy> serviceList, int mIndex, int mPagerSize) {
        this.context = context;
        this.serviceList = serviceList;
        this.mIndex = mIndex;
        this.mPagerSize = mPagerSize;
    }

    /**
     * Both paging fields stay 0 here. getCount then gives size - 0 when the list is empty and 0
     * otherwise, so it returns 0 either way.
     */
    public FilialGridViewAdapter(Context context, List<ServiceClassifyEntiy> serviceList) {
        this.context = context;
        this.serviceList = serviceList;
    }

    /**
     * A non-null list replaces the reference. On null the current list is cleared in place, which
     * also empties it for anyone else holding the same list.
     */
    public void setData(List<ServiceClassifyEntiy> data) {
        if (data!=null){
            serviceList=data;
        }else {
            serviceList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Worked example with 10 items and a page size of 8. Page 0: 10 > 8, so it returns 8. Page 1:
     * 10 <= 16, so it returns 10 - 8 = 2.
     */
    @Override
    public int getCount() {
        // Number of items on the current page
        return serviceList.size()<=(mIndex+1)*mPagerSize? serviceList.size()-mIndex*mPagerSize:mPagerSize;
    }

    @Override
    public ServiceClassifyEntiy getItem(int arg0) {
        // Same slice mapping as getCount: position 2 on page 1 with a page size of 8 reads element
        // 10.
        return serviceList.get(mIndex*mPagerSize+arg0);
    }

    @Override
    public long getItemId(int arg0) {
        //mIndex*mPagerSize+arg0获取数据的角标
        return mIndex*mPagerSize+arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder   holder;
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_view, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_name);
            holder.iv_nul = (CircleImageView) convertView.findViewById(R.id.item_image);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The absolute index into serviceList, used for both the name and the icon of this cell.
        int pos = mIndex*mPagerSize+position;
        if (holder.tv_name.equals("") && holder.tv_name==null) {
            holder.tv_name.setWidth(60);
        }else {
            holder.tv_name.setBackground(null);
            // Concatenating with "" turns a null name into the text "null" instead of throwing.
            holder.tv_name.setText(""+ serviceList.get(pos).getName());

        }

        // Two category names, matched on the text just set, get bundled icons; any other name
        // loads getIcon(). Every load falls back to R.drawable.circle on error.
        if ( holder.tv_name.getText().equals("会员卡")){
            Glide.with(context).load(R.mipmap.icon_store_hyk).error(R.drawable.circle).into(holder.iv_nul);
        }else if (holder.tv_name.getText().equals("体征遥测")){
            Glide.with(context).load(R.mipmap.icon_store_tzyc).error(R.drawable.circle).into(holder.iv_nul);
        }else{
            Glide.with(context).load( serviceList.get(pos).getIcon()).error(R.drawable.circle).into(holder.iv_nul);

        }

        return convertView;
    }

    /**
     * Holds the views found once per inflated cell.
     */
    static class ViewHolder {
        private CircleImageView iv_nul;
        private TextView tv_name;
        private RelativeLayout rl_relati;

    }
}
