/*
 * Shows a horizontally paging image carousel that loads each URL with Glide, with dot indicators
 * at the bottom. setImagesUrl resets everything: it copies the URLs, rebuilds the dots, installs a
 * new adapter, jumps to a far-out page and schedules playTask, which advances one page every 3 s
 * on the main-thread handler. Pages map to images by position modulo the URL count, so the pager
 * appears endless; the page listener keeps the highlighted dot in step, and detaching removes the
 * pending task.
 */
package com.telvafen.ihuanxiao.Utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络图片轮播: 自动翻页 (3秒), 底部圆点指示当前页.
 */
public class FlyBanner extends RelativeLayout {
    private static final long DELAY = 3000;
    private final ViewPager viewPager;
    private final LinearLayout points;
    private final List<String> urls = new ArrayList<String>();
    /**
     * The main looper makes playTask run on the UI thread, where it may touch the pager.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener onItemClickListener;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one image the task does not reschedule, so a single banner never
            // scrolls.
            if (urls.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                // Each run posts the next one, so a second pending post would double the speed;
                // setImagesUrl removes the task before posting it again.
                handler.postDelayed(this, DELAY);
            }
        }
    };

    public FlyBanner(Context context) {
        this(context, null);
    }

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        points.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = dp(8);
        addView(points, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // max(...,1) avoids a modulo by zero when the list is empty.
                selectPoint(position % Math.max(urls.size(), 1));
            }
        });
    }

    public void setImagesUrl(List<String> imagesUrl) {
        // Removing the pending task first keeps a stale run from advancing the pager while the
        // list is being replaced.
        handler.removeCallbacks(playTask);
        urls.clear();
        if (imagesUrl != null) {
            // The URLs are copied into the banner's own list, so later changes to the caller's
            // list do not reach the adapter.
            urls.addAll(imagesUrl);
        }
        points.removeAllViews();
        // The loop condition builds no dots for zero or one image.
        for (int i = 0; urls.size() > 1 && i < urls.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(dp(6), dp(6));
            plp.leftMargin = plp.rightMargin = dp(3);
            points.addView(point, plp);
        }
        viewPager.setAdapter(new BannerAdapter());
        if (urls.size() > 1) {
            // The start page is a multiple of the count, so it shows image 0 with about 1000
            // cycles of room to swipe left, e.g. 3 images start at page 3000 and 3000 % 3 = 0.
            viewPager.setCurrentItem(urls.size() * 1000, false);
            handler.postDelayed(playTask, DELAY);
        }
        // Dot 0 matches the start page because that page is a multiple of the count; with no dots
        // this does nothing.
        selectPoint(0);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void selectPoint(int index) {
        for (int i = 0; i < points.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            points.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3 dp at density 1.5 is
        // 4.5, which becomes 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // With more than one image the count is effectively unbounded so paging never reaches
            // an end; otherwise the real count of 0 or 1 is used.
            return urls.size() <= 1 ? urls.size() : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page maps to an image by modulo, e.g. page 3004 with 3 images is image 1, and
            // the click listener reports that image index, not the page.
            final int index = position % urls.size();
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(index);
                    }
                }
            });
            Glide.with(getContext()).load(urls.get(index)).into(imageView);
            container.addView(imageView);
            // The returned view is the key that isViewFromObject compares against.
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
