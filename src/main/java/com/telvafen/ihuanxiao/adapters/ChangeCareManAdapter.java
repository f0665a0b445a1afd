/*
 * Shows care recipients in a RecyclerView as a single-choice list. Each row has an avatar, an
 * appellation, a radio icon and, when the user has devices, a nested list of those devices. The
 * isClicks list runs in parallel with the data list and records which row is selected. A tap
 * clears all flags, marks the tapped row, redraws every row and then reports the position to the
 * registered OnItemClickListener.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.ChangeCareManEntity;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.widgets.MyCircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChangeCareManAdapter extends RecyclerView.Adapter<ChangeCareManAdapter.ViewHolder> {

    List<ChangeCareManEntity.HealthUserList> list;
    /**
     * Holds one selection flag per item, all false at first; it is never resized, so the data list
     * must keep its size for the get and set calls by position to stay in range.
     */
    private List<Boolean> isClicks;
    private OnItemClickListener mListener;
    Context context;

    public ChangeCareManAdapter(Context context, List<ChangeCareManEntity.HealthUserList> list) {
        this.list=list;
        this.context = context;
        this.isClicks=new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            isClicks.add(false);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    @Override
    public ChangeCareManAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_choice_careman, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Must be called before rows are bound, because onBindViewHolder attaches the click handler
     * only when a listener is already set.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ChangeCareManEntity.HealthUserList item=list.get(position);
        holder.tv_appellation.setText(item.getAppellation());
        ImageLoader.getInstance().displayImage(item.getAvatar(), holder.iv_head_portrait, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.img_defaultavatar));
        // Users without devices show the bind prompt instead of the device list and its dashed
        // divider.
        if(item.getHaveDevice()) {
            holder.tv_band.setVisibility(View.GONE);
            holder.view_dash.setVisibility(View.VISIBLE);
            addView(holder,position);
        }
        else {
            holder.view_dash.setVisibility(View.GONE);
            holder.tv_band.setVisibility(View.VISIBLE);
        }

        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the holder's current position at tap time instead of the bound
                    // position, which may be out of date after items move.
                    int position = holder.getLayoutPosition();
                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i, false);
                    }
                    isClicks.set(position, true);
                    // Rebinds every row so the previously selected radio icon switches back to the
                    // unselected image.
                    notifyDataSetChanged();
                    mListener.OnItemClick(position);
                }
            });
        }
        holder.itemView.setTag(holder.iv_choice);
        if (isClicks.get(position))
            holder.iv_choice.setBackgroundResource(R.mipmap.listradio_s);
        else
            holder.iv_choice.setBackgroundResource(R.mipmap.listradio_n);
    }

    @Override
    public long getItemId(int position) {
        return  position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives each position its own type, so a holder is
        // only recycled for that same position and its nested device views stay matched to it.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_appellation,tv_band;
        MyCircleImageView iv_head_portrait;
        ImageView iv_choice;
        LinearLayout ll_devices_list;
        View view_dash;

        private ViewHolder(View itemView) {
            super(itemView);
            tv_appellation=(TextView)itemView.findViewById(R.id.tv_appellation);
            tv_band=(TextView)itemView.findViewById(R.id.tv_band);
            iv_choice=(ImageView)itemView.findViewById(R.id.iv_choice);
            ll_devices_list=(LinearLayout)itemView.findViewById(R.id.ll_devices_list);
            view_dash=itemView.findViewById(R.id.view_dash);
            iv_head_portrait=(MyCircleImageView)itemView.findViewById(R.id.iv_head_portrait);
        }
    }

    public void addView(ViewHolder holder,int position) {
        // Cleared before refilling so a rebind does not duplicate the device rows.
        holder.ll_devices_list.removeAllViews();
        for(int i=0; i<list.get(position).getEquipmentList().size(); i++) {
            LinearLayout infoView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_care_devices_list,null);
            TextView tv_number=(TextView)infoView.findViewById(R.id.tv_number);
            TextView tv_devices_name=(TextView)infoView.findViewById(R.id.tv_devices_name);
            TextView tv_devices_id=(TextView)infoView.findViewById(R.id.tv_devices_id);
            // Joining with an empty string passes text to setText; an int argument would instead
            // be looked up as a string resource id.
            tv_number.setText(""+list.get(position).getEquipmentList().get(i).getNumber());
            tv_devices_name.setText(list.get(position).getEquipmentList().get(i).getName());
            tv_devices_id.setText("设备ID："+list.get(position).getEquipmentList().get(i).getImei());
            holder.ll_devices_list.addView(infoView);

        }
    }
}
