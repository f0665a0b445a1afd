/*
 * Binds a list of pill-box alarm clocks to RecyclerView rows and lets the user switch each alarm
 * on or off through a server request. onBindViewHolder fills in the time and the remark, sets up
 * the collapsed summary for alarms with a positive status, and builds the drug rows through
 * addView; tapping the summary expands the drug list, and tapping the remark row collapses it
 * again. A switch tap calls setIncomingRestriction, which posts the new status. On success it
 * writes the status into the shared list, redraws, asks the hosting activity to refresh, and shows
 * a dialog once no alarm has status 1. The context must be a SetMedicionRemindActivity, because
 * the adapter casts it to call progress, toast and refresh methods, and a FragmentActivity for the
 * image dialog.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsatec.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.medicineBox.SetMedicionRemindActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.MedicionRemindEntity;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.MaxImageViewDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Also acts as the click listener for every row root, passing the position stored in the row's tag
 * on to mListener.
 */
public class MedicionRemindAdapter extends RecyclerView.Adapter<MedicionRemindAdapter.ViewHolder> implements View.OnClickListener{

    private OnItemClickListener mListener; //声明自定义的接口
    /**
     * Held by reference from the caller; status changes confirmed by the server are written into
     * these same objects, and getItemCount reads this list's size.
     */
    List<MedicionRemindEntity.Alarmclock> list;
    Context context;
    /**
     * Recomputed after each successful status change and read right after to decide whether the
     * all-closed dialog appears.
     */
    boolean isAllClose;
    String equimentId;
    MaxImageViewDialog fgmDialog;
    /**
     * The value 1 blocks the switch: the tap shows a toast and sends no request.
     */
    int online;
    public MedicionRemindAdapter(Context context, List<MedicionRemindEntity.Alarmclock> list,String equimentId,int online) {
        this.list = list;
        this.context=context;
        this.equimentId=equimentId;
        this.online=online;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_medicion_remind, parent, false);

