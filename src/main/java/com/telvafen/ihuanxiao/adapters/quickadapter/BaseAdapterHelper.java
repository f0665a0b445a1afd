/*
 * Wraps one inflated list row. get either inflates a fresh row and tags it with a new helper, or
 * recovers the helper from a recycled row's tag and updates its position. getView caches each
 * looked-up child by id, so the setters, which all return this for chaining, search the row's tree
 * only on a child's first lookup.
 */
package com.telvafen.ihuanxiao.adapters.quickadapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * QuickAdapter 的行视图助手: 缓存行内控件并提供常用的设置方法.
 */
public class BaseAdapterHelper {
    private final SparseArray<View> views;
    private final Context context;
    private final View convertView;
    /**
     * Package-private so get can overwrite it when a recycled row is bound to a new position.
     */
    int position;

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<View>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the helper as the row's tag is what lets get find it again when the list hands
        // this view back as convertView.
        convertView.setTag(this);
    }

    /**
     * A recycled convertView is reused as-is and layoutId is ignored, so every row passed back
     * must have been built here with the same layout. QuickAdapter passes one layout for all rows.
     */
    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new BaseAdapterHelper(context, parent, layoutId, position);
        }
        BaseAdapterHelper existingHelper = (BaseAdapterHelper) convertView.getTag();
        existingHelper.position = position;
        return existingHelper;
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails at the caller's assignment.
     * An id missing from the row gives null, which is not a hit in the cache, so the search
     * repeats on each call.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /** 把 text 中的 keyword 用 color 标出 */
    public BaseAdapterHelper setChangeTextsColor(int viewId, String text, String keyword, int color) {
        TextView view = getView(viewId);
        if (text == null) {
            text = "";
        }
        SpannableString ss = new SpannableString(text);
        if (keyword != null && keyword.length() > 0) {
            int start = text.indexOf(keyword);
            // Marks non-overlapping matches. For "abcab" with keyword "ab" the spans cover 0-2 and
            // 3-5, but in "aaa" with "aa" only 0-2 is marked, because each search resumes after
            // the previous match. A null or empty keyword leaves the text uncoloured.
            while (start >= 0) {
                ss.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(keyword, start + keyword.length());
            }
        }
        view.setText(ss);
        return this;
    }

    public BaseAdapterHelper setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseAdapterHelper setTextColorRes(int viewId, int textColorRes) {
        TextView view = getView(viewId);
        view.setTextColor(context.getResources().getColor(textColorRes));
        return this;
    }

    public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // Hidden views use GONE, so they give up their layout space instead of leaving a gap.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper setChecked(int viewId, boolean checked) {
        // The view behind viewId must implement Checkable or this cast throws.
        Checkable view = (Checkable) getView(viewId);
        view.setChecked(checked);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
