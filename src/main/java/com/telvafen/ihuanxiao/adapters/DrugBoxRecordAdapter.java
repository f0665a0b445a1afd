/*
 * Fills rows of a medicine-box schedule. Unfinished items get a dot colored by status. Finished
 * items get a white dot, the next-dose icon and an early-taking button, which calls back through
 * OnAdvanceTakingMedicineListener with the item and its position. The drug name sits in two text
 * views, and tapping either one swaps which of them is visible.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.DrugBoxRecord;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.List;

public class DrugBoxRecordAdapter extends CommonAdapter<DrugBoxRecord.ListBean>{
    //小点
    final static int DRUG_BOX_GREEN_POINT = R.drawable.drug_box_green_point;
    final static int DRUG_BOX_ORANGE_POINT = R.drawable.drug_box_orange_point;
    final static int DRUG_BOX_RED_POINT = R.drawable.drug_box_red_point;
    final static int DRUG_BOX_WHITE_POINT = R.drawable.drug_box_white_point;
    public DrugBoxRecordAdapter(Context context, List<DrugBoxRecord.ListBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, final DrugBoxRecord.ListBean item,final int position) {
        View point = helper.getView(R.id.point);
        final ImageView ivNext = (ImageView) helper.getView(R.id.iv_next);
        TextView tvNext = (TextView) helper.getView(R.id.tv_next);
        TextView tvTakeMedicine = (TextView) helper.getView(R.id.tv_take_medicine);
        final TextView tvContent = (TextView) helper.getView(R.id.tv_content);
        final TextView tvContentMulti = (TextView) helper.getView(R.id.tv_content_multi);
        // Only finished equal to 0 takes this branch; any other value goes to the else branch.
        if (item.getFinished() == 0){
            ivNext.setVisibility(View.GONE);//下一次服药图标
            tvTakeMedicine.setVisibility(View.GONE);//提前服药
            // A status outside 1–3 shows a white dot.
            switch (item.getStatus()) {
                case 1: //正常
                    point.setBackgroundResource(DRUG_BOX_GREEN_POINT);
                    break;
                case 2: //超时
                    point.setBackgroundResource(DRUG_BOX_ORANGE_POINT);
                    break;
                case 3: //漏用
                    point.setBackgroundResource(DRUG_BOX_RED_POINT);
                    break;
                default:
                    point.setBackgroundResource(DRUG_BOX_WHITE_POINT);
                    break;
            }
        } else {
            ivNext.setVisibility(View.VISIBLE);//下一次服药图标
            tvTakeMedicine.setVisibility(View.VISIBLE);//提前服药
            point.setBackgroundResource(DRUG_BOX_WHITE_POINT);
            // Overrides the VISIBLE set just above, so the early-taking button shows only for
            // finished items that are not marked tomorrow.
            tvTakeMedicine.setVisibility(item.isTomorrow()? View.GONE:View.VISIBLE);//提前服药
        }
        // Applies in both branches: the next-dose label appears only for items marked tomorrow.
        tvNext.setVisibility(item.isTomorrow()?View.VISIBLE:View.GONE);//下一次服药
        helper.setText(R.id.tv_time,item.getSetTime());
        // An empty name is shown as the unknown-drug text in both views.
        tvContent.setText(item.getName().isEmpty()?"未知药品":item.getName());
        tvContentMulti.setText(item.getName().isEmpty()?"未知药品":item.getName());
        // The listener field is read at tap time, so setOnAdvanceTakingMedicineListener must be
        // called before this button can be tapped.
        tvTakeMedicine.setOnClickListener(new View.OnClickListener() { //提前服药
            @Override
            public void onClick(View view) {
                onAdvanceTakingMedicineListener.onAdvanceTakingMedicine(item,position);
            }
        });
        // The two name views work as a toggle: tapping the short one hides it and shows the
        // multi-line one, and tapping that one switches back.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvContent.setVisibility(View.GONE);
                tvContentMulti.setVisibility(View.VISIBLE);
            }
        });
        tvContentMulti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvContent.setVisibility(View.VISIBLE);
                tvContentMulti.setVisibility(View.GONE);
            }
        });
    }

    public static interface OnAdvanceTakingMedicineListener{
        public void onAdvanceTakingMedicine(DrugBoxRecord.ListBean item,int position);//提前服药
    }

    /**
     * Set only through setOnAdvanceTakingMedicineListener and null until then.
     */
    private OnAdvanceTakingMedicineListener onAdvanceTakingMedicineListener;

    public void setOnAdvanceTakingMedicineListener(OnAdvanceTakingMedicineListener onAdvanceTakingMedicineListener){
        this.onAdvanceTakingMedicineListener = onAdvanceTakingMedicineListener;
    }
}
