/*
 * Renders each MealListBean as a package card. Each card has an image loaded with Glide, a name, a
 * sales count, a price split into a large whole part and a smaller fraction, a struck-through
 * market price, and an activity banner. getView recycles rows through a holder kept in the tag and
 * sets every view on each bind, so no state carries over between reused rows. priceFormat formats
 * the price text after the "￥" sign is stripped.
 */
package com.telvafen.ihuanxiao.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.MealListBean;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;

import java.util.List;

public class MealListAdapter extends BaseAdapter {
    Context context;
    List<MealListBean> list;
    LayoutInflater inflater;

    public MealListAdapter(Context context, List<MealListBean> list) {
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_meallist_item, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            holder.ivHead = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tvPeoples = (TextView) convertView.findViewById(R.id.tv_buy_peoples);

            holder.tvHuodongDetails = (TextView) convertView.findViewById(R.id.tv_huodong_details);
            holder.layoutHuodong = (RelativeLayout) convertView.findViewById(R.id.rl2);
            holder.tvActivity = (TextView) convertView.findViewById(R.id.tv_activity);
            holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        final MealListBean server = list.get(position);

        // ORs the strike-through flag into the existing paint flags, so the market price appears
        // crossed out while other flags are kept.
        holder.textView.getPaint().setFlags(holder.textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The DIN-Medium.otf asset is loaded on every bind and used only for the price text.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "DIN-Medium.otf");
        // For "￥128.50" the text passed to priceFormat is "128.50".
        holder.tvMoney.setText(priceFormat(server.getTaocanPrice().replace("￥", "")));
        holder.tvMoney.setTypeface(typeFace);

        // Both null and the literal string "null" count as no summary; the text is then cleared,
        // so a recycled row shows nothing stale.
        if (server.getTaocanSummary() != null && !server.getTaocanSummary().equals("null")) {
            holder.tv_info.setText(server.getTaocanSummary());
        } else {
            holder.tv_info.setText("");
        }

        // Parses the market price without its "￥". A value such as "￥0.00" equals 0 and hides the
        // crossed-out price, and INVISIBLE keeps its space.
        if (Double.valueOf(server.getMarketPrice().replace("￥", "")) == 0) {
            holder.textView.setVisibility(View.INVISIBLE);
        } else {
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(server.getMarketPrice());
        }
        holder.tvPeoples.setText(server.getBuyCount());
        // This cast requires the context passed to the constructor to be an Activity.
        ButtonSelector.setCorner(((Activity) context), holder.tvActivity, 2, R.color.color_ff5a47);
        // The activity section is GONE unless the bean flags an activity; its summary gets the
        // same null and "null" check as the info text.
        if (server.isActivityStauts()) {
            holder.layoutHuodong.setVisibility(View.VISIBLE);
            holder.tvHuodongDetails.setText(server.getSummary() != null && !server.getSummary().equals("null") ? server.getSummary() : "");
        } else {
            holder.layoutHuodong.setVisibility(View.GONE);
        }
        // Shows the filial_text drawable when the photo fails to load.
        Glide.with(context).load(server.getAppPhoto()).error(R.drawable.filial_text).into(holder.ivHead);
        holder.tvName.setText(server.getName());
        return convertView;
    }

    private class ViewHolder {
        TextView textView;
        ImageView ivHead;
        TextView tvName;
        TextView tvMoney;
        TextView tvPeoples;
        TextView tvHuodongDetails;
        RelativeLayout layoutHuodong;
        TextView tvActivity;
        TextView tv_info;
    }

    /**
     * 设置字体大小
     * @param price
     * @return
     */
    private SpannableString priceFormat(String price) {
        // The price must contain a "." because every span boundary is its index. For "128.50" the
        // dot is at index 3, so "128" gets 20 dip and ".50" gets 14 dip, both in normal style.
        SpannableString spStr = new SpannableString(price);
        spStr.setSpan(new StyleSpan(Typeface.NORMAL), price.indexOf("."), price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new AbsoluteSizeSpan(14, true), price.indexOf("."), price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spStr.setSpan(new StyleSpan(Typeface.NORMAL), 0, price.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new AbsoluteSizeSpan(20, true), 0, price.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spStr;
    }

}
