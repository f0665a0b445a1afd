/*
 * Renders one row per weekly or monthly health report. The constructor's type picks the icon and
 * the name prefix for every row, and convert fills one row from a WeekMonthReportBean.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.WeekMonthReportBean;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.ArrayList;

/**
 * 健康周报/月报列表, type 1 周报, 2 月报
 */
public class WeekMonthReportAdapter extends CommonAdapter<WeekMonthReportBean> {
    /**
     * Fixed for the adapter's lifetime. 1 selects the weekly icon and prefix; any other value
     * selects the monthly ones.
     */
    private int type;

    public WeekMonthReportAdapter(Context context, ArrayList<WeekMonthReportBean> list, int type) {
        super(context, list, R.layout.adapter_weekmonthreport);
        this.type = type;
    }

    @Override
    public void convert(ViewHolder helper, WeekMonthReportBean item, int position) {
        helper.setImageResource(R.id.iv_report_type, type == 1
                ? R.mipmap.message_jiankangbaogao_healthweekly : R.mipmap.message_jiankangbaogao_healthmonthly);
        helper.setText(R.id.tv_report_name, (type == 1 ? "健康周报 " : "健康月报 ") + item.getHealthReportName());
    }
}
