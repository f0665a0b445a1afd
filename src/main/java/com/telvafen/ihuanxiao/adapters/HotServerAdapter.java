/*
 * Binds a grid of service items, each showing a name, a formatted price and an icon. Data arrives
 * only through setData, which installs the list and redraws. The price shown depends on the global
 * PgyApplication.userInfo: min_price when getBoughtProduct() is true, otherwise minCountPrice.
 * Either one has "￥" removed and is split at "." into a 14 dp whole part and an 11 dp fraction by
 * priceFormat.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.HotServerBean;

import java.util.ArrayList;
import java.util.List;

public class HotServerAdapter extends BaseAdapter {
    private List<HotServerBean.ServeListBean>mServeListBeans= new ArrayList<>();
    private Context context;

    /**
     * The list argument is not stored, so the adapter shows its own empty list until setData is
     * called.
     */
    public HotServerAdapter(Context context, List<HotServerBean.ServeListBean> mServeListBeans) {
        this.context=context;
    }

    /**
     * A non-null list replaces the reference; on null the current list is cleared in place. Either
     * way the grid is redrawn.
     */
    public void setData(List<HotServerBean.ServeListBean> data) {
       if (data!=null){
           mServeListBeans=data;
       }else {
           mServeListBeans.clear();
       }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mServeListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mServeListBeans.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.filial_gridview_item,parent,false);
            viewHolder = new ViewHolder();

            viewHolder.image=(ImageView) convertView.findViewById(R.id.image);
            viewHolder.tv_label=(TextView) convertView.findViewById(R.id.tv_label);
            viewHolder.info=(TextView) convertView.findViewById(R.id.info);
            convertView.setTag(viewHolder);

        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (viewHolder.tv_label.equals("")&&viewHolder.tv_label==null){
            viewHolder.tv_label.setWidth(100);
        }else {
            viewHolder.tv_label.setBackground(null);

            // The typeface is created from the asset on each bind, so DIN-Medium.otf must exist in
            // assets or this throws.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "DIN-Medium.otf");

            // PgyApplication.userInfo and its entity must already be set when rows are bound.
            if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
                // A price of "￥12.50" becomes "12.50" before formatting, then displays as "12" at
                // 14 dp and ".50" at 11 dp.
                viewHolder.tv_label.setText(priceFormat(mServeListBeans.get(position).getMin_price().replace("￥","")));

                viewHolder.tv_label.setTypeface(typeface);

                if (mServeListBeans.get(position).getMin_price() != null || !mServeListBeans.get(position).getMin_price().equals("")) {
                    viewHolder.tv_label.setBackground(null);
                }
            } else {
                viewHolder.tv_label.setText(priceFormat(mServeListBeans.get(position).getMinCountPrice().replace("￥","")));

                viewHolder.tv_label.setTypeface(typeface);

                if (mServeListBeans.get(position).getMin_price() != null && !mServeListBeans.get(position).getMin_price().equals("")) {
                    viewHolder.tv_label.setBackground(null);
                }
            }


        }



        if (!viewHolder.info.equals("")||viewHolder.info!=null){
            viewHolder.info.setBackground(null);
            // Sets the service name as the info text after clearing its background.
            viewHolder.info.setText(mServeListBeans.get(position).getName());

        }


        // The same drawable serves as both placeholder and error image while the full icon URL
        // loads.
        Glide.with(context).load(mServeListBeans.get(position).getFullIcon()).placeholder(R.drawable.filial_text).error(R.drawable.filial_text) .into(viewHolder.image);


        return convertView;
    }

    class ViewHolder{
        ImageView image;
        TextView tv_label,info;
    }

    /**
     * Splits the price at its first ".": "12.50" gives "12" at 14 dp and ".50" at 11 dp, both in
     * normal style (AbsoluteSizeSpan with true means dp). A price with no "." makes indexOf return
     * -1 and setSpan throw IndexOutOfBoundsException, so every price must contain a dot.
     */
    private SpannableString priceFormat(String price) {
        //设置字体大小
        SpannableString spStr = new SpannableString(price);
        spStr.setSpan(new StyleSpan(Typeface.NORMAL), price.indexOf("."), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new AbsoluteSizeSpan(11, true), price.indexOf("."), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        spStr.setSpan(new StyleSpan(Typeface.NORMAL), 0, price.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new AbsoluteSizeSpan(14, true), 0, price.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spStr;
    }



}
