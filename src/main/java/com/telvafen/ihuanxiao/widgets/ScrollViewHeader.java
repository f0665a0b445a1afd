/*
 * Pull-to-refresh header that inflates scrollview_header into itself and shows one of five states
 * through its text and spinner visibility. The owning code calls setState to change the text and
 * spinner, and updateMargin to slide the header by its top margin. The last margin set is cached
 * so getTopMargin can report it.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;

public class ScrollViewHeader extends RelativeLayout {
    private int topMargin = 0;
    private TextView refreshTv = null;
    private ProgressBar refreshProgress = null;
    /**
     * Starts at STATE_NORMAL, so a first setState(STATE_NORMAL) returns early and leaves the
     * layout's own text in place.
     */
    private int state = STATE_NORMAL;

    public static final int STATE_FAILED = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_SUCCESS = 3;

    public ScrollViewHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In a layout editor preview the children are not inflated, so refreshTv and
        // refreshProgress stay null.
        if (!isInEditMode()) {
            initView(context);
        }
    }

    public ScrollViewHeader(Context context) {
        this(context, null);
    }

    public ScrollViewHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void initView(Context context) {
        // With attachToRoot true the returned view is this header, so the lookups search the
        // inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.scrollview_header, this, true);
        refreshTv = (TextView) view.findViewById(R.id.refresh_text);
        refreshProgress = (ProgressBar) view.findViewById(R.id.refresh_progress);
    }

    /**
     * 设置状态
     */
    public void setState(int state) {
        if (this.state == state) {
            return;
        } else {
            // A value outside the five constants matches no case and leaves text and spinner
            // untouched, yet is still stored below.
            switch (state) {
                case STATE_NORMAL:
                    //下拉可以刷新
                    refreshTv.setText(R.string.pull_refresh);
                    refreshProgress.setVisibility(View.INVISIBLE);
                    break;
                case STATE_READY:
                    //松开刷新
                    refreshTv.setText(R.string.release_refresh);
                    refreshProgress.setVisibility(View.INVISIBLE);
                    break;
                case STATE_REFRESHING:
                    //正在刷新
                    refreshTv.setText(R.string.on_loading);
                    refreshProgress.setVisibility(View.VISIBLE);
                    break;
                case STATE_SUCCESS:
                    //刷新成功
                    refreshTv.setText(R.string.refresh_success);
                    // Success and failure use GONE rather than INVISIBLE, so the spinner stops
                    // taking layout space.
                    refreshProgress.setVisibility(View.GONE);
                    break;
                case STATE_FAILED:
                    //刷新失败
                    refreshTv.setText(R.string.refresh_failue);
                    refreshProgress.setVisibility(View.GONE);
                    break;

            }
        }
        this.state = state;
    }

    /**
     * 更新高度
     */
    public void updateMargin(int topMargin) {
        // The cast requires the parent to be a LinearLayout. The margin is cached so getTopMargin
        // needs no params lookup; updateMargin(-60) shifts the header 60 px up.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
        params.topMargin = topMargin;
        this.topMargin = topMargin;
        setLayoutParams(params);
    }

    public int getTopMargin() {
        return topMargin;
    }
}
