/*
 * Single-choice list of hotspots. The selected flag lives on each ManualConnectBean, so the list
 * itself holds the selection. onBindViewHolder draws the check mark from that flag. A tap rewrites
 * every flag so that only the tapped row is set, redraws all rows, and then reports the position
 * to the optional listener.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.ManualConnectBean;

import java.util.List;

/**
 * 药盒热点列表, 单选: 点击一行即选中它并取消其它行.
 */
public class ManualConnectAdapter extends RecyclerView.Adapter<ManualConnectAdapter.ViewHolder> {
    private Context context;
    private List<ManualConnectBean> list;
    private OnItemClickListener listener;

    public ManualConnectAdapter(Context context, List<ManualConnectBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_manual_connect, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ManualConnectBean bean = list.get(position);
        holder.tvSsid.setText(bean.getSsid());
        // INVISIBLE keeps the mark's space, so the SSID text does not shift when the selection
        // moves.
        holder.ivSelect.setVisibility(bean.isSelect() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, because the one captured at bind time can be
                // out of date. If the holder is no longer bound, pos is -1 and every flag ends up
                // cleared.
                int pos = holder.getAdapterPosition();
                // Example: with three rows, tapping the second sets the flags to false, true,
                // false.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(i == pos);
                }
                // The whole list is refreshed so that both the previously selected row and the new
                // one are redrawn.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.OnItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSsid;
        ImageView ivSelect;

        ViewHolder(View itemView) {
            super(itemView);
            tvSsid = itemView.findViewById(R.id.tv_ssid);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
