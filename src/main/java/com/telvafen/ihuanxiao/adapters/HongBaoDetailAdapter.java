/*
 * Lists HongBaoDetailBean records in a ListView, showing each record's title, time and amount.
 * getView reuses recycled rows through a tagged ViewHolder. The bean's type field decides the sign
 * shown, the text colour, and whether tvDealIng is visible. getItem and getItemId return the bean
 * and the position directly.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.HongBaoDetailBean;

import java.util.ArrayList;

public class HongBaoDetailAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HongBaoDetailBean> list;

    /**
     * Keeps the caller's list reference, so changes to that list are what the next getView reads.
     */
    public HongBaoDetailAdapter(Context context, ArrayList<HongBaoDetailBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HongBaoDetailBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder holder = null;

        // Child views are looked up only when a row is first inflated; recycled rows take the
        // holder from their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.red_packets_detail_item, null);
            holder.tvTitleName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvDealIng = (TextView) convertView.findViewById(R.id.tv_deal_ing);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvPlus = (TextView) convertView.findViewById(R.id.tv_plus);
            holder.tvFuhao = (TextView) convertView.findViewById(R.id.tv_fuhao);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //数据项赋值
        HongBaoDetailBean bean = list.get(position);
        holder.tvTitleName.setText(bean.title);
        holder.tvDate.setText(bean.recordTime);
        // money2 is shown as given. The sign and colours are chosen by type below.
        holder.tvMoney.setText(bean.money2);
        // Type 1 shows "+" in fenhong and hides tvDealIng. Type -1 shows "-" in qingse and hides
        // it. Type 0 matches -1 but shows tvDealIng. Any other type leaves the sign, colours and
        // visibility a recycled row already had.
        if (bean.type == 1) {
            holder.tvPlus.setText("+");
            holder.tvPlus.setTextColor(context.getResources().getColor(R.color.fenhong));
            holder.tvFuhao.setTextColor(context.getResources().getColor(R.color.fenhong));
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.fenhong));
            holder.tvDealIng.setVisibility(View.GONE);
        } else if(bean.type == -1){
            holder.tvPlus.setText("-");
            holder.tvPlus.setTextColor(context.getResources().getColor(R.color.qingse));
            holder.tvFuhao.setTextColor(context.getResources().getColor(R.color.qingse));
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.qingse));
            holder.tvDealIng.setVisibility(View.GONE);
        }else if (bean.type == 0) {
            holder.tvPlus.setText("-");
            holder.tvPlus.setTextColor(context.getResources().getColor(R.color.qingse));
            holder.tvFuhao.setTextColor(context.getResources().getColor(R.color.qingse));
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.qingse));
            holder.tvDealIng.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Holds the six views found once per inflated row.
     */
    private class ViewHolder {
        TextView tvTitleName;
        TextView tvDealIng;
        TextView tvDate;
        TextView tvPlus;
        TextView tvFuhao;
        TextView tvMoney;
    }

}
