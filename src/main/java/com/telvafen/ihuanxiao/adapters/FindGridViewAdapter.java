/*
 * Binds a grid of ZuiXinBean.ListBean items. Each cell shows the item's category name as a label,
 * its title and a Glide-loaded thumbnail. The constructor adopts the caller's list directly, and
 * setData swaps in a new list and redraws.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torsatec.library.utils.MaDensityUtils;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.ZuiXinBean;

import java.util.ArrayList;
import java.util.List;

public class FindGridViewAdapter extends BaseAdapter {
    private List<ZuiXinBean.ListBean> mListBeans=new ArrayList<>();
    private Context context;
    public FindGridViewAdapter(Context context, List<ZuiXinBean.ListBean> dataBeanList) {
        this.context=context;

            // The given reference replaces the empty default list, so a null argument here makes
            // getCount throw.
            mListBeans=dataBeanList;


    }

    /**
     * A non-null list replaces the reference. On null the current list is cleared in place, which
     * also empties a list shared with the caller.
     */
    public void setData(List<ZuiXinBean.ListBean> data) {
        if (data!=null){
            mListBeans=data;
        }else{
            mListBeans.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListBeans.size();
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

        ViewHolder viewHolder =null;
        // 为view设置标签
        if (convertView==null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.find_gridview_item,parent,false);
            viewHolder = new ViewHolder();

            viewHolder.image=(ImageView) convertView.findViewById(R.id.image);
            viewHolder.tv_label=(TextView) convertView.findViewById(R.id.tv_label);
            viewHolder.info=(TextView) convertView.findViewById(R.id.info);
            convertView.setTag(viewHolder);

        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (viewHolder.tv_label.equals("")&&viewHolder.tv_label==null){
            viewHolder.tv_label.setWidth(50);
        }else {
            // Each item's getCategory() must be non-null for this to bind.
            viewHolder.tv_label.setText(mListBeans.get(position).getCategory().getName());

        }

        if (viewHolder.info.equals("")&&viewHolder.info==null){
            viewHolder.info.setWidth(165);
        }else {
            viewHolder.info.setBackground(null);
            viewHolder.info.setText(mListBeans.get(position).getTitle());
            // If the info view is at most 165 dp wide in pixels, the title is set again with a
            // trailing newline. getWidth() is 0 before layout, so freshly inflated cells always
            // take this branch.
            if (viewHolder.info.getWidth()<=MaDensityUtils.dp2px(context,165)){
                viewHolder.info.setText(mListBeans.get(position).getTitle()+"\n");

            }
        }


        // The same drawable serves as both placeholder and error image.
        Glide.with(context).load(mListBeans.get(position).getThumbnail()).placeholder(R.drawable.filial_text).error(R.drawable.filial_text) .into(viewHolder.image);


        return convertView;

    }

    /**
     * Holds the views found once per inflated cell.
     */
    class ViewHolder{
        ImageView image;
        TextView tv_label,info;
    }



}
