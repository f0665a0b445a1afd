/*
 * Lets a GridView show full-width header rows above its items by wrapping the caller's adapter.
 * Each header sits in a container measured to the grid's inner width, and HeaderAdapter reserves
 * one row of cells per header, returning the header in the first cell and invisible fillers in the
 * rest. Positions after those cells are shifted down and passed to the wrapped adapter. Headers
 * can be added before or after setAdapter, and the wrapper forwards the wrapped adapter's change
 * notifications.
 */
package com.telvafen.ihuanxiao.Utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加头部视图的 GridView: 每个头部占满一行, 点击回调的 position 含头部所占的格子.
 */
public class HeaderGridView extends GridView {
    /**
     * Holds the FullWidthLayout containers, not the views passed to addHeaderView.
     */
    private final List<View> headers = new ArrayList<View>();
    private HeaderAdapter headerAdapter;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View v) {
        FullWidthLayout fl = new FullWidthLayout(getContext());
        fl.addView(v);
        headers.add(fl);
        // With an adapter already set, the new header row appears only after this refresh.
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (headerAdapter != null) {
            // Unregistering the old wrapper's observer stops the previous adapter from notifying a
            // discarded wrapper.
            headerAdapter.detach();
        }
        headerAdapter = new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter);
    }

    private int columns() {
        // Clamped to at least 1 so the header cell count and the division and modulo in getView
        // never use zero or a negative column count.
        return Math.max(getNumColumns(), 1);
    }

    private int headerCells() {
        // Each header takes a full row, e.g. 2 headers in 3 columns take 6 cells, so wrapped item
        // 0 sits at position 6.
        return headers.size() * columns();
    }

    /** 宽度撑满整个 GridView 的头部容器 */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Subtracting the grid's padding makes the header span the whole row instead of one
            // column's width.
            int width = HeaderGridView.this.getMeasuredWidth() - getPaddingLeftOf() - getPaddingRightOf();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }

        private int getPaddingLeftOf() {
            return HeaderGridView.this.getPaddingLeft();
        }

        private int getPaddingRightOf() {
            return HeaderGridView.this.getPaddingRight();
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter adapter;
        private DataSetObserver observer;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            if (adapter != null) {
                observer = new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        // Changes in the wrapped adapter are passed on so the grid refreshes
                        // through this wrapper.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onInvalidated() {
                        notifyDataSetInvalidated();
                    }
                };
                adapter.registerDataSetObserver(observer);
            }
        }

        private void detach() {
            if (adapter != null && observer != null) {
                adapter.unregisterDataSetObserver(observer);
                observer = null;
            }
        }

        private int itemCount() {
            // Without a wrapped adapter only the header cells are shown.
            return adapter == null ? 0 : adapter.getCount();
        }

        @Override
        public int getCount() {
            return headerCells() + itemCount();
        }

        @Override
        public Object getItem(int position) {
            int p = position - headerCells();
            // Header cells have no item; e.g. with 3 columns and 1 header, position 4 maps to
            // wrapped item 1.
            return p >= 0 ? adapter.getItem(p) : null;
        }

        @Override
        public long getItemId(int position) {
            int p = position - headerCells();
            return p >= 0 ? adapter.getItemId(p) : -1;
        }

        @Override
        public boolean isEnabled(int position) {
            int p = position - headerCells();
            // Header and filler cells are disabled, so they cannot be clicked or selected.
            return p >= 0 && adapter.isEnabled(p);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Must be false because header cells are disabled.
            return false;
        }

        @Override
        public int getViewTypeCount() {
            return (adapter == null ? 1 : adapter.getViewTypeCount()) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int p = position - headerCells();
            // IGNORE_ITEM_VIEW_TYPE keeps headers and fillers out of view recycling, so a header
            // is never handed to the wrapped adapter as convertView.
            return p >= 0 ? adapter.getItemViewType(p) : IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int p = position - headerCells();
            if (p >= 0) {
                return adapter.getView(p, convertView, parent);
            }
            // Header cells come in rows of columns(), e.g. with 3 columns, position 4 is cell 1 of
            // header row 1.
            View header = headers.get(position / columns());
            if (position % columns() == 0) {
                return header;
            }
            // 同一行的其余格子: 与头部等高的空白
            View filler = convertView != null && !(convertView instanceof FullWidthLayout) ? convertView : new View(parent.getContext());
            filler.setVisibility(INVISIBLE);
            // The filler copies the header's current height, which is 0 until the header has been
            // laid out.
            filler.setMinimumHeight(header.getHeight());
            return filler;
        }
    }
}
