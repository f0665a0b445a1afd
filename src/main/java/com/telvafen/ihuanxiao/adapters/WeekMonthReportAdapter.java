package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.WeekMonthReportBean;

import java.util.ArrayList;

/**
 * 健康周报/月报列表, type 1 周报, 2 月报
 */
public class WeekMonthReportAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<WeekMonthReportBean> list;
    private int type;

    public WeekMonthReportAdapter(Context context, ArrayList<WeekMonthReportBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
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
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_weekmonthreport, parent, false);
        }
        ((ImageView) view.findViewById(R.id.iv_report_type)).setImageResource(type == 1
                ? R.mipmap.message_jiankangbaogao_healthweekly : R.mipmap.message_jiankangbaogao_healthmonthly);
        ((TextView) view.findViewById(R.id.tv_report_name)).setText((type == 1 ? "健康周报 " : "健康月报 ")
                + list.get(position).getHealthReportName());
        return view;
    }
}
