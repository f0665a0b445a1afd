/*
 * Bottom popup with three linked NumberPicker wheels for a three-level choice such as province,
 * city and district. setPicker stores nested lists: the second level is indexed by the first
 * choice and the third by the first two. fill loads one wheel from one list. Turning the first or
 * second wheel refills the wheels after it through setSelectOptions, keeping the shown lists
 * consistent. Confirm reports the three current indices to the listener, and cancel only closes.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 底部弹出的三级联动选择 (省/市/区), 确定后回调所选的三个下标.
 */
public class OptionsPopupWindow extends PopupWindow implements NumberPicker.OnValueChangeListener {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker wv1, wv2, wv3;
    private List<String> items1;
    private List<List<String>> items2;
    private List<List<List<String>>> items3;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPopupWindow(Context context) {
        super(context);
        // Full width and content height. Being focusable and having a background let outside
        // touches and the back key close the popup.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消");
        TextView submit = button(context, "确定");
        View space = new View(context);
        bar.addView(cancel);
        // A zero-width spacer with weight 1 takes the free space, pushing cancel to the left edge
        // and confirm to the right.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wv1 = wheel(context, wheels);
        wv2 = wheel(context, wheels);
        wv3 = wheel(context, wheels);
        root.addView(wheels);
        setContentView(root);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionsSelectListener != null) {
                    optionsSelectListener.onOptionsSelect(wv1.getValue(), wv2.getValue(), wv3.getValue());
                }
                dismiss();
            }
        });
    }

    private static TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        // Padding of 12 dp converted to pixels, which is 24 px at density 2.0.
        int p = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(p, p, p, p);
        return tv;
    }

    private NumberPicker wheel(Context context, LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        // Keeps the picker's text field from taking focus, so values are picked by scrolling
        // rather than typed.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(this);
        // Width 0 with weight 1 gives the three wheels equal widths.
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Each level needs an entry at index 0, because items2.get(0) and items3.get(0).get(0) are
     * read to fill the initial wheels.
     */
    public void setPicker(List<String> options1, List<List<String>> options2, List<List<List<String>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        fill(wv1, items1, 0);
        fill(wv2, items2.get(0), 0);
        fill(wv3, items3.get(0).get(0), 0);
    }

    /**
     * Indices must be valid for their level. option2 indexes items2.get(option1), and option3
     * indexes items3.get(option1).get(option2).
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        fill(wv1, items1, option1);
        fill(wv2, items2.get(option1), option2);
        fill(wv3, items3.get(option1).get(option2), option3);
    }

    private static void fill(NumberPicker picker, List<String> items, int value) {
        // Labels are cleared before the range changes, so the picker never pairs the previous
        // list's labels with the new bounds.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still gives a range of 0..0 with no labels, so the wheel shows one numeric
        // entry.
        picker.setMaxValue(Math.max(items.size() - 1, 0));
        picker.setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
        // setValue does not fire onValueChange, so refilling wheels here does not recurse.
        picker.setValue(value);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == wv1) {
            // Changing the first wheel resets the second and third wheels to their first entries.
            // Picking index 2 loads items2.get(2) and items3.get(2).get(0).
            setSelectOptions(newVal, 0, 0);
        } else if (picker == wv2) {
            // The third wheel needs no handling, since no other wheel depends on it.
            setSelectOptions(wv1.getValue(), newVal, 0);
        }
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void showAtBottom(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
