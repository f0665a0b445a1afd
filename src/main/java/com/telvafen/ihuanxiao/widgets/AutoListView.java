/*
 * ListView with a pull-down header that triggers a refresh and a footer that triggers loading the
 * next page. onTouchEvent moves the hidden header's top padding with the finger and steps through
 * the NONE, PULL, RELEASE and REFRESHING states, which setState applies. onScroll records whether
 * the list is at its top or bottom, and both the touch handler and the scroll-idle handler read
 * this. The caller closes each cycle: onRefreshComplete or onRefreshFailue after a refresh,
 * onLoadComplete after a load, and setResultSize with the number of items received, which decides
 * whether more pages exist.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带下拉刷新 (头部) 和滚动到底自动加载更多 (底部) 的 ListView.
 * 每页 PAGE_SIZE 条: setResultSize 收到的条数少于一页时不再加载更多.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {
    public static final int PAGE_SIZE = 10;
    private static final int NONE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;

    private final TextView header;
    private final TextView footer;
    private final int headerHeight;
    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;
    private int state = NONE;
    /**
     * -1 means no pull is being tracked. A pull is tracked only once the finger moves while the
     * list is at its top.
     */
    private float startY = -1;
    private boolean isLoading = false;
    /**
     * Starts as true, so no page load can begin until setResultSize has reported a full page.
     */
    private boolean loadFull = true;
    private boolean atTop = true;
    private boolean atBottom = false;

    public AutoListView(Context context) {
        this(context, null);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header is 50dp high; at density 2 that is 100 px. A negative top padding of the same
        // amount hides it.
        headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
        header = makeText(context, 0);
        header.setPadding(0, -headerHeight, 0, 0);
        footer = makeText(context, headerHeight);
        footer.setVisibility(GONE);
        // Header and footer are added as non-selectable rows, so they do not act like items.
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        // The list listens to its own scrolling to track top and bottom.
        super.setOnScrollListener(this);
    }

    private static TextView makeText(Context context, int height) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setMinHeight(height);
        tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /** 首次进入时主动刷新 */
    public void firstOnRefresh() {
        // The header opens to full height before the listener runs, so a refresh started from code
        // is shown the same way as one started by a pull.
        setState(REFRESHING);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public void onRefreshComplete() {
        setState(NONE);
    }

    /** 刷新或加载失败: 收起头部 */
    public void onRefreshFailue() {
        setState(NONE);
        // Also clears isLoading, so a failed page load can run again the next time scrolling stops
        // at the bottom.
        isLoading = false;
    }

    public void onLoadComplete() {
        isLoading = false;
    }

    /** 本次返回的条数: 不足一页即已全部加载 */
    public void setResultSize(int resultSize) {
        // With PAGE_SIZE 10, a result of 7 sets loadFull and stops further loads; a result of 10
        // allows another.
        loadFull = resultSize < PAGE_SIZE;
        // The footer is hidden only when nothing came back and the adapter holds no rows besides
        // the header and footer.
        footer.setVisibility(resultSize == 0 && getCount() <= getHeaderViewsCount() + getFooterViewsCount() ? GONE : VISIBLE);
        footer.setText(loadFull ? "已加载全部" : "上拉加载更多");
    }

    private void setState(int newState) {
        state = newState;
        switch (state) {
            case NONE:
                header.setPadding(0, -headerHeight, 0, 0);
                header.setText("下拉刷新");
                break;
            case PULL:
                header.setText("下拉刷新");
                break;
            case RELEASE:
                header.setText("松开刷新");
                break;
            case REFRESHING:
                header.setPadding(0, 0, 0, 0);
                header.setText("正在刷新...");
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = atTop ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == REFRESHING) {
                    break;
                }
                // If the gesture began while the list was scrolled down, tracking starts at the
                // first move that arrives with the list at its top.
                if (startY < 0 && atTop) {
                    startY = ev.getY();
                }
                // Halving the finger distance makes the header follow at half speed. A 240 px drag
                // gives space 120; with headerHeight 100 the padding becomes 20 and the state
                // RELEASE.
                float space = startY < 0 ? 0 : (ev.getY() - startY) / 2;
                if (space > 0) {
                    header.setPadding(0, (int) space - headerHeight, 0, 0);
                    setState(space > headerHeight ? RELEASE : PULL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing past the threshold starts a refresh, and releasing short of it
                // collapses the header. During REFRESHING the header stays open until the caller
                // finishes.
                if (state == RELEASE) {
                    firstOnRefresh();
                } else if (state == PULL) {
                    setState(NONE);
                }
                startY = -1;
                break;
        }
        // The event still reaches ListView, so ordinary scrolling works during a pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A load starts only when scrolling settles at the bottom, no load or refresh is running,
        // and the last page was full.
        if (scrollState == SCROLL_STATE_IDLE && atBottom && !isLoading && !loadFull
                && state != REFRESHING && onLoadListener != null) {
            isLoading = true;
            footer.setText("正在加载...");
            onLoadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        atTop = firstVisibleItem == 0;
        // totalItemCount includes the header and footer, so the bottom is reached when the last
        // row, the footer, comes into view.
        atBottom = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
