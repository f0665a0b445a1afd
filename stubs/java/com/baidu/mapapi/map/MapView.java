// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: a plain frame with an empty
// map surface (child 0) and the logo (child 1); children placed with MapViewLayoutParams in map mode sit above
// their point; a tap is handed to the map as a marker or map click.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Only taps are handled, so drags and pinches neither pan nor zoom the map as in the real MapView,
 * and showZoomControls and showScaleControl do nothing, since no such controls are drawn.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private float downX, downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView logo = new TextView(context);
        logo.setText("Baidu");
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (!(c.getLayoutParams() instanceof MapViewLayoutParams)) continue;
            MapViewLayoutParams lp = (MapViewLayoutParams) c.getLayoutParams();
            if (lp.mode != MapViewLayoutParams.ELayoutMode.mapMode || lp.position == null) continue;
            Point p = map.getProjection().toScreenLocation(lp.position);
            int x = p.x - c.getMeasuredWidth() / 2, y = p.y + lp.yOffset - c.getMeasuredHeight();
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isClickable()) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(ev.getX() - downX, ev.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            performClick();
            map.tap(new Point((int) ev.getX(), (int) ev.getY()));
        }
        return true;
    }
}
