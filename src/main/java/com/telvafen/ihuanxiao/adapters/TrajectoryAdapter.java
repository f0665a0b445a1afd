/*
 * Fills each trajectory row with the item's sort number, address and time, converting the sort
 * value to a String by concatenation with "".
 */
package com.telvafen.ihuanxiao.adapters;

import android.app.Activity;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.LocationTrajectroy;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.List;

public class TrajectoryAdapter extends CommonAdapter<LocationTrajectroy.AddressListBean> {

    public TrajectoryAdapter(Activity context, List<LocationTrajectroy.AddressListBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, LocationTrajectroy.AddressListBean item, int position) {
        helper.setText(R.id.tv_sort, item.getSort()+"");
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_time, item.getTime());
    }
}
