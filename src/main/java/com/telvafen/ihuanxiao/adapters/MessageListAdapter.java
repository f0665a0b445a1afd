package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torsatec.library.utils.MaDensityUtils;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.CurrentTimeUtils;
import com.telvafen.ihuanxiao.bean.MsgBean;
import com.telvafen.ihuanxiao.database.MsgDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists message categories; each row shows a title, content, a short time and an unread badge.
 * Rows are recycled, so every branch below must set visibility and images itself or a row keeps
 * what its previous item set.
 */
public class MessageListAdapter extends BaseAdapter {
    private ViewHolder holder;
    private List<MsgBean> list;
    private Context context;
    ArrayList<MsgBean> mMsgbean ;
    MsgDBHelper mDB;
    public MessageListAdapter(Context context, List<MsgBean> list) {
        this.list = list;
        this.context = context;

    }

    @Override
    public int getCount() {
        return list.size() ;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.lqj_listview_item, null);

            holder.tv_title = (TextView) convertView
                    .findViewById(R.id.tv_title);
            holder.tv_content = (TextView) convertView
                    .findViewById(R.id.tv_content);
            holder.msg_numble = (TextView) convertView
                    .findViewById(R.id.msg_numble);
            holder.tv_time = (TextView) convertView
                    .findViewById(R.id.tv_time);
            holder.msg_img=(ImageView) convertView.findViewById(R.id.msg_img);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows with id -10 take their unread count straight from getRead(); every other row counts
        // unread entries in the local message database.
        if (list.get(position).getId() == -10) {
            // Only msg_id "Local" uses a bundled icon picked by code and hides the time. A code
            // matching none of these cases sets no background.
            if (!"Local".equals(list.get(position).getMsg_id())) {
                holder.msg_numble.setVisibility(View.VISIBLE);
                holder.tv_time.setVisibility(View.VISIBLE);
                Glide.with(context).load(list.get(position).getIcon()).into(holder.msg_img);
            } else {
                holder.msg_numble.setVisibility(View.INVISIBLE);
                holder.tv_time.setVisibility(View.INVISIBLE);
                if("dingdanxiaoxi".equals(list.get(position).getCode())){
                    holder.msg_img.setBackgroundResource(R.mipmap.icon_message_order);
                }
                if("hongbaoxiaoxi".equals(list.get(position).getCode())){
                    holder.msg_img.setBackgroundResource(R.mipmap.icon_message_redpacket);
                }
                if("jiankangbaogao".equals(list.get(position).getCode())){
                    holder.msg_img.setBackgroundResource(R.mipmap.icon_message_healthreport);
                }
                if("taocanxiaoxi".equals(list.get(position).getCode())){
                    holder.msg_img.setBackgroundResource(R.mipmap.icon_message_plan);
                }
                if("shenqingxiaoxi".equals(list.get(position).getCode())){
                    holder.msg_img.setBackgroundResource(R.mipmap.icon_message_apply);
                }
                if("equipmentxiaoxi".equals(list.get(position).getCode())){
                    holder.msg_img.setBackgroundResource(R.mipmap.icon_message_device);
                }
                if("guanhuaixiaoxi".equals(list.get(position).getCode())){
                    holder.msg_img.setBackgroundResource(R.mipmap.icon_message_guanhuai);
                }
            }
            // getRead() must be empty or an integer string here. A positive value makes the badge
            // visible again even though it was hidden just above.
            setTotalNumberTextView(holder.msg_numble, list.get(position).getRead());
        }else{

            holder.msg_numble.setVisibility(View.VISIBLE);
            holder.tv_time.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position).getIcon()).into(holder.msg_img);
            // The database is opened and read in full on every bind. Only entries whose code
            // equals this row's code and whose read flag is the string "false" are counted.
            mDB = new MsgDBHelper(context);
            mMsgbean = mDB.queryAll();
            int num = 0;
            for (int i = 0; i < mMsgbean.size(); i++) {
                if (mMsgbean.get(i).getCode().equals(list.get(position).getCode())) {
                    if (mMsgbean.get(i).getRead().equals("false")) {
                        ++num;
                    }
                }
            }
            setTotalNumberTextView(holder.msg_numble, num+"");
        }
        holder.tv_title.setText(list.get(position).getName());
        holder.tv_content.setText(list.get(position).getContent());
        // Only the text before the first space of the formatted interval is shown. For example, "a
        // b" shows "a".
        String[] time= CurrentTimeUtils.getInterval02(list.get(position).getSend_time()).split(" ");
        holder.tv_time.setText(time[0]);
        return convertView;
    }

    /**
     * Hides the badge for an empty string or a value of 0 or less. A non-numeric string makes
     * Integer.valueOf throw NumberFormatException. Width grows with the digits: 18dp for 1–9, 22dp
     * for 10–99, and 26dp for 100 and above, which is shown as "99+". The -12dp left margin shifts
     * the badge left.
     */
    private void setTotalNumberTextView(TextView tvTotalNumber, String number) {
        if (number.isEmpty()) {
            tvTotalNumber.setVisibility(View.INVISIBLE);
            return;
        }
        int num = Integer.valueOf(number);
        if (num <= 0) {
            tvTotalNumber.setVisibility(View.INVISIBLE);
            return;
        }

        tvTotalNumber.setVisibility(View.VISIBLE);
        String strNumber = number;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvTotalNumber.getLayoutParams();
        if (num >= 100) {
            layoutParams.width = MaDensityUtils.dp2px(context, 26f);
            layoutParams.height = MaDensityUtils.dp2px(context, 18f);
            layoutParams.setMargins(-MaDensityUtils.dp2px(context, 12f), MaDensityUtils.dp2px(context, 8.5f), 0, 0);
            strNumber = "99+";

        } else if (num >= 10) {

            layoutParams.width = MaDensityUtils.dp2px(context, 22f);
            layoutParams.height = MaDensityUtils.dp2px(context, 18f);
            layoutParams.setMargins(-MaDensityUtils.dp2px(context, 12f), MaDensityUtils.dp2px(context, 8.5f), 0, 0);
        } else {

            layoutParams.width = MaDensityUtils.dp2px(context, 18f);
            layoutParams.height = MaDensityUtils.dp2px(context, 18f);
            layoutParams.setMargins(-MaDensityUtils.dp2px(context, 12f), MaDensityUtils.dp2px(context, 8.5f), 0, 0);
        }

        tvTotalNumber.setLayoutParams(layoutParams);

        tvTotalNumber.setText(strNumber);
    }

    private static class ViewHolder {

        TextView tv_title;
        TextView tv_content;
        TextView msg_numble;
        ImageView msg_img;
        TextView tv_time;

    }
}
