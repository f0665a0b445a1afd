/*
 * Binds medication reminder rows that are grouped by day. Each row shows its time and, through
 * needTitle, a date header only when its formatted day label differs from the previous item's.
 * addView then fills a nested LinearLayout with one inflated row per drug. Headers appear at every
 * change between neighbours, so the list must already be ordered by day for each day to get a
 * single header.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsatec.library.utils.MaDensityUtils;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.bean.SurplusRemindEntity;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.List;

public class SurplusRemindAdapter extends CommonAdapter<SurplusRemindEntity.RemindDetail> {

    /**
     * Kept for inflating drug rows and for dp-to-px conversion in addView.
     */
    Context context;
    public SurplusRemindAdapter(Context context, List<SurplusRemindEntity.RemindDetail> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder helper, SurplusRemindEntity.RemindDetail item, int position) {
        // getDay() is parsed with the "yyyy-MM-dd" pattern, and "星期" in the result is replaced by
        // "周" before the label is wrapped in parentheses.
        String weekNumber = MaDateUtil.getWeekNumber(item.getDay(), "yyyy-MM-dd").replace("星期","周");
        weekNumber = "(" + weekNumber + ")";
        helper.setText(R.id.tv_time, item.getTime());
        helper.getView(R.id.tv_time).setPadding(MaDensityUtils.dp2px(context,10),0,0,0);
        // Show the date header only when the day differs from the previous item
        if (needTitle(position)) {
            // " 00:00:00" is appended because getStringByFormat here is given a full date-time
            // string, from which only month and day are formatted.
            helper.setText(R.id.tv_data, MaDateUtil.getStringByFormat(item.getDay() + " 00:00:00", "MM月dd日") + " " + weekNumber);
            helper.getView(R.id.tv_data).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_data).setVisibility(View.GONE);
        }

        // With an empty drug list addView is skipped, and ll_medicion_details is cleared instead.
        if (item.getDrugList().size() > 0) {
            addView(helper, item);
        } else {
            ((LinearLayout) helper.getView(R.id.ll_medicion_details)).removeAllViews();
        }

    }

    /**
     * Clears the container first so that rebinding these views does not stack the previous item's
     * drug rows under this item's.
     */
    private void addView(ViewHolder helper, SurplusRemindEntity.RemindDetail item) {
        ((LinearLayout) helper.getView(R.id.ll_medicion_details)).removeAllViews();

        for (int j = 0; j < item.getDrugList().size(); j++) {
            // Inflating with a null parent drops the root's layout_ attributes, so each row gets
            // default LinearLayout params when added.
            LinearLayout infoView1 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_layout_surplusremind, null);
            TextView tv_medicine_name = infoView1.findViewById(R.id.tv_medicine_name);
            TextView tv_medicine_count = infoView1.findViewById(R.id.tv_medicine_count);
            LinearLayout ll_medicion = infoView1.findViewById(R.id.ll_medicion);
            // An empty name makes both fields show placeholder text, and the count is not
            // displayed.
            if (item.getDrugList().get(j).getName().equals("")) {
                tv_medicine_name.setText("未知药品");
                tv_medicine_count.setText("未知数量");
            } else {
                tv_medicine_name.setText(item.getDrugList().get(j).getName()+"");
                tv_medicine_count.setText("x" + item.getDrugList().get(j).getCount());
            }
            // Every drug row gets 21dp top padding, and only the last one also gets 21dp bottom
            // padding. With 3 drugs, j = 2 gets both.
            if (j == item.getDrugList().size() - 1) {
                ll_medicion.setPadding(0, MaDensityUtils.dp2px(context, 21), 0, MaDensityUtils.dp2px(context, 21));
            }else{
                ll_medicion.setPadding(0, MaDensityUtils.dp2px(context, 21), 0, 0);

            }

            ((LinearLayout) helper.getView(R.id.ll_medicion_details)).addView(infoView1);
        }

    }

    /**
     * Position 0 always gets a header. Any later position gets one only when its full label
     * (month, day and weekday) differs from that of the item directly before it.
     */
    private boolean needTitle(int position) {
        if (position == 0) {
            return true;
        }
        if (position < 0) {
            return false;
        }
        SurplusRemindEntity.RemindDetail currentEntity = getItem(position);

        SurplusRemindEntity.RemindDetail previousEntity = getItem(position - 1);

        String weekNumber = MaDateUtil.getWeekNumber(currentEntity.getDay(), "yyyy-MM-dd").replace("星期","周");
        String weekNumber1 = MaDateUtil.getWeekNumber(previousEntity.getDay(), "yyyy-MM-dd").replace("星期","周");
        weekNumber = "(" + weekNumber + ")";
        weekNumber1="("+weekNumber1+")";
        if (currentEntity == null || previousEntity == null) {
            return false;
        }

        String data1 = MaDateUtil.getStringByFormat(currentEntity.getDay() + " 00:00:00", "MM月dd日") + " " + weekNumber;
        String data2 = MaDateUtil.getStringByFormat(previousEntity.getDay() + " 00:00:00", "MM月dd日") + " " + weekNumber1;

        if (data2 == null || data1 == null) {
            return false;
        }
        // Equal labels mean the same day as the previous row, so the header is hidden.
        return !data1.equals(data2);


    }
}
