/*
 * Binds each SetMealList.SetMeal to one list row. It writes the name, expiry, number and
 * left/total counts as text, and tints the second layer of the row's background with the item's
 * app colour. It then restyles the text colours and a status badge according to the status string.
 * The remaining-count views and their divider line are shown only while getLeftAmount() is above
 * zero.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.SetMealList;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.List;

public class SetMealAdapter extends CommonAdapter<SetMealList.SetMeal> {

    public SetMealAdapter(Context context, List<SetMealList.SetMeal> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, SetMealList.SetMeal item, int position) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_time, "有效期至 " + item.getMaturityTime());
        helper.setText(R.id.tv_number, "套餐号：" + item.getTaocanNumber());
        // Concatenating with "" turns the int into a String; together with tv_total this reads as
        // a fraction, e.g. left 3 and total 10 show "3" and "/10".
        helper.setText(R.id.tv_count, "" + item.getLeftAmount());
        helper.setText(R.id.tv_total, "/" + item.getTotalAmount());
        RelativeLayout bg = helper.getView(R.id.rl_bg);
        // mutate() gives this row's background its own drawable state, so setColor below does not
        // recolour other views that load the same background resource. The cast requires rl_bg's
        // background to be a LayerDrawable whose layer at index 1 is a GradientDrawable; any other
        // layout fails with ClassCastException.
        LayerDrawable drawable = (LayerDrawable) bg.getBackground().mutate();
        GradientDrawable my = (GradientDrawable) drawable.getDrawable(1);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for an unknown colour string.
        my.setColor(Color.parseColor(item.getAppColor()));

        ImageView ivStatus = helper.getView(R.id.iv_status);
        // A switch on a String throws NullPointerException if getStatus() returns null. A status
        // matching none of the three cases changes neither the badge nor any text colour in this
        // call.
        switch (item.getStatus()){
            // Only this case hides the badge; the remaining count gets the fenhong colour while
            // the other texts use text454545.
            case "youxiao":
                ivStatus.setVisibility(View.GONE);
                helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text454545));
                helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.set_meal_time));
                helper.setTextColor(R.id.tv_number, mContext.getResources().getColor(R.color.text454545));
                helper.setTextColor(R.id.tv_serviceTitle, mContext.getResources().getColor(R.color.text454545));
                helper.setTextColor(R.id.tv_count, mContext.getResources().getColor(R.color.fenhong));
                helper.setTextColor(R.id.tv_total, mContext.getResources().getColor(R.color.text454545));
                break;
            // The "yiyongwan" and "yidaoqi" cases differ only in the badge image; both set all six
            // text views to set_meal_time.
            case "yiyongwan":
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.wodetaocan_status_yiyongwan);
                helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.set_meal_time));
                helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.set_meal_time));
                helper.setTextColor(R.id.tv_number, mContext.getResources().getColor(R.color.set_meal_time));
                helper.setTextColor(R.id.tv_serviceTitle, mContext.getResources().getColor(R.color.set_meal_time));
                helper.setTextColor(R.id.tv_count, mContext.getResources().getColor(R.color.set_meal_time));
                helper.setTextColor(R.id.tv_total, mContext.getResources().getColor(R.color.set_meal_time));
                break;
            case "yidaoqi":
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.wodetaocan_status_yidaoqi);
                helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.set_meal_time));
                helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.set_meal_time));
                helper.setTextColor(R.id.tv_number, mContext.getResources().getColor(R.color.set_meal_time));
                helper.setTextColor(R.id.tv_serviceTitle, mContext.getResources().getColor(R.color.set_meal_time));
                helper.setTextColor(R.id.tv_count, mContext.getResources().getColor(R.color.set_meal_time));
                helper.setTextColor(R.id.tv_total, mContext.getResources().getColor(R.color.set_meal_time));
                break;
        }
        // Both branches set all four views, so a row bound with a count of 0 or less and later
        // with a positive count shows them again. Nothing carries over from the earlier binding.
        if(item.getLeftAmount() > 0){
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_serviceTitle).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_count).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_total).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.line).setVisibility(View.GONE);
            helper.getView(R.id.tv_serviceTitle).setVisibility(View.GONE);
            helper.getView(R.id.tv_count).setVisibility(View.GONE);
            helper.getView(R.id.tv_total).setVisibility(View.GONE);

        }
    }
}
