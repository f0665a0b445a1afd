/*
 * Renders finished orders grouped by service day. A row shows a date header when its serve day
 * differs from the previous row's, and hides its divider when the next row starts a new day or
 * when it is the last row. The adapter keeps its own list reference, mData, and overrides getCount
 * and getItem to read it, so setData alone decides what is shown after construction. needTitle and
 * isMove compare neighbouring items through getItem, which returns null outside the list.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.view.View;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.Utils.StringUtils;
import com.telvafen.ihuanxiao.bean.OrderNotCompletedEntity;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.List;

/**
 * 功能描述：已完成订单列表适配器
 */
public class OrderCompletedAdapter extends CommonAdapter<OrderNotCompletedEntity.FinshList> {

    public OrderCompletedAdapter(Context context, List<OrderNotCompletedEntity.FinshList> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        mContext = context;
        mData = mDatas;
    }

    private Context mContext;
    /**
     * At first this is the very list object passed to the constructor, not a copy.
     */
    private List<OrderNotCompletedEntity.FinshList> mData;//item数据

    /**
     * A non-null list replaces the reference. A null argument clears the current list in place,
     * which also empties the caller's original list while mData still points to it.
     */
    public void setData(List<OrderNotCompletedEntity.FinshList> data) {
        if (data != null)
            mData = data;
        else
            mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder helper, OrderNotCompletedEntity.FinshList item, int position) {
        // Three status codes count as finished service. For these, the finish time's HH:mm part is
        // followed by the completion text, or the text is shown alone when no finish time exists.
        // substring(11, 16) expects the yyyy-MM-dd HH:mm:ss shape, where characters 11 to 15 are
        // the hour and minute.
        if ("fuwuwancheng".equals(item.getStatus().getCode())||"yiqueren".equals(item.getStatus().getCode())||"yipingjia".equals(item.getStatus().getCode())){
            helper.setText(R.id.tv_complete_time, StringUtils.isEmpty(item.getFininshOrderTime()) ?
                    mContext.getString(R.string.order_complete_service) :
                    item.getFininshOrderTime().substring(11, 16) + mContext.getString(R.string.order_complete_service));
        }else {
            // Any other status shows only the HH:mm part of the serve time, so the string must be
            // at least 16 characters long.
            helper.setText(R.id.tv_complete_time, item.getServeTime().substring(11, 16));
        }
        helper.setText(R.id.tv_complete_state, item.getStatus().getName());//订单状态
        // The option name is appended after a hyphen only when present, for example
        // "ServeName-OptionName".
        if (StringUtils.isEmpty(item.getServeOptionName())) {
            helper.setText(R.id.tv_complete_project, item.getServeName());//订单服务项目
        } else {
            helper.setText(R.id.tv_complete_project, item.getServeName() + "-" + item.getServeOptionName());//订单服务项目
        }
        if (needTitle(position)) {
            // Characters 5 to 9 of a yyyy-MM-dd HH:mm:ss string give MM-dd. The week label that
            // follows comes from MaDateUtil, using the same pattern.
            String title = item.getServeTime().substring(5, 10)+" "+ MaDateUtil.getWeekNumber1(item.getServeTime(), "yyyy-MM-dd HH:mm:ss");
            helper.setText(R.id.tv_date, title);
            helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_date).setVisibility(View.GONE);
        }
        // A following row that starts a new day brings its own date header, so this row drops its
        // divider there and on the final row.
        if (isMove(position) || position == mData.size() - 1) {
            helper.getView(R.id.v_divider).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.v_divider).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public OrderNotCompletedEntity.FinshList getItem(int position) {
        if (mData != null && position < getCount()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * position位置是否需要title标题
     *
     * @param position 需要判断的position轮训
     */
    private boolean needTitle(int position) {
        // The first row always gets a header. A missing neighbour, or a date that cannot be
        // reformatted into a day string, suppresses the header.
        if (position == 0) {
            return true;
        }

        if (position < 0) {
            return false;
        }
        OrderNotCompletedEntity.FinshList currentEntity = getItem(position);
        OrderNotCompletedEntity.FinshList previousEntity = getItem(position - 1);

        if (null == currentEntity || null == previousEntity) {
            return false;
        }

        // Reducing both times to yyyy-MM-dd makes two orders on the same day compare equal
        // whatever their hours are, so no header appears between them.
        String currentTitle = MaDateUtil.getStringByFormat(currentEntity.getServeTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        String previousTitle = MaDateUtil.getStringByFormat(previousEntity.getServeTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        if (null == previousTitle || null == currentTitle) {
            return false;
        }
        return !currentTitle.equals(previousTitle);
    }

    /**
     * position的下一项position是不是新的日期
     *
     * @param position 需要判断的position轮训
     */
    private boolean isMove(int position) {
        OrderNotCompletedEntity.FinshList currentEntity = getItem(position);
        // For the last position, getItem returns null for position + 1, so isMove returns false;
        // convert covers the last row separately.
        OrderNotCompletedEntity.FinshList nextEntity = getItem(position + 1);

        if (null == currentEntity || null == nextEntity) {
            return false;
        }

        String currentTitle = MaDateUtil.getStringByFormat(currentEntity.getServeTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        String nextTitle = MaDateUtil.getStringByFormat(nextEntity.getServeTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        if (null == currentTitle || null == nextTitle) {
            return false;
        }
        return !currentTitle.equals(nextTitle);
    }
}
