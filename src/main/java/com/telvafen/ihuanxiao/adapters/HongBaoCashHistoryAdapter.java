package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.HongbaoTixianHistoryBean;

import java.util.ArrayList;

/**
 * 红包提现记录: 账号、日期、时间、金额；type为0(处理中)时显示处理中
 */
public class HongBaoCashHistoryAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HongbaoTixianHistoryBean> list;

    public HongBaoCashHistoryAdapter(Context context, ArrayList<HongbaoTixianHistoryBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HongbaoTixianHistoryBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hongbao_cash_history, parent, false);
        }
        HongbaoTixianHistoryBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_account)).setText(bean.account);
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(bean.date);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.time);
        ((TextView) convertView.findViewById(R.id.tv_money)).setText(bean.money);
        convertView.findViewById(R.id.tv_deal_ing).setVisibility(bean.type == 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
