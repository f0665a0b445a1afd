/*
 * Drag-to-reorder callback for a RecyclerView. Items move only up or down, and swiping is not
 * enabled. Dragging starts only when the caller starts it, because long-press drag is off. Each
 * step over another item is passed to the adapter as a from/to position pair.
 */
package com.telvafen.ihuanxiao.other;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 列表拖动排序: 拖动由外部 startDrag 开始 (长按), 移动时交给 adapter 交换数据.
 */
public class MyItemTouchCallback extends ItemTouchHelper.Callback {
    private final ItemTouchAdapter itemTouchAdapter;

    public MyItemTouchCallback(ItemTouchAdapter itemTouchAdapter) {
        this.itemTouchAdapter = itemTouchAdapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Returning false means a drag begins only when other code calls the helper's startDrag.
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells the helper the move has been applied, so the adapter has to move
        // its data and notify the list inside this call.
        itemTouchAdapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /** 可拖动排序的 adapter: 交换数据并通知移动 */
    public interface ItemTouchAdapter {
        void onMove(int fromPosition, int toPosition);
    }
}
