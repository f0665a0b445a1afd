/*
 * Fills rows of a monthly medicine-box record. Each item's status picks a colored dot and a count
 * sentence, and the date is shown as given.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.DrugBoxMonthRecord;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.List;

public class DrugBoxMonthRecordAdapter extends CommonAdapter<DrugBoxMonthRecord.ListBean> {
    //小点
    private final static int DRUG_BOX_GREEN_POINT = R.drawable.drug_box_green_point;
    private final static int DRUG_BOX_ORANGE_POINT = R.drawable.drug_box_orange_point;
    private final static int DRUG_BOX_RED_POINT = R.drawable.drug_box_red_point;
    private final static int DRUG_BOX_WHITE_POINT = R.drawable.drug_box_white_point;

    public DrugBoxMonthRecordAdapter(Context context, List<DrugBoxMonthRecord.ListBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, DrugBoxMonthRecord.ListBean item, int position) {
        View point = helper.getView(R.id.point);
        final TextView tvContent = (TextView) helper.getView(R.id.tv_content);
        // Statuses 1, 2 and 3 choose the green, orange and red dots and put the item's size after
        // the status phrase; for example, status 2 with size 3 shows the overdue phrase followed
        // by 3次. Any other status shows a white dot and the error text, without the count.
        switch (item.getStatus()) {
            case 1: //正常
                point.setBackgroundResource(DRUG_BOX_GREEN_POINT);
                tvContent.setText("按时服药"+item.getSize()+"次");
                break;
            case 2: //超时服药
                point.setBackgroundResource(DRUG_BOX_ORANGE_POINT);
                tvContent.setText("超时服药"+item.getSize()+"次");
                break;
            case 3: //漏用
                point.setBackgroundResource(DRUG_BOX_RED_POINT);
                tvContent.setText("漏用服药"+item.getSize()+"次");
                break;
            default://错误数据 未知
                point.setBackgroundResource(DRUG_BOX_WHITE_POINT);
                tvContent.setText("错误数据");
                break;
        }
        // The date is set for every status, including the error case.
        helper.setText(R.id.tv_date,item.getDate());
    }
}
