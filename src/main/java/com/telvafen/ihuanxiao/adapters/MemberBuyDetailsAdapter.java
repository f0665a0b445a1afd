/*
 * Lists at most five member-card records, each with its time, an optional balance line, and a
 * signed, coloured amount chosen by the record type. Recharge and refund rows show a plus sign in
 * one colour, while consume rows show a minus sign in another.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.view.View;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.MemberCardDetails;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.List;

public class MemberBuyDetailsAdapter extends CommonAdapter<MemberCardDetails.Details>{
     /**
      * When true, each row shows the card balance after a yuan sign; the flag is read at bind
      * time.
      */
     boolean which;

    public void setWhich(boolean which) {
        this.which = which;
    }

    public MemberBuyDetailsAdapter(Context context, List<MemberCardDetails.Details> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, MemberCardDetails.Details item, int position) {
        helper.setText(R.id.tv_time,item.getRechargeTime());
        if (which ){
            helper.getView(R.id.ll_balance).setVisibility(View.VISIBLE);
            helper.setText(R.id.txv_balance,
                    "￥" + item.getCardMoney());
        }else {
            helper.getView(R.id.ll_balance).setVisibility(View.GONE);
        }
        // Only recharge rows prefix the type text; types other than these three leave the type
        // text, amount and colour unset by this bind.
        switch (item.getType()){
            case "recharge":
                helper.setText(R.id.tv_rechargeType, "成功充值-" +  item.getRechargeType());
                helper.setTextColor(R.id.tv_price,mContext.getResources().getColor(R.color.lqj_red));
                helper.setText(R.id.tv_price,
                        "+" + item.getMemberCardMoney());
                break;
            case "consume":
                helper.setText(R.id.tv_rechargeType,   item.getRechargeType());
                helper.setTextColor(R.id.tv_price,mContext.getResources().getColor(R.color.vordiplom_2));
                helper.setText(R.id.tv_price,
                        "-"+ item.getMemberCardMoney());
                break;
            case "refund":
                helper.setText(R.id.tv_rechargeType,   item.getRechargeType());
                helper.setTextColor(R.id.tv_price,mContext.getResources().getColor(R.color.lqj_red));
                helper.setText(R.id.tv_price,
                        "+" + item.getMemberCardMoney());

                break;
        }
    }



    /**
     * Caps the row count at five: 3 records show 3 rows, and 8 records show only the first 5.
     */
    @Override
    public int getCount() {
        return mDatas.size() <= 5 ? mDatas.size() : 5;
    }
}
