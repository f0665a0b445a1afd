/*
 * Shows one row per MealDetailsBean. A bean of type "wufuwu" shows only its text, while any other
 * bean shows a service name, a type and a count suffixed with 次. getView reuses rows through a
 * holder stored in the row's tag. The list passed in is kept by reference, so changes to it appear
 * after notifyDataSetChanged.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.MealDetailsBean;

import java.util.ArrayList;

public class MealDetailsAdapter extends BaseAdapter {

    private Context context;
    ArrayList<MealDetailsBean> list;

    public MealDetailsAdapter(Context context, ArrayList<MealDetailsBean> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates only for a new row; a recycled row already carries its holder in the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_meallist, null);
            holder = new ViewHolder();
            holder.tv_servicename = (TextView) view.findViewById(R.id.tv_servicename);
            holder.tv_servicetype = (TextView) view.findViewById(R.id.tv_servicetype);
            holder.tv_servicecount = (TextView) view.findViewById(R.id.tv_servicecount);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MealDetailsBean bean = (MealDetailsBean) getItem(i);
        // getTaocanType must be non-null for this equals call. INVISIBLE rather than GONE keeps
        // the row's layout height and spacing for the hidden views.
        if (bean.getTaocanType().equals("wufuwu")) {
            holder.tv_servicename.setText(bean.getTaocanText());
            holder.tv_servicetype.setVisibility(View.INVISIBLE);
            holder.tv_servicecount.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is set back explicitly because a recycled row may have been hidden by the
            // branch above.
            holder.tv_servicetype.setVisibility(View.VISIBLE);
            holder.tv_servicecount.setVisibility(View.VISIBLE);
            holder.tv_servicename.setText(bean.getMealServiceName());
            holder.tv_servicetype.setText(bean.getMealServiceType());
            // A count of 3 renders as "3次".
            holder.tv_servicecount.setText(bean.getMealServiceCount() + "次");
        }
        return view;
    }

    private class ViewHolder {
        TextView tv_servicename;
        TextView tv_servicetype;
        TextView tv_servicecount;
    }
}
