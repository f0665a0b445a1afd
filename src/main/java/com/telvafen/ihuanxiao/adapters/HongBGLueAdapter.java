package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.HongBGLueBean;

import java.util.ArrayList;

/**
 * 领红包攻略: 图标、名称、说明、红包金额；已领取(status为"true")的项显示领取成功图标
 */
public class HongBGLueAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HongBGLueBean> list;

    public HongBGLueAdapter(Context context, ArrayList<HongBGLueBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HongBGLueBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hongbglue, parent, false);
        }
        HongBGLueBean bean = list.get(position);
        ImageLoader.getInstance().displayImage(bean.getImg01(), (ImageView) convertView.findViewById(R.id.iv_icon));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(bean.getContent());
        ((TextView) convertView.findViewById(R.id.tv_money)).setText(bean.getImg02_tv());
        ImageView ivLingqu = (ImageView) convertView.findViewById(R.id.iv_lingqu);
        if ("true".equals(bean.getAttributes_status())) {
            ivLingqu.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(bean.getLingquIcon(), ivLingqu);
        } else {
            ivLingqu.setVisibility(View.GONE);
        }
        return convertView;
    }
}
