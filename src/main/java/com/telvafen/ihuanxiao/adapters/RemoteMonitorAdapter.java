package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.RemoteMonitorBean;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;

import java.util.ArrayList;

/**
 * 体征遥测服务列表: 名称、简介和预览图.
 */
public class RemoteMonitorAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<RemoteMonitorBean> list;

    public RemoteMonitorAdapter(Context context, ArrayList<RemoteMonitorBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.remote_monitor_item, parent, false);
        }
        RemoteMonitorBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.ycjx_name)).setText(bean.getYcjx_name());
        ((TextView) convertView.findViewById(R.id.ycjx_content)).setText(Html.fromHtml(bean.getServeSummary()));
        ImageLoader.getInstance().displayImage(bean.getYcjx_fullAppPhoto(), (ImageView) convertView.findViewById(R.id.ycjx_img),
                ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.drawable.filial_text));
        return convertView;
    }
}
