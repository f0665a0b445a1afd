/*
 * Renders a list of payment options, one row per payTypeBean, inflating gotopay_listview_item and
 * caching its child views in a ViewHolder tag so recycled rows skip findViewById. The selected row
 * is read from the static PaySureActivity.clickPosition, so the caller must update that field and
 * refresh the adapter to move the check mark. Each row's icon and texts are picked from its pay
 * type code, and the subtitle is hidden only for the "xianjin" code.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.order.PaySureActivity;
import com.telvafen.ihuanxiao.bean.payTypeBean;

import java.util.ArrayList;

public class GoToPayAdapter extends BaseAdapter{

    private Context context;
    ArrayList<payTypeBean> payType_list;

    /**
     * Reassigned on every getView call, so it only ever refers to the holder of the row being
     * bound at that moment.
     */
    private  ViewHolder holder;

    public GoToPayAdapter(Context context, ArrayList<payTypeBean> payType_list) {
        this.payType_list = payType_list;
        this.context = context;
    }
    @Override
    public int getCount() {
        return payType_list.size();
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
        // A null convertView means there is no recycled row, so a fresh one is inflated and its
        // views looked up once.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.gotopay_listview_item, null);

            holder.gotopaytv01 = (TextView)convertView.findViewById(R.id.gotopaytv01);
            holder.gotopaytv02 = (TextView)convertView.findViewById(R.id.gotopaytv02);
            holder.gotopay_img02 = (ImageView)convertView.findViewById(R.id.gotopay_img02);
            holder.gotopay_img01 = (ImageView)convertView.findViewById(R.id.gotopay_img01);

            // Storing the holder as the tag lets the else branch recover the same child views when
            // this row view is recycled.
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }


            // For example, with clickPosition 1, row 1 gets the selected check icon and every
            // other row the unselected one. Both branches set an icon, so a recycled row never
            // keeps the previous row's state.
            if (PaySureActivity.clickPosition == position) {
                holder.gotopay_img02.setBackgroundResource(R.mipmap.orderconfirm_checkicon_s);
            } else {
                holder.gotopay_img02.setBackgroundResource(R.mipmap.orderconfirm_checkicon_n);
            }


        // The three code checks are independent. A code matching none of them leaves whatever icon
        // and texts the recycled view last showed.
        if (payType_list.get(position).getPayType_code().equals("zhifubao")){
            holder.gotopay_img01.setBackgroundResource(R.mipmap.orderconfirm_zhifubaoicon);
            holder.gotopaytv01.setText("支付宝支付");
            holder.gotopaytv02.setText("支付宝在线安全支付");
            holder.gotopaytv02. setVisibility(View.VISIBLE);
        }

        if (payType_list.get(position).getPayType_code().equals("weixin")){
            holder.gotopay_img01.setBackgroundResource(R.mipmap.orderconfirm_weixinicon);
            holder.gotopaytv01.setText("微信支付");
            holder.gotopaytv02.setText("微信在线安全支付");
            holder.gotopaytv02. setVisibility(View.VISIBLE);
        }


        if (payType_list.get(position).getPayType_code().equals("xianjin")){
            holder.gotopay_img01.setBackgroundResource(R.mipmap.orderconfirm_huodaofukuanicon);
            holder.gotopaytv01.setText("货到付款");
            // Cash on delivery has no subtitle. The other two branches set it visible again, which
            // matters when a recycled view last held this row.
            holder.gotopaytv02. setVisibility(View.GONE);
        }


        return convertView;

    }

    private static class ViewHolder {
        TextView gotopaytv01,gotopaytv02;
        ImageView gotopay_img01,gotopay_img02;
    }


}
