/*
 * Lists module names in a RecyclerView whose order the user changes by dragging. onMove is called
 * through the ItemTouchAdapter interface: it swaps the two strings in the list it shares with the
 * caller, then notifies the RecyclerView so the rows animate. The caller reads the new order
 * straight from that list.
 */
package com.telvafen.ihuanxiao.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.other.MyItemTouchCallback;

import java.util.Collections;
import java.util.List;

/**
 * 健康模块顺序列表, 拖动时交换数据
 */
public class EditHealthTurnAdapter extends RecyclerView.Adapter<EditHealthTurnAdapter.Holder> implements MyItemTouchCallback.ItemTouchAdapter {
    private int layoutId;
    private List<String> results;

    public EditHealthTurnAdapter(int layoutId, List<String> results) {
        this.layoutId = layoutId;
        this.results = results;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.tvName.setText(results.get(position));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Exchanges only the two positions given. Example: moving 0 to 1 in [A, B, C] gives [B, A,
        // C].
        Collections.swap(results, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvName;

        Holder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_model_name);
        }
    }
}
