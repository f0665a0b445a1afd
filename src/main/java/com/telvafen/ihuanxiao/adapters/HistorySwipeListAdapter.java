/*
 * Lists health status entries by name in a swipe-menu list. There is a single view type and every
 * row is enabled, and the swipe item click callback has an empty body.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuView;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.CareFiles;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.List;

public class HistorySwipeListAdapter extends CommonAdapter<CareFiles.HealthUserStatusList> implements SwipeMenuView.OnSwipeItemClickListener {


    public HistorySwipeListAdapter(Context context, List<CareFiles.HealthUserStatusList> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {

    }

    @Override
    public int getItemViewType(int position) {
        // With one view type, all rows share a layout and recycle interchangeably.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }



    @Override
    public void convert(ViewHolder helper, CareFiles.HealthUserStatusList item, int position) {

        // Only the entry's name is bound to the row.
        helper.setText(R.id.tv_title, item.getName());


    }

}
