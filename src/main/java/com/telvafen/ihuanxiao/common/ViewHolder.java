/*
 * Caches a list row's inflated view and its child views for adapter reuse. get either inflates a
 * new row and tags it with its holder, or recovers the holder from a recycled row's tag. getView
 * looks each child up once by id and caches it, and the setters build on getView and return this
 * for chaining.
 */
package com.telvafen.ihuanxiao.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * CommonAdapter 的行视图缓存.
 */
public class ViewHolder {
    /**
     * Keyed by view id; a null lookup result is stored as well, so lookups for an id missing from
     * the layout run again each time.
     */
    private final SparseArray<View> mViews;
    private View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.mViews = new SparseArray<View>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again when the same row view is recycled.
        mConvertView.setTag(this);
    }

    /**
     * position is not used; a recycled view's holder is returned as it is, so the view must have
     * been inflated from the same layoutId.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The first call for an id runs findViewById and later calls hit the cache; the unchecked
        // cast fails with a ClassCastException where the result is assigned if T does not match
        // the real view type.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * setText, setTextColor and setImageResource throw a ClassCastException if the id is not a
     * TextView or ImageView, and a NullPointerException if the id is not in the row.
     */
    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }
}