        ViewHolder vh = new ViewHolder(v);
        v.setOnClickListener(this); //把点击事件在onCreateViewHolder方法中进行注册
        return vh;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) { //声明自定义的监听器
        this.mListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click listeners below capture this item and this holder, so they act on the row as
        // it was bound.
        MedicionRemindEntity.Alarmclock item = list.get(position);
        holder.txv_medicion_time.setText(item.getAlarm_time());
        holder.itemView.setTag(position); //每个子布局具有唯一的标志

        // The layout is set here only when status is above zero: summary shown, remark and drug
        // list hidden, then the drug rows rebuilt.
        if (item.getStatus()>0){
            holder.ll_classily.setVisibility(View.VISIBLE);
            holder.rel_remark.setVisibility(View.GONE);
            holder.ll_medicion.setVisibility(View.GONE);
            // An empty drug list leaves the count blank and puts the unknown-drug label in place
            // of the type.
            if (list.get(position).getDrugs().size()>0){
                holder.txv_count.setText("药品数量："+item.getDrugs_num());
                holder.txv_classly.setText("药品种类："+item.getDrugs_type());
            }else {
                holder.txv_count.setText("");
                holder.txv_classly.setText("未知药品");
            }
            addView(holder,position);
        }
        // When StringUtils reports the remark empty, a placeholder text is shown instead.
        if (!StringUtils.isEmpty(item.getRemark())){
            holder.txv_remark.setText(item.getRemark());
        }else {
            holder.txv_remark.setText("暂无");
        }

        // Expanding shows the divider, the remark row and the drug list, and hides the summary;
        // the remark-row handler below reverses exactly these four views.
        holder.ll_classily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.view_line.setVisibility(View.VISIBLE);
                holder.rel_remark.setVisibility(View.VISIBLE);
                holder.ll_classily.setVisibility(View.GONE);
                holder.ll_medicion.setVisibility(View.VISIBLE);
            }
        });
        holder.rel_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.view_line.setVisibility(View.GONE);
                holder.ll_classily.setVisibility(View.VISIBLE);
                holder.rel_remark.setVisibility(View.GONE);
                holder.ll_medicion.setVisibility(View.GONE);
            }
        });
        // Status 1 draws the on image; any other value, including the 2 this adapter sends, draws
        // the off image.
        if (item.getStatus()==1){
            holder.cb_switch.setBackground(context.getResources().getDrawable(R.mipmap.switch_on));
        }else {
            holder.cb_switch.setBackground(context.getResources().getDrawable(R.mipmap.switch_off));
        }

        holder.cb_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (online==1){
                    ((SetMedicionRemindActivity)context).showToast("设备已离线，无法进行设置，请先检查设备");
                    return;
                }
                // The request always asks for the opposite state: a row at 1 sends 2, and a row at
                // 2 (or any other value) sends 1, which turns it on.
                if (item.getStatus()==1){
                    setIncomingRestriction(2,position);
                }else {
                    setIncomingRestriction(1,position);
                }
            }
        });
    }

    /**
     * Posts the token, device id, new status and the alarm id of the row at position, keeping the
     * activity's progress dialog up until the call ends. A null stored token is sent as an empty
     * string.
     */
    private void setIncomingRestriction(final int status, final int position) {
        ((SetMedicionRemindActivity)context).startMyProgressDialog(context);
        OkHttpUtils
                .post()
                .url(" https://api.pillbox.example:8446/app/pillbox/v53/edit/ClockStatus")
                .addParams("token", PgyApplication.userInfo.getToken()!=null ?
                        PgyApplication.userInfo.getToken() :"")
                .addParams("equimentId", equimentId)
                .addParams("status", status+"")
                .addParams("alarmId", list.get(position).getAlarm_id()+"")
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is parsed by Gson into MedicionRemindEntity, and that object is
                        // what onResponse receives as the Result.
                        String string = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(string, MedicionRemindEntity.class);

                    }
                    // On failure only the progress dialog is closed; the list and the switch image
                    // stay as they were.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ((SetMedicionRemindActivity)context).stopMyProgressDialog();
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        ((SetMedicionRemindActivity)context).stopMyProgressDialog();
                        ((SetMedicionRemindActivity)context).showToast(response.getMessage());
                        // The server message is toasted whatever the outcome; only a success
                        // changes local state.
                        if(response.isSuccess()){
                            // Writing the status into the shared item before notifyDataSetChanged
                            // makes the rebind pick the new switch image.
                            list.get(position).setStatus(status);
                            notifyDataSetChanged();
                            ((SetMedicionRemindActivity)context).remindRefresh();
                            // The scan stops at the first alarm with status 1 and leaves
                            // isAllClose false; every other pass sets it true. Example: statuses
                            // [2,1,2] stop at index 1 with false, while [2,2] end with true. With
                            // an empty list the loop does not run and the previous value stays.
                            for (int i=0;i<list.size();i++){
                                if (list.get(i).getStatus()==1){
                                    isAllClose=false;
                                    break;
                                }else {
                                    isAllClose=true;
                                }
                            }
                            if (isAllClose){
                                showCloseDialog();
                            }
                        }
                    }
                });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The Integer tag is set in onBindViewHolder, which runs before a row can be shown and tapped.
     */
    @Override
    public void onClick(View v) { //重写点击事件方法
        if (mListener != null){ //mListener不为空才能够调用方法前
            mListener.onItemClick(v, (Integer) v.getTag()); //传递参数
        }
    }

    public interface OnItemClickListener{ //自定义接口
        void onItemClick(View view, int position);
    }

    /**
     * Looks up the row's views once per inflated row so that binding does not repeat findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView txv_medicion_time;
        TextView txv_count;
        TextView txv_classly;
        TextView txv_remark;
        LinearLayout ll_medicion;
        LinearLayout ll_classily;
        RelativeLayout rel_remark;
        ImageView cb_switch;
        View view_line;
        private ViewHolder(View v) {
            super(v);
            cb_switch = (ImageView) v.findViewById(R.id.cb_switch);
            txv_medicion_time = (TextView) v.findViewById(R.id.txv_medicion_time);
            txv_count = (TextView) v.findViewById(R.id.txv_count);
            txv_remark = (TextView) v.findViewById(R.id.txv_remark);
            txv_classly = (TextView) v.findViewById(R.id.txv_classly);
            ll_medicion = (LinearLayout) v.findViewById(R.id.ll_medicion);
            ll_classily = (LinearLayout) v.findViewById(R.id.ll_classily);
            rel_remark = (RelativeLayout) v.findViewById(R.id.rel_remark);
            view_line = v.findViewById(R.id.view_line);

        }
    }

    /**
     * Rebuilds the drug rows inside ll_medicion for the alarm at position. Clearing first keeps a
     * reused holder from stacking rows from an earlier bind. Each drug gets one inflated row with
     * its name, its amount after an x, and an image loaded by ImageLoader with a default
     * placeholder.
     */
    public void addView(ViewHolder holder, final int position){
        holder. ll_medicion.removeAllViews();
        if (list.get(position).getDrugs().size()>0){
            for (int j=0;j<list.get(position).getDrugs().size();j++){
                final   LayoutInflater mflater = LayoutInflater.from(context);
                LinearLayout infoView = (LinearLayout) mflater.inflate(R.layout.item_have_medicine, null);
                TextView tv_medicine_name=(TextView)infoView.findViewById(R.id.tv_medicine_name);
                TextView tv_medicine_count=(TextView)infoView.findViewById(R.id.tv_medicine_count);
                ImageView iv_medicine=(ImageView)infoView.findViewById(R.id.iv_medicine);
                View view_line=infoView.findViewById(R.id.view_line);
                // Each inflated drug row hides its own divider.
                view_line.setVisibility(View.GONE);
                tv_medicine_name.setText(""+ list.get(position).getDrugs().get(j).getDrug_name());
                tv_medicine_count.setTextSize(16);
                tv_medicine_count.setText("x"+ list.get(position).getDrugs().get(j).getDrug_amount());
                ImageLoader.getInstance().displayImage(list.get(position).getDrugs().get(j).getDrug_imgurl(),iv_medicine, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.img_medicine_default));
                // The final copy of j lets the click listener read the drug at this index when the
                // tap happens.
                final int finalJ = j;
                iv_medicine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a drug without an image URL does nothing.
                        if (!StringUtils.isEmpty(list.get(position).getDrugs().get(finalJ).getDrug_imgurl())){
                            FragmentTransaction ft = ((FragmentActivity)context).getSupportFragmentManager().beginTransaction();
                            // Shows the fragment already added under the cashDialog tag if there
                            // is one; otherwise creates a MaxImageViewDialog for this URL and adds
                            // it under that tag.
                            Fragment fragment = ((FragmentActivity)context).getSupportFragmentManager().findFragmentByTag("cashDialog");
                            if (fragment != null) {
                                ft.show(fragment);
                                ft.commit();
                            }else {
                                fgmDialog = MaxImageViewDialog.newInstance(list.get(position).getDrugs().get(finalJ).getDrug_imgurl());
                                fgmDialog.show(ft, "cashDialog");
                            }
                        }
                    }
                });

                holder.ll_medicion.addView(infoView);
            }
        }else {
            LinearLayout infoView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_have_medicine, null);
            TextView tv_medicine_name=(TextView)infoView.findViewById(R.id.tv_medicine_name);
            TextView tv_medicine_count=(TextView)infoView.findViewById(R.id.tv_medicine_count);
            ImageView iv_medicine=(ImageView)infoView.findViewById(R.id.iv_medicine);
            View view_line=infoView.findViewById(R.id.view_line);
            view_line.setVisibility(View.GONE);
            tv_medicine_name.setText("未知药品");
            tv_medicine_count.setTextSize(15);
            tv_medicine_count.setText("未知数量");
            ImageLoader.getInstance().displayImage("",iv_medicine,ImageLoaderUtils.getDisplayImageOptions(R.mipmap.img_medicine_default));

            holder.ll_medicion.addView(infoView);
        }
    }

    /**
     * The positive button's listener is empty, so the button has no action beyond what AlertDialog
     * does itself.
     */
    private void showCloseDialog() {
        new AlertDialog(context).builder()
                .setMsg("您已关闭所有提醒，请检查药盒内药物是否有药物遗漏")
                .setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }
}
