/*
 * Fills each discount row with the discount title and a type label chosen from the item's unit
 * code.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.Recharge;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.List;

/**
 * 功能:优惠列表适配器
 */
public class DiscountAdapter extends CommonAdapter<Recharge.DiscountInfo> {

    public DiscountAdapter(Context context, List<Recharge.DiscountInfo> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, Recharge.DiscountInfo item, int position) {
        helper.setText(R.id.tv_title, item.getDisount());
        // Only the unit codes yuan and baifen set a label; any other unit leaves tv_discountType
        // unchanged.
        if(item.getUnit().equals("yuan")){
            helper.setText(R.id.tv_discountType,"优惠");
        }else if(item.getUnit().equals("baifen")){
            helper.setText(R.id.tv_discountType,"打折");
        }
    }
}
