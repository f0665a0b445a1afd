/*
 * Binds each SetMealDetails.SetMealContent to a detail row, choosing the layout by
 * getTaocanType(). For "youfuwu" it shows the service name, a counter and a service button styled
 * by status. For "wufuwu" it shows plain text with the counter hidden. Button taps reach the
 * registered OnClickListener only for "youxiao" items. The expand state of the MyTextView is
 * stored back into the item through setAll, and each bind restores it from isAll().
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.SetMealDetails;
import com.telvafen.ihuanxiao.common.ViewHolder;
import com.telvafen.ihuanxiao.widgets.MyTextView;

import java.util.List;

public class SetMealDetailsAdapter extends CommonAdapter<SetMealDetails.SetMealContent> {

    /**
     * Stays null until setOnClickListener is called, and onClick invokes it without a null check.
     * It must therefore be set before a "youxiao" row's button can be tapped.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public SetMealDetailsAdapter(Context context, List<SetMealDetails.SetMealContent> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, SetMealDetails.SetMealContent item, int position) {
        Button btn = helper.getView(R.id.btn_service);

        // A new listener is attached on every bind and captures this row's item. Whatever the
        // button was last bound to is replaced.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is checked at tap time, so buttons of "yiyongwan", "yidaoqi" or other
                // items do nothing when pressed.
                if (item.getStatus().equals("youxiao")) {
                    onClickListener.onClick(item);
                }
            }
        });

        RelativeLayout mRlNum = helper.getView(R.id.rl_num);
        MyTextView txt = helper.getView(R.id.sc_content);
        // The whole string is built once here, and each status branch colours only the digits.
        // "剩余: " is 4 chars, so a left amount of 12 gives the span [4, 6), covering "12".
        String count = "剩余: " + item.getLeftAmount() + "次";
        SpannableString styledText = new SpannableString(count);

        helper.setText(R.id.tv_total, "总数: " + item.getTotalAmount() + "次");

        // Throws NullPointerException if getTaocanType() is null. An unmatched type leaves title,
        // content and button as they were, but tv_total and tv_count are still rewritten.
        switch (item.getTaocanType()) {
            case "youfuwu":
                txt.setText(item.getContent());
                // With an option name the title becomes "serve - option"; without one it is just
                // the serve name.
                if (item.getOptionName() != null) {
                    helper.setText(R.id.tv_title, item.getServeName() + " - " + item.getOptionName());
                } else {
                    helper.setText(R.id.tv_title, item.getServeName());
                }
                mRlNum.setVisibility(View.VISIBLE);
                // The bottom argument is 14 in this branch and 0 in the "wufuwu" branch, matching
                // whether rl_num is shown.
                txt.setInitViewMargin(0, 0, 0, 14);

                if (item.getStatus().equals("yiyongwan")) {
                    btn.setText("已使用完");
                    btn.setTextColor(mContext.getResources().getColor(R.color.lqj_999));
                    btn.setBackgroundResource(R.drawable.button_gray_solid_round_14dp);
                    helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.set_meal_time));
                    helper.setTextColor(R.id.tv_total, mContext.getResources().getColor(R.color.set_meal_time));
                    helper.setTextColor(R.id.tv_count, mContext.getResources().getColor(R.color.set_meal_time));
                    // The span ends at the prefix length plus the digit count of the left amount,
                    // so the trailing "次" keeps the view's own colour.
                    styledText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.set_meal_time)), "剩余: ".length(), ("剩余: ".length() + ("" + item.getLeftAmount()).length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setTextColor(R.id.tv_count, mContext.getResources().getColor(R.color.set_meal_time));
                } else if (item.getStatus().equals("youxiao")) {
                    btn.setText("使用服务");
                    btn.setTextColor(mContext.getResources().getColor(R.color.fenhong));
                    btn.setBackgroundResource(R.drawable.button_red_frame_round_14dp);
                    helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text454545));
                    helper.setTextColor(R.id.tv_total, mContext.getResources().getColor(R.color.text454545));
                    helper.setTextColor(R.id.tv_count, mContext.getResources().getColor(R.color.text454545));

                    styledText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.lqj_red)), "剩余: ".length(), ("剩余: ".length() + ("" + item.getLeftAmount()).length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else if (item.getStatus().equals("yidaoqi")) {
                    btn.setText("已到期");
                    btn.setTextColor(mContext.getResources().getColor(R.color.lqj_999));
                    btn.setBackgroundResource(R.drawable.button_gray_solid_round_14dp);
                    helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.set_meal_time));
                    helper.setTextColor(R.id.tv_total, mContext.getResources().getColor(R.color.set_meal_time));
                    styledText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.set_meal_time)), "剩余: ".length(), ("剩余: ".length() + ("" + item.getLeftAmount()).length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setTextColor(R.id.tv_count, mContext.getResources().getColor(R.color.set_meal_time));
                }
                break;
            case "wufuwu":
                txt.setText(item.getTaocanTextContent());
                helper.setText(R.id.tv_title, item.getTaocanText());
                mRlNum.setVisibility(View.GONE);
                txt.setInitViewMargin(0, 0, 0, 0);
                // Any status other than "youxiao" greys the title in this branch.
                if(item.getStatus().equals("youxiao")){
                    helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text454545));
                }else {
                    helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.set_meal_time));
                }
                break;
        }
        txt.setOnStateChangeListener(new MyTextView.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean state) {
                mDatas.get(position).setAll(state);
            }
        });
        txt.setIsExpand(item.isAll());

        // This is set after the switch so the spanned text replaces whatever tv_count held. The
        // setTextColor calls above colour only the parts outside the span.
        helper.setText(R.id.tv_count, styledText);
    }

    public interface OnClickListener{
        void onClick(SetMealDetails.SetMealContent item);
    }

}
