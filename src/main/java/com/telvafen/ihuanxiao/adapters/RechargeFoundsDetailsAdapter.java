/*
 * Shows member-card money history rows. Each row has a time, a description and a signed, colored
 * amount that depend on the entry type, plus an optional running card balance. Views are recycled
 * through a private ViewHolder kept as the row's tag. The intoState flag is fixed at construction
 * and hides the balance column when true.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.MemberCardDetails;

import java.util.ArrayList;

public class RechargeFoundsDetailsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MemberCardDetails.Details> list ;
    /**
     * When true, every row hides the balance area; when false, each row shows the card balance
     * after that entry.
     */
    private boolean intoState;

    public RechargeFoundsDetailsAdapter(Context context, ArrayList<MemberCardDetails.Details> list, boolean intoState) {
        this.context = context;
        this.list = list;
        this.intoState = intoState;
    }

    @Override
    public int getCount() {
        // The list passed in must be non-null, because getCount and getView read it directly.
        return list.size();
    }

    @Override
    public MemberCardDetails.Details getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Views are inflated and looked up only once per new row; the holder stored in the tag
        // spares later calls the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the item layout's root layout parameters are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_money_list, null);
            holder.ll_balance = (LinearLayout) convertView.findViewById(R.id.ll_balance);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_rechargeType = (TextView) convertView.findViewById(R.id.tv_rechargeType);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.txv_balance = (TextView) convertView.findViewById(R.id.txv_balance);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MemberCardDetails.Details bean = list.get(position);
        holder.tv_time.setText(bean.getRechargeTime());
        //recharge充值，consume消费，refund退款
        switch ( bean.getType()) {
            case "recharge":
                holder.tv_rechargeType.setText("成功充值-" + bean.getRechargeType());
                holder.tv_price.setTextColor(context.getResources().getColor(R.color.lqj_red));
                holder.tv_price.setText("+" + bean.getMemberCardMoney());
                break;
            case "consume":
                holder.tv_rechargeType.setText( bean.getRechargeType());
                holder.tv_price.setTextColor(context.getResources().getColor(R.color.vordiplom_2));
                holder.tv_price.setText("-" + bean.getMemberCardMoney());
                break;
            case "refund":
                holder.tv_rechargeType.setText( bean.getRechargeType());
                holder.tv_price.setTextColor(context.getResources().getColor(R.color.lqj_red));
                holder.tv_price.setText( "+" + bean.getMemberCardMoney());
                break;
        }
        // Both branches set visibility, so a recycled row always matches the adapter-wide flag,
        // and the balance is prefixed with the yuan sign.
        if (intoState) {
            holder.ll_balance.setVisibility(View.GONE);
        } else {
            holder.ll_balance.setVisibility(View.VISIBLE);
            holder.txv_balance.setText("￥" + bean.getCardMoney());
        }
        return convertView;
    }

    private class ViewHolder {
        LinearLayout ll_balance;
        TextView tv_time;
        TextView tv_rechargeType;
        TextView tv_price;
        TextView txv_balance;
    }
}
