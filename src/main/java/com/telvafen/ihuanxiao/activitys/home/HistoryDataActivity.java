/*
 * Shows a user's data on three swipeable pages (week, month and history), each backed by an
 * inflated container layout into which a fragment is placed the first time that page is used.
 * initView reads the launching Intent into static fields, inflates the three containers and sets
 * up the ViewPager. initData wires the tab and back clicks, so the tab fields must already be
 * bound by then. The first global layout adds the week fragment. After that, each time a scroll
 * settles, the tabs are recolored and the current page's fragment is either created or resumed.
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
import com.telvafen.ihuanxiao.fragments.HistoryFragment;
import com.telvafen.ihuanxiao.fragments.MonthFragment;
import com.telvafen.ihuanxiao.fragments.WeekFragment;

import java.util.ArrayList;
import java.util.List;

public class HistoryDataActivity extends BaseActivity {

    TextView txv_tab1;
    TextView txv_tab2;
    TextView txv_tab3;
    ImageView btn_back;


    private ViewPager mPager;
    public Fragment weekFragment;
    public Fragment monthFragment;
    public Fragment historyFragment;
    private List<View> views;
    private int curPos;
    private FragmentManager fm;
    /**
     * Static, so they outlive this instance and can be read from other classes; each launch
     * overwrites them with the new Intent's values.
     */
    public static int userid;
    public static String stateinto;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_data;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // getExtras() must not be null here. A missing "healthUserId" gives 0, and a missing
        // "state" gives null.
        userid = intent.getExtras().getInt("healthUserId");
        stateinto = intent.getExtras().getString("state");
        fm = getSupportFragmentManager();
        initFragments();
        InitViewPager();
    }

    @Override
    public void initData() {
        txv_tab1.setOnClickListener(this.onClickListener);
        txv_tab2.setOnClickListener(this.onClickListener);
        txv_tab3.setOnClickListener(this.onClickListener);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Despite its name, this only inflates the three container views, and creates no fragments.
     * Their list order (0 week, 1 month, 2 history) must match the tab indices and the switch in
     * onPageScrollStateChanged.
     */
    private void initFragments() {
        views = new ArrayList<View>();
        views.add(LayoutInflater.from(this).inflate(R.layout.container_weekdata,
                null));
        views.add(LayoutInflater.from(this).inflate(
                R.layout.container_monthdata, null));
        views.add(LayoutInflater.from(this).inflate(
                R.layout.container_historydata, null));
    }

    public void InitViewPager() {
        mPager = (ViewPager) findViewById(R.id.vPager);
        // The layout listener is registered before the adapter so it can react to the first layout
        // pass. The page-change listener is set after setCurrentItem(0), so that initial selection
        // does not reach it.
        mPager.getViewTreeObserver().addOnGlobalLayoutListener(
                onGlobalLayoutListener);
        mPager.setAdapter(new MyFragmentPagerAdapter(views, this));
        mPager.setCurrentItem(0);
        mPager.setOnPageChangeListener(onPageChangerListener);
    }

    /**
     * Makes sure only the first layout pass adds the week fragment. The listener stays registered,
     * so later passes begin a transaction but never commit it.
     */
    private boolean isFist = true;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            FragmentTransaction ft = fm.beginTransaction();
            // This runs on layout rather than in initView so the container_weekdata view is
            // already attached to the pager when the fragment is added into it.
            if (isFist) {
                weekFragment = new WeekFragment();
                ft.add(R.id.container_weekdata, weekFragment);
                ft.commit();
                isFist = false;
            }
        }
    };
    private ViewPager.OnPageChangeListener onPageChangerListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Only records the page. Tab and fragment work waits until the scroll state returns to
            // idle.
            curPos = position;
        }


        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {


        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // State 0 is ViewPager's idle state. Example: swiping from week to month calls
            // onPageSelected(1), then idle. setChangeTag(1) highlights tab 2, and because
            // monthFragment is null, a new MonthFragment replaces into container_monthdata.
            // Swiping back to 0 then only calls weekFragment.onResume(), because the layout
            // listener already created it.
            if (state == 0) {
                setChangeTag(curPos);
                FragmentTransaction ft = fm.beginTransaction();
                switch (curPos) {
                    case 0:
                        if (weekFragment == null) {
                            weekFragment = new WeekFragment();
                            ft.replace(R.id.container_weekdata, weekFragment);
                        } else {
                            // An existing fragment is not re-added. Its onResume is called
                            // directly as a refresh.
                            weekFragment.onResume();
                        }
                        break;
                    case 1:
                        if (monthFragment == null) {
                            monthFragment = new MonthFragment();
                            ft.replace(R.id.container_monthdata, monthFragment);
                        } else {
                            monthFragment.onResume();
                        }
                        break;
                    case 2:
                        if (historyFragment == null) {
                            historyFragment = new HistoryFragment();
                            ft.replace(R.id.container_historydata,
                                    historyFragment);
                        } else {
                            historyFragment.onResume();
                        }
                        break;
                }
                // This is committed even when no replace was queued, in which case the transaction
                // is empty.
                ft.commit();
            }

        }
    };

    /**
     * A tab click only moves the pager. Coloring and fragment work follow through the page-change
     * callbacks once the scroll settles.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == txv_tab1) {
                mPager.setCurrentItem(0);
            } else if (v == txv_tab2) {
                mPager.setCurrentItem(1);
            } else if (v == txv_tab3) {
                mPager.setCurrentItem(2);
            }
        }
    };

    /**
     * Gives the selected tab white text on the buttonFF5A47 background, and the other two
     * buttonFF5A47 text on the Transpant background. Positions outside 0–2 change nothing. It
     * first runs after a settled scroll, so until then the tab colors come from the layout.
     */
    private void setChangeTag(int position) {
        switch (position) {
            case 0:
                txv_tab1.setTextColor(this.getResources().getColor(R.color.white));
                txv_tab1.setBackgroundColor(this.getResources().getColor(
                        R.color.buttonFF5A47));
                txv_tab2.setTextColor(this.getResources().getColor(
                        R.color.buttonFF5A47));
                txv_tab2.setBackgroundColor((this.getResources()
                        .getColor(R.color.Transpant)));
                txv_tab3.setTextColor(this.getResources().getColor(
                        R.color.buttonFF5A47));
                txv_tab3.setBackgroundColor(this.getResources().getColor(
                        R.color.Transpant));
                break;
            case 1:
                txv_tab2.setTextColor(this.getResources().getColor(R.color.white));
                txv_tab2.setBackgroundColor(this.getResources().getColor(
                        R.color.buttonFF5A47));
                txv_tab1.setTextColor(this.getResources().getColor(
                        R.color.buttonFF5A47));
                txv_tab1.setBackgroundColor((this.getResources()
                        .getColor(R.color.Transpant)));
                txv_tab3.setTextColor(this.getResources().getColor(
                        R.color.buttonFF5A47));
                txv_tab3.setBackgroundColor(this.getResources().getColor(
                        R.color.Transpant));
                break;
            case 2:
                txv_tab3.setTextColor(this.getResources().getColor(R.color.white));
                txv_tab3.setBackgroundColor(this.getResources().getColor(
                        R.color.buttonFF5A47));
                txv_tab2.setTextColor(this.getResources().getColor(
                        R.color.buttonFF5A47));
                txv_tab2.setBackgroundColor((this.getResources()
                        .getColor(R.color.Transpant)));
                txv_tab1.setTextColor(this.getResources().getColor(
                        R.color.buttonFF5A47));
                txv_tab1.setBackgroundColor(this.getResources().getColor(
                        R.color.Transpant));
                break;
        }
    }
}
