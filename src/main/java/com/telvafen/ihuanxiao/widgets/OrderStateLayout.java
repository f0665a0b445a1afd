/*
 * Builds a vertical list that does not scroll by asking the adapter once for each item view and
 * adding every view as a child. The whole list therefore lays out at full height.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 竖排的订单进度: 适配器的每一项依次加为子 View (不滚动, 放在 ScrollView 中).
 */
public class OrderStateLayout extends LinearLayout {

    public OrderStateLayout(Context context) {
        this(context, null);
    }

    public OrderStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Clearing first means a repeat call rebuilds the rows instead of appending them after the
        // old ones.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }
}
