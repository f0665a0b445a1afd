/*
 * Lists the payment channels offered for recharging. Each row shows a title and tip built from the
 * channel name, an icon chosen by channel code, and a radio image reflecting the item's check
 * flag. getCheckPayment and getCheckPaymentId scan the rows in order and report the code or id of
 * the first checked channel.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.Recharge;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.List;

/**
 * Description : 充值列表适配器
 */
public class PaymentMethodAdapter extends CommonAdapter<Recharge.PayType> {
    public PaymentMethodAdapter(Context context, List<Recharge.PayType> mDatas,
                                int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, Recharge.PayType item, int position) {
        // The last two characters of the name are dropped before the suffix is added, so a
        // four-character name keeps only its first two. Names shorter than two characters make
        // substring throw.
        helper.setText(R.id.tv_title, item.getName().substring(0, item.getName().length() - 2) + "充值");
        helper.setText(R.id.tv_tips, item.getName().substring(0, item.getName().length() - 2) + "平台在线充值");
        // Only the "zhifubao" and "weixin" codes set an icon.
        switch (item.getCode()) {
            case "zhifubao":
                helper.setImageResource(R.id.icon_alipay, R.mipmap.orderconfirm_zhifubaoicon);
                break;
            case "weixin":
                helper.setImageResource(R.id.icon_alipay, R.mipmap.orderconfirm_weixinicon);
                break;
        }
        if (item.isCheck())
            helper.setImageResource(R.id.iv_alipay, R.mipmap.listradio_s);
        else
            helper.setImageResource(R.id.iv_alipay, R.mipmap.listradio_n);

    }

    /**
     * Returns the code of the first checked item, or null when nothing is checked.
     */
    public String getCheckPayment() {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).isCheck()) {
                return getItem(i).getCode();
            }
        }
        return null;
    }

    /**
     * Same scan as getCheckPayment, but yields the id, with -1 meaning no channel is checked.
     */
    public long getCheckPaymentId() {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).isCheck()) {
                return getItem(i).getId();
            }
        }
        return -1;
    }

}
