/*
 * Rows of remote vital-sign monitoring services: the name, a summary given as HTML, and a preview
 * image. ImageLoader loads the image with the NoLoad display options and the filial_text drawable.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.RemoteMonitorBean;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.ArrayList;

/**
 * 体征遥测服务列表: 名称、简介和预览图.
 */
public class RemoteMonitorAdapter extends CommonAdapter<RemoteMonitorBean> {

    public RemoteMonitorAdapter(Context context, ArrayList<RemoteMonitorBean> list) {
        super(context, list, R.layout.remote_monitor_item);
    }

    @Override
    public void convert(ViewHolder helper, RemoteMonitorBean bean, int position) {
        helper.setText(R.id.ycjx_name, bean.getYcjx_name());
        // Html.fromHtml turns the markup in the summary into styled text, so tags are not shown
        // literally.
        helper.setText(R.id.ycjx_content, Html.fromHtml(bean.getServeSummary()));
        ImageLoader.getInstance().displayImage(bean.getYcjx_fullAppPhoto(), (ImageView) helper.getView(R.id.ycjx_img),
                ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.drawable.filial_text));
    }
}
