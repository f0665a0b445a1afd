/*
 * Shows text collapsed to three lines, with a toggle view that expands it to its full line count
 * and collapses it again, and reports each toggle to a listener. setText works out the line count
 * from the TextView's Layout when one exists, and otherwise estimates it with getLineNumber. It
 * then caps the lines, shows or hides the toggle and sets the bottom margin. setIsExpand defers
 * its work with post so that it runs after layout: it reapplies setText and then restores the
 * requested state. Both setText and the margin methods cast the layout params to
 * LinearLayout.LayoutParams, so this view must sit in a LinearLayout.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;

public class MyTextView extends FrameLayout{
    TextView contentView;
    TextView openView;
    public OnStateChangeListener onStateChangeListener;
    protected boolean isExpand = false;
    /**
     * Text with more lines than this shows the toggle and starts collapsed.
     */
    private int defaultLine = 3 ;
    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.set_meal_collapsible_textview,this);
        contentView = (TextView) findViewById(R.id.tv_content);
        openView = (TextView) findViewById(R.id.tv_allWord);
        openView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isExpand = !isExpand;
                // The listener hears the new state before the lines change.
                if(null!=onStateChangeListener){
                    onStateChangeListener.onStateChange(isExpand);
                }
                if(isExpand){
                    contentView.setLines(contentView.getLineCount());
                    openView.setText("[收起]");
                }else {
                    contentView.setLines(defaultLine);
                    openView.setText("[阅读全文]");
                }
            }
        });
    }

    public MyTextView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MyTextView(Context context) {
        this(context,null);
    }

    public void setText(String str){
        contentView.setText(str);

        int count = 0;
        // Before the first layout there is no Layout, so the line count is estimated by measuring
        // at the width left on the display. For example, a height of 180 with a line height of 60
        // gives 3 lines.
        if(contentView.getLayout()==null){
            count = getLineNumber();
        }else {
            count = contentView.getLineCount();
        }
        // str must not be null. Empty text gives a count of 0, so the else branch below also runs:
        // zero lines and a 14 px bottom margin.
        if(str.isEmpty()){
            contentView.setVisibility(GONE);
            openView.setVisibility(GONE);
        }else {
            contentView.setVisibility(VISIBLE);
        }
        // A 5-line text is cut to 3 lines with the toggle shown and no margin; a 2-line text keeps
        // 2 lines, hides the toggle and gets a 14 px bottom margin.
        if(count>defaultLine){
            contentView.setLines(defaultLine);
            isExpand = false;
            openView.setText("[阅读全文]");
            openView.setVisibility(VISIBLE);
            // Needs layout params already assigned by a LinearLayout parent, or the cast and
            // setMargins fail.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            setLayoutParams(lp);
        }else {
            contentView.setLines(count);
            Log.e("count", ""+count);
            openView.setVisibility(GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
            lp.setMargins(0, 0, 0, 14);
            setLayoutParams(lp);
        }
    }
    private int getLineNumber(){
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // The text gets the display width less the padding and margins of this view and of the
        // parents that it already has.
        int width = wm.getDefaultDisplay().getWidth();
        // The walk stops at the view root, whose parent is not a View.
        for (View v = this; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            width -= v.getPaddingLeft() + v.getPaddingRight();
            if (v.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
                width -= lp.leftMargin + lp.rightMargin;
            }
        }
        // AT_MOST keeps the width from growing past the available space, and UNSPECIFIED lets the
        // text report its full height.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthMeasureSpec, heightMeasureSpec);
        int lineHeight = contentView.getLineHeight();
        // Integer division rounds down, so a measured height of 190 with a line height of 60 still
        // counts 3 lines.
        int lineNumber = contentView.getMeasuredHeight() / lineHeight;
        return lineNumber;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public void setIsExpand(final boolean isExpand) {
        this.isExpand = isExpand;

        int count = 0;
        if(contentView.getLayout()==null){
            count = getLineNumber();
        }else {
            count = contentView.getLineCount();
        }
        // The count is captured before posting, and the runnable compares that value, not the one
        // setText computes.
        final int i = count;
        contentView.post(new Runnable() {
            @Override
            public void run() {
                contentView.setLines(contentView.getLineCount());
                setText(contentView.getText().toString());
                // setText resets isExpand to false for long text, so the requested value is
                // written back afterwards.
                MyTextView.this.isExpand = isExpand;
                if(i>defaultLine){
                    if(isExpand){
                        contentView.setLines(contentView.getLineCount());
                        openView.setText("[收起]");
                    }else {
                        contentView.setLines(defaultLine);
                        openView.setText("[阅读全文]");
                    }
                }
            }
        });
    }
    public interface OnStateChangeListener{
        void onStateChange(boolean isExpand);
    }
    public void setInitViewMargin(int left,int top,int right,int bottom){
        // A later setText overwrites all four margins set here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        setLayoutParams(lp);

    }

}
