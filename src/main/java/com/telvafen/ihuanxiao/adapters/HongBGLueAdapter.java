/*
 * Rows for red-packet guide items: an icon loaded by URL, the name, the description and the amount
 * text. A claimed badge appears only when the status is exactly "true". Setting the badge's
 * visibility in both branches means each row shows the badge state of its own item, whatever that
 * view displayed before.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.HongBGLueBean;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.ArrayList;

/**
 * 领红包攻略: 图标、名称、说明、红包金额；已领取(status为"true")的项显示领取成功图标
 */
public class HongBGLueAdapter extends CommonAdapter<HongBGLueBean> {

    public HongBGLueAdapter(Context context, ArrayList<HongBGLueBean> list) {
        super(context, list, R.layout.item_hongbglue);
    }

    @Override
    public void convert(ViewHolder helper, HongBGLueBean bean, int position) {
        ImageLoader.getInstance().displayImage(bean.getImg01(), (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, bean.getName());
        helper.setText(R.id.tv_content, bean.getContent());
        helper.setText(R.id.tv_money, bean.getImg02_tv());
        ImageView ivLingqu = helper.getView(R.id.iv_lingqu);
        // With the constant first, a null status counts as not claimed instead of throwing.
        if ("true".equals(bean.getAttributes_status())) {
            ivLingqu.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(bean.getLingquIcon(), ivLingqu);
        } else {
            ivLingqu.setVisibility(View.GONE);
        }
    }
}
