/*
 * Drag-to-sort list of family phone numbers, showing name, number, and an SOS label when dial_flag
 * is set. onMove walks the dragged entry through the list one step at a time, so the list order
 * always matches what is on screen and the caller can submit the list as it stands.
 */
package com.telvafen.ihuanxiao.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.FamilyTelEntity;
import com.telvafen.ihuanxiao.other.MyItemTouchCallback;

import java.util.Collections;
import java.util.List;

/**
 * 亲情号码排序列表: 拖动时交换列表中的号码, 保存时按列表顺序提交.
 */
public class PhoneSortAdapter extends RecyclerView.Adapter<PhoneSortAdapter.Holder> implements MyItemTouchCallback.ItemTouchAdapter {
    private final int layoutId;
    private final List<FamilyTelEntity.familyEntity> list;

    public PhoneSortAdapter(int layoutId, List<FamilyTelEntity.familyEntity> list) {
        this.layoutId = layoutId;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FamilyTelEntity.familyEntity item = list.get(position);
        holder.tvName.setText(item.getName());
        holder.tvNumber.setText(item.getNum());
        holder.tvSos.setVisibility(item.getDial_flag() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Adjacent swaps move the entry and shift each entry in between by one place. Example: [A,
        // B, C, D] moved from 0 to 2 swaps (0,1) then (1,2), giving [B, C, A, D].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        // This notification describes the same move the swaps made, so the RecyclerView animates
        // it without rebinding every row.
        notifyItemMoved(fromPosition, toPosition);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvName, tvNumber, tvSos;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_application_name);
            tvNumber = itemView.findViewById(R.id.tv_tel_number);
            tvSos = itemView.findViewById(R.id.tv_sos);
        }
    }
}
