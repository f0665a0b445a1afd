/*
 * Rows of the red-packet cash-out history. Account, date, time and amount are copied straight from
 * the bean's public fields.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.view.View;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.HongbaoTixianHistoryBean;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.ArrayList;

/**
 * 红包提现记录: 账号、日期、时间、金额；type为0(处理中)时显示处理中
 */
public class HongBaoCashHistoryAdapter extends CommonAdapter<HongbaoTixianHistoryBean> {

    public HongBaoCashHistoryAdapter(Context context, ArrayList<HongbaoTixianHistoryBean> list) {
        super(context, list, R.layout.item_hongbao_cash_history);
    }

    @Override
    public void convert(ViewHolder helper, HongbaoTixianHistoryBean bean, int position) {
        helper.setText(R.id.tv_account, bean.account);
        helper.setText(R.id.tv_date, bean.date);
        helper.setText(R.id.tv_time, bean.time);
        helper.setText(R.id.tv_money, bean.money);
        // Only type 0 shows the processing label; any other value, such as 1, hides it.
        helper.getView(R.id.tv_deal_ing).setVisibility(bean.type == 0 ? View.VISIBLE : View.GONE);
    }
}
