/*
 * Shows a health report as two swipeable pages, weekly and monthly, each page being an inflated
 * container layout that later receives a fragment. initView reads the user id and state from the
 * intent into static fields, inflates both pages and sets up the ViewPager. The weekly fragment is
 * added on the first layout pass. Fragments are otherwise created lazily when the pager settles on
 * a page, and a fragment that already exists is just resumed. The two header tabs switch pages,
 * and their colours follow the page once scrolling stops.
 */
package com.telvafen.ihuanxiao.activitys.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.adapters.MyFragmentPagerAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.fragments.MonthReportFragment;
import com.telvafen.ihuanxiao.fragments.WeekReportFragment;

import butterknife.BindView;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明:健康报告内页面  周报与月报
 */
public class HealthReportActivity extends BaseActivity {

    private ViewPager mPager;

    /**
     * The two page views, index 0 weekly and index 1 monthly, handed to the pager adapter;
     * fragments are placed into containers inside them.
     */
    private List<View> views;
    /**
     * Page last reported as selected; it is read only when scrolling becomes idle.
     */
    private int curPos;
    /**
     * Static, so the values are shared by all instances and outlive this one; each initView
     * overwrites them.
     */
    public static int userid;
    public static String stateinto;

    public ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    private FragmentManager fm;

    @BindView(R.id.txv_tab1)
    TextView txv_tab1;
    @BindView(R.id.txv_tab2)
    TextView txv_tab2;
    @BindView(R.id.btn_back)
    ImageView btn_back;

    /**
     * Null until created; a non-null value means the fragment was already placed in its container
     * and only needs resuming.
     */
    public Fragment weekreportFragment;
    public Fragment monthreportFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_healthreport;
    }

    public void initView() {
        Intent intent = getIntent();
        // The intent must carry extras, because getExtras is dereferenced directly; a missing
        // healthUserId reads as 0 and a missing state as null.
        userid = intent.getExtras().getInt("healthUserId");
        stateinto = intent.getExtras().getString("state");

        // Both pager listeners use fm, so it is set before the pager and its listeners are
        // installed.
        fm = getSupportFragmentManager();
        initFragments();
        InitViewPager();
    }

    public void initData() {
        txv_tab1.setOnClickListener(onClickListener);
        txv_tab2.setOnClickListener(onClickListener);

        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 点击顶部文字切换fragment
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tab views are matched by identity. Tab colours and fragment loading are not done
            // here; they happen in onPageScrollStateChanged once the pager settles on the new
            // page.
            if (v == txv_tab1) {
                mPager.setCurrentItem(0);
            }
            else if (v == txv_tab2) {
                mPager.setCurrentItem(1);
            }

        }
    };

    /*** 初始化Fragment*/
    private void initFragments() {
        views = new ArrayList<>();
        // Inflated with no parent; the pager adapter decides where they are attached.
        views.add(LayoutInflater.from(this).inflate(R.layout.container_weekdata, null));
        views.add(LayoutInflater.from(this).inflate(R.layout.container_monthdata, null));
    }

    /**
     * 初始化ViewPager viewPager设置 Content切换
     */
    private boolean isFist = true;
    /**
     * Global layout fires on every layout pass; isFist limits adding the weekly fragment to the
     * first pass, when the pager has laid out page 0 and its container exists.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // A transaction is begun on every pass but committed only the first time; the later
            // ones are abandoned uncommitted.
            FragmentTransaction ft = fm.beginTransaction();
            if (isFist) {

                weekreportFragment = new WeekReportFragment();
                ft.add(R.id.container_weekdata, weekreportFragment);
                ft.commit();
                isFist = false;
            }

        }
    };

    public void InitViewPager() {
        mPager = (ViewPager) findViewById(R.id.vPager);

        // Registered before the adapter is set, so the first layout after adapter setup triggers
        // the weekly fragment insertion.
        mPager.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        mPager.setAdapter(new MyFragmentPagerAdapter(views, this));
        mPager.setCurrentItem(0);

        mPager.setOnPageChangeListener(onPageChangerListener);

    }

    /**
     * //viewpager滑动监听器
     */
    private ViewPager.OnPageChangeListener onPageChangerListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int arg0) {
            // Only records the page; the work waits for the idle state so swiping through pages
            // does not create fragments mid-drag.
            curPos = arg0;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // 0 is the ViewPager idle state, reached once a swipe or tab-triggered scroll has
            // settled.
            if (arg0 == 0) {
                setChangeTag(curPos);
                FragmentTransaction ft = fm.beginTransaction();
                switch (curPos) {
                case 0:
                    // Example: the first settle on page 1 creates the monthly fragment, and
                    // returning to page 0 finds the weekly fragment non-null and calls its
                    // onResume directly to rerun its resume code.
                    if(weekreportFragment==null){
                        weekreportFragment = new WeekReportFragment();
                        ft.replace(R.id.container_weekdata, weekreportFragment);
                    }else{
                        weekreportFragment.onResume();
                    }
                    break;
                case 1:
                    if(monthreportFragment==null){
                        monthreportFragment = new MonthReportFragment();
                        ft.replace(R.id.container_monthdata, monthreportFragment);
                    }else{
                        monthreportFragment.onResume();
                    }
                    break;
                }
                // Committed even when nothing was added, which is the case whenever an existing
                // fragment was only resumed.
                ft.commit();
            }
        }
    };

    /**
     * The selected tab gets white text on the FF5A47 colour and the other tab the reverse on a
     * transparent background; positions other than 0 and 1 change nothing.
     */
    private void setChangeTag(int position) {
        switch (position) {
        case 0:
            txv_tab1.setTextColor(getResources().getColor(R.color.white));
            txv_tab1.setBackgroundColor(getResources().getColor(R.color.buttonFF5A47));
            txv_tab2.setTextColor(getResources().getColor(R.color.buttonFF5A47));
            txv_tab2.setBackgroundColor(getResources().getColor(R.color.Transpant));
            break;
        case 1:
            txv_tab2.setTextColor(getResources().getColor(R.color.white));
            txv_tab2.setBackgroundColor(getResources().getColor(R.color.buttonFF5A47));
            txv_tab1.setTextColor(getResources().getColor(R.color.buttonFF5A47));
            txv_tab1.setBackgroundColor(getResources().getColor(R.color.Transpant));
            break;

        default:
            break;
        }
    }
}
