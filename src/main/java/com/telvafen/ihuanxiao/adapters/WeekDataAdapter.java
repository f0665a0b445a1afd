/*
 * Shows weekly blood-pressure readings, one WeekDataBean per row, in a list. Inflated rows are
 * reused: a holder is stored in each view's tag so the child views are looked up only once. A
 * known analysis code is replaced by a readable label and its matching status image.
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
import com.telvafen.ihuanxiao.bean.WeekDataBean;

import java.util.ArrayList;

public class WeekDataAdapter extends BaseAdapter{
    private Context context;
    /**
     * The list is read directly by getCount and getItem, so the adapter sees any change made to it
     * by the caller.
     */
    ArrayList<WeekDataBean> list;

    public WeekDataAdapter(Context context, ArrayList<WeekDataBean> list){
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
        // The position doubles as the row id, so ids are not stable when the list is reordered.
        return position;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder = null;
        // A layout is inflated only when there is no recycled view. Otherwise the cached holder is
        // taken from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_weekdata, null);
            holder = new ViewHolder();
            holder.txv_time = (TextView) view.findViewById(R.id.txv_time);
            holder.txv_analysisResult = (TextView) view.findViewById(R.id.txv_analysisResult);
            holder.txv_bloodValue = (TextView) view.findViewById(R.id.txv_bloodValue);
            holder.txv_messageResult = (TextView) view.findViewById(R.id.txv_messageResult);
            holder.txv_heartRate = (TextView) view.findViewById(R.id.txv_heartRate);
            holder.imag  = (ImageView) view.findViewById(R.id.imag);
            holder.imag.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        WeekDataBean weekDataBean = (WeekDataBean) getItem(position);
        holder.txv_time.setText("更新时间:"+weekDataBean.getUpdateDate());
        // The raw analysis code is shown first, and one of the checks below overwrites it when the
        // code is recognised. getAnalysis must not return null, because equals is called on it.
        holder.txv_analysisResult.setText(weekDataBean.getAnalysis());
        holder.txv_messageResult.setText(weekDataBean.getMessageResult());
        holder.txv_bloodValue.setText(weekDataBean.getBloodValue());
        holder.txv_heartRate.setText(weekDataBean.getHeartRate());
        // The background is cleared first so that a recycled row with an unrecognised code does
        // not keep the previous row's status image.
        holder.imag.setBackgroundResource(0);
        // Each code maps to one label and one image. The codes differ from one another, so at most
        // one of these checks applies to a row.
        if(weekDataBean.getAnalysis().equals("zhengchangxueya")){
            holder.txv_analysisResult.setText("理想血压");
            holder.imag.setBackgroundResource(R.mipmap.benzhoushuju_zhengchang2);
        }
        if(weekDataBean.getAnalysis().equals("dixueya")){
            holder.txv_analysisResult.setText("低血压");
            holder.imag.setBackgroundResource(R.mipmap.benzhoushuju_dixueya1);
        }
        if(weekDataBean.getAnalysis().equals("xueyapiangao")){
            holder.txv_analysisResult.setText("血压偏高");
            holder.imag.setBackgroundResource(R.mipmap.benzhoushuju_piangao3);
        }
        if(weekDataBean.getAnalysis().equals("yijigaoxueya")){
            holder.txv_analysisResult.setText("轻度高血压");
            holder.imag.setBackgroundResource(R.mipmap.benzhoushuju_qingdugaoya4);
        }
        if(weekDataBean.getAnalysis().equals("erjigaoxueya")){
            holder.txv_analysisResult.setText("中度高血压");
            holder.imag.setBackgroundResource(R.mipmap.benzhoushuju_zhongdugaoya5);
        }
        if(weekDataBean.getAnalysis().equals("sanjigaoxueya")){
            holder.txv_analysisResult.setText("重度高血压");
            holder.imag.setBackgroundResource(R.mipmap.benzhoushuju_zhongdugaoya6);
        }
        if(weekDataBean.getAnalysis().equals("danchunshousuoqigaoxueya")){
            holder.txv_analysisResult.setText("单纯收缩期高血压");
            holder.imag.setBackgroundResource(R.mipmap.benzhoushuju_shousuogaoya7);
        }
        return view;
    }
    /**
     * Caches the six child views of one inflated row.
     */
    private class ViewHolder {
        TextView txv_time ;//更新时间
        TextView txv_analysisResult ;// 血压状况
        TextView txv_bloodValue ;//血压值
        TextView txv_messageResult ; // 建议
        TextView txv_heartRate ;// 脉率
        ImageView imag;
    }
}
