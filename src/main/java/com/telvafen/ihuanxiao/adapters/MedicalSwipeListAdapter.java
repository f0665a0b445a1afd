/*
 * Lists CareFiles.Medicine entries in a swipe-menu list and binds only each medicine's name into
 * tv_title. It reports a single view type, type 0 for every row, and keeps every row enabled so
 * rows can be clicked.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuView;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.CareFiles;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.List;

/***
 * 服用药物
 */
public class MedicalSwipeListAdapter extends CommonAdapter<CareFiles.Medicine> implements SwipeMenuView.OnSwipeItemClickListener {


    public MedicalSwipeListAdapter(Context context, List<CareFiles.Medicine> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }


    /**
     * One view type means every row shares the same pool of recycled views, matching the single
     * item layout passed to the constructor.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
    }

    @Override
    public void convert(ViewHolder helper, CareFiles.Medicine item, final int position) {

        // The text shown is item.getMedicine().
        helper.setText(R.id.tv_title, item.getMedicine());
    }

}
