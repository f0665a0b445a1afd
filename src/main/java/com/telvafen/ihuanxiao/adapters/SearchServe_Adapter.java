/*
 * Service search results: each row shows the service name and the minimum price exactly as the
 * bean returns them, with no formatting added.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.ServerBean;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.ArrayList;

/**
 * 服务搜索结果: 服务名称和起价.
 */
public class SearchServe_Adapter extends CommonAdapter<ServerBean> {

    public SearchServe_Adapter(Context context, ArrayList<ServerBean> list) {
        super(context, list, R.layout.item_search_serve);
    }

    @Override
    public void convert(ViewHolder helper, ServerBean bean, int position) {
        helper.setText(R.id.tv_serve_name, bean.getName());
        helper.setText(R.id.tv_serve_price, bean.getMin_price());
    }
}
