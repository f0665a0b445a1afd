/*
 * Fills list rows with service evaluations, one row per ServerEvaluationBean in the list given to
 * the constructor. getView inflates a row once and stores its child views in a ViewHolder set as
 * the view's tag. On every call, for a fresh or a recycled row, it then rebinds the name or masked
 * phone, content, date, score and avatar for that position. The adapter keeps the caller's list
 * reference, so getView reads whatever that list holds at the time.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.ServerEvaluationBean;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;

import java.util.List;

public class EvaluationAdapter extends BaseAdapter {

    private Context context;

    private List<ServerEvaluationBean> list;

    public EvaluationAdapter(Context context, List<ServerEvaluationBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count comes straight from the list, so the constructor's list must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The holder is a field rather than a local, but getView reassigns it on every call before
     * using it, so it only ever refers to the row currently being bound.
     */
    private ViewHolder holder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lqj_listview_fwpj_item, null);
            holder.pj_name = (TextView) convertView.findViewById(R.id.pj_name);
            holder.pjMobile = (TextView) convertView.findViewById(R.id.pj_mobile);
            holder.pj_content = (TextView) convertView.findViewById(R.id.pj_content);
            holder.pj_time = (TextView) convertView.findViewById(R.id.pj_time);
            holder.pj_img = (ImageView) convertView.findViewById(R.id.pj_img);
            holder.pj_ratingBar = (RatingBar) convertView.findViewById(R.id.pj_ratingBar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A name takes precedence: if present it is shown and the phone hidden, otherwise the
        // phone is shown masked. Both visibilities are set in each branch because a recycled row
        // may still carry the other state.
        if (!TextUtils.isEmpty(list.get(position).getPj_name())) {
            holder.pj_name.setVisibility(View.VISIBLE);
            holder.pj_name.setText(list.get(position).getPj_name());
            holder.pjMobile.setVisibility(View.GONE);
        } else {
            holder.pj_name.setVisibility(View.GONE);
            holder.pjMobile.setVisibility(View.VISIBLE);
            holder.pjMobile.setText(maskPhone(list.get(position).getPj_mobilePhone()));
        }

        holder.pj_content.setText(list.get(position).getPj_content());
        String date = list.get(position).getPj_evaluateDate();
        // Only the part before the first space is shown, so "day time" displays "day". A value
        // with no space is shown whole, and a null date throws.
        String[] starr = date.split(" ");
        holder.pj_time.setText(starr[0]);

        // The score arrives as a string and is parsed: "4.5" gives a rating of 4.5. A non-numeric
        // score throws NumberFormatException.
        Float Count = (float) Double.parseDouble(list.get(position).getPj_score());
        holder.pj_ratingBar.setRating(Count);

        // The avatar loads through ImageLoader, using options built from ImageLoaderUtils around
        // the default avatar drawable.
        ImageLoader.getInstance().displayImage(list.get(position).getPj_avatar()
                , holder.pj_img, ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.mipmap.img_defaultavatar));

        return convertView;
    }

    // Replaces the characters at positions 3 to 6 with '*'
    private String maskPhone(String phone) {
        // Indices 3 to 6 inclusive become '*', so "abcdefghijk" becomes "abc****hijk". Input of 3
        // characters or fewer comes back unchanged, and a null phone throws.
        char[] chars = phone.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (i >= 3 && i <= 6) {
                chars[i] = '*';
            }
        }
        String result = new String(chars);
        return result;
    }

    /**
     * Keeps a row's child views so that findViewById runs only when the row is first inflated.
     */
    private static class ViewHolder {
        TextView pj_name;
        TextView pj_time;
        TextView pj_content;
        RatingBar pj_ratingBar;
        ImageView pj_img;
        TextView pjMobile;
    }

}
