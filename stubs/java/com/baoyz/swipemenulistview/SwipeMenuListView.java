// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which no registry serves: a ListView whose rows
// show the created menu buttons at their end after a swipe to the left (a swipe to the right hides them).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends android.widget.ListView {
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private float downX, downY;
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private boolean horizontal(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX), dy = Math.abs(ev.getY() - downY);
        return dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > dy;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && horizontal(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && horizontal(ev)) swiping = true;
                if (swiping) return true;
                break;
            // The menu shows or hides only once the finger lifts, and the row never follows the
            // drag or animates, unlike the library, which slides the row with the finger.
            case MotionEvent.ACTION_UP:
                if (!swiping) break;
                swiping = false;
                View row = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                for (int i = 0; i < getChildCount(); i++)
                    if (getChildAt(i) instanceof Row) ((Row) getChildAt(i)).open(false);
                if (row instanceof Row) ((Row) row).open(ev.getX() < downX);
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private class Row extends LinearLayout {
        final View content;
        final SwipeMenuView menuView;

        Row(View content, SwipeMenuView menuView) {
            super(SwipeMenuListView.this.getContext());
            this.content = content;
            this.menuView = menuView;
            ViewGroup.LayoutParams p = content.getLayoutParams();
            addView(content, new LayoutParams(0, p != null ? p.height : ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            menuView.setVisibility(GONE);
            setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void open(boolean open) {
            menuView.setVisibility(open && menuView.getChildCount() > 0 ? VISIBLE : GONE);
        }
    }

    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View old = convertView instanceof Row ? ((Row) convertView).content : null;
            if (old != null && old.getParent() == convertView) ((Row) convertView).removeView(old);
            else old = null;
            View content = adapter.getView(position, old, parent);
            // This stub builds a fresh menu and calls the creator on every getView, unlike the
            // library, which builds the menu only for a new row and reuses it when the row is
            // recycled.
            SwipeMenu menu = new SwipeMenu(getContext(), adapter.getItemViewType(position));
            if (menuCreator != null) menuCreator.create(menu);
            SwipeMenuView menuView = new SwipeMenuView(menu);
            menuView.setPosition(position);
            final Row row = new Row(content, menuView);
            menuView.setOnSwipeItemClickListener((v, m, index) -> {
                boolean keep = menuItemClickListener != null && menuItemClickListener.onMenuItemClick(v.getPosition(), m, index);
                if (!keep) row.open(false);
            });
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
