// Stand-in for HighLight (zhy.com.highlight), which no registry serves: an overlay on the activity's content that
// masks the screen except the named views and places each tip layout where its OnPosCallback says.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.shape.LightShape;
import zhy.com.highlight.view.HightLightView;

public class HighLight implements HighLightInterface {
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    public static class MarginInfo {
        public float topMargin, leftMargin, rightMargin, bottomMargin;
    }

    private static class Item {
        View view;
        int decorLayoutId;
        OnPosCallback callback;
        LightShape shape;
    }

    private final Context context;
    private final ViewGroup anchor;
    private final List<Item> items = new ArrayList<>();
    private boolean autoRemove = true, next;
    private int maskColor = 0xCC000000;
    private OnRemoveCallback onRemoveCallback;
    private HightLightView hightLightView;

    public HighLight(Context context) {
        this.context = context;
        anchor = ((Activity) context).findViewById(android.R.id.content);
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback callback, LightShape shape) {
        return addHighLight(anchor.findViewById(viewId), decorLayoutId, callback, shape);
    }

    public HighLight addHighLight(View view, int decorLayoutId, OnPosCallback callback, LightShape shape) {
        Item item = new Item();
        item.view = view;
        item.decorLayoutId = decorLayoutId;
        item.callback = callback;
        item.shape = shape;
        items.add(item);
        return this;
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLight enableNext() {
        next = true;
        return this;
    }

    public HighLight maskColor(int maskColor) {
        this.maskColor = maskColor;
        return this;
    }

    public HighLight setOnRemoveCallback(OnRemoveCallback callback) {
        onRemoveCallback = callback;
        return this;
    }

    public View getHightLightView() {
        return hightLightView;
    }

    public HighLight show() {
        if (hightLightView != null) return this;
        hightLightView = new HightLightView(context, maskColor);
        int[] a = new int[2], v = new int[2];
        anchor.getLocationInWindow(a);
        // With enableNext, only the first item is ever lit, since this stub has no next() to move
        // on to the others, unlike the library.
        for (Item item : next && !items.isEmpty() ? items.subList(0, 1) : items) {
            item.view.getLocationInWindow(v);
            RectF rect = new RectF(v[0] - a[0], v[1] - a[1], v[0] - a[0] + item.view.getWidth(), v[1] - a[1] + item.view.getHeight());
            hightLightView.addLight(rect, item.shape);
            MarginInfo m = new MarginInfo();
            item.callback.getPos(anchor.getWidth() - rect.right, anchor.getHeight() - rect.bottom, rect, m);
            View tip = LayoutInflater.from(context).inflate(item.decorLayoutId, hightLightView, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(tip.getLayoutParams());
            lp.gravity = (m.leftMargin == 0 && m.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT)
                    | (m.topMargin == 0 && m.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP);
            lp.setMargins((int) m.leftMargin, (int) m.topMargin, (int) m.rightMargin, (int) m.bottomMargin);
            hightLightView.addView(tip, lp);
        }
        if (autoRemove) hightLightView.setOnClickListener(view -> remove());
        anchor.addView(hightLightView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public HighLight remove() {
        if (hightLightView == null) return this;
        anchor.removeView(hightLightView);
        hightLightView = null;
        if (onRemoveCallback != null) onRemoveCallback.onRemove();
        return this;
    }
}
