// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which no registry serves: the row of menu buttons.
package com.baoyz.swipemenulistview;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuView extends LinearLayout {
    public interface OnSwipeItemClickListener {
        void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
    }

    private final SwipeMenu menu;
    private OnSwipeItemClickListener listener;
    private int position;

    public SwipeMenuView(SwipeMenu menu) {
        super(menu.getContext());
        this.menu = menu;
        setOrientation(HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            // Each button is one TextView that shows only the title, while the library's buttons
            // can also show an icon.
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setBackground(item.getBackground());
            tv.setText(item.getTitle());
            if (item.getTitleSize() > 0) tv.setTextSize(item.getTitleSize());
            tv.setTextColor(item.getTitleColor());
            final int index = i;
            tv.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(this, this.menu, index);
            });
            addView(tv, new LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public SwipeMenu getMenu() {
        return menu;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOnSwipeItemClickListener(OnSwipeItemClickListener listener) {
        this.listener = listener;
    }
}
