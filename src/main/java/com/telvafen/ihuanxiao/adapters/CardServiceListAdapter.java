/*
 * Shows a list of ServerBean items, each with a name, a summary rendered from HTML and a preview
 * image loaded through Universal Image Loader. Rows are recycled through a ViewHolder stored as
 * each view's tag.
 */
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
import com.telvafen.ihuanxiao.bean.ServerBean;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;

import java.util.List;

public class CardServiceListAdapter extends BaseAdapter {
    private List<ServerBean> list;
    /**
     * The holder is kept in a field but is reassigned at the start of every getView call, so it
     * only ever refers to the row being bound.
     */
    private ViewHolder holder;
    private Context context;

    public CardServiceListAdapter(Context context, List<ServerBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem always returns null and getItemId always returns 0, so row data can only be read
        // from the list passed in.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.remote_monitor_item, null);

            holder.ycjx_name = (TextView) view.findViewById(R.id.ycjx_name);//名字
            holder.ycjx_content = (TextView) view.findViewById(R.id.ycjx_content);//内容
            holder.ycjx_img  = (ImageView)view.findViewById(R.id.ycjx_img);//预览图

            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        holder.ycjx_name.setText(list.get(i).getName());
        // The summary is parsed as HTML, so markup in it is shown as styled text.
        holder.ycjx_content.setText(Html.fromHtml(list.get(i).getSummary()));
        // The image loads asynchronously into the recycled ImageView, using options from
        // ImageLoaderUtils built with the filial_text drawable.
        ImageLoader.getInstance().displayImage(list.get(i).getAppPhoto(), holder.ycjx_img, ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.drawable.filial_text));

        return view;
    }

    private static class ViewHolder {
        TextView ycjx_name;
        TextView ycjx_content;
        ImageView ycjx_img;
    }
}
