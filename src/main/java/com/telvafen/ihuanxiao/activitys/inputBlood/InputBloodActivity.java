/*
 * Hosts two pages in a ViewPager: a measurement fragment built from the health id and device
 * serial in the intent, and a manual-entry fragment. Tab taps and swipes both move the pager, and
 * the page-change listener restyles the tabs through selectLeft and selectRight. MyPagerAdapter
 * adds each fragment through the support FragmentManager on first use and hands the pager that
 * fragment's own view. Leaving by the back button or back key may set PgyApplication.pageState,
 * and the back key goes to MainActivity instead of finishing when PgyApplication.fromActivity is
 * this class.
 */
package com.telvafen.ihuanxiao.activitys.inputBlood;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.activitys.MainActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.fragments.ManuallyFragment;
import com.telvafen.ihuanxiao.fragments.MeassureBloodFragment;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 输入血压首页
 */
public class InputBloodActivity extends BaseActivity {

    @BindView(R.id.tv_measure)
    TextView tvMeasure;
    @BindView(R.id.tv_input)
    TextView tvInput;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.v_measure)
    View vMeasure;
    @BindView(R.id.v_input)
    View vInput;
    /**
     * List order fixes the page index: 0 is measurement and 1 is manual entry; the tab handlers
     * and onPageSelected depend on it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String healthId;
    private String deviceId;
    ManuallyFragment manualFrag;
    MeassureBloodFragment meassureBloodFragment;
    private String isToHealthFragment;

    @Override
    protected void onBeforeSetContentLayout() {
        healthId = getIntent().getStringExtra("extras:message_health_id");
        deviceId = getIntent().getStringExtra("extras:message_health_device_sn");
        // Compared with "FirstCode" on exit to decide whether pageState is set.
        isToHealthFragment = getIntent().getStringExtra("medicion_capture_info");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_blood;
    }

    @Override
    public void initView() {
        manualFrag = new ManuallyFragment();
        meassureBloodFragment = MeassureBloodFragment.newInstance(healthId,deviceId);
        fragments.add(meassureBloodFragment);
        fragments.add(manualFrag);
        // With only two pages, a limit of 2 keeps both pages' views attached while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        viewPager.setAdapter(new MyPagerAdapter());
        viewPager.setCurrentItem(0);

    }

    @Override
    public void initData() {
    }
    @OnClick({ R.id.ll_measure ,R.id.ll_input,
            R.id.btn_back})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Only when the extra equals "FirstCode" is the global pageState set to 1 before
                // finishing.
                if ("FirstCode".equals(isToHealthFragment))
                    PgyApplication.pageState=1;
                finish();
                break;
            case R.id.ll_measure:
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_input:
                viewPager.setCurrentItem(1);
                break;
        }
    }


    /**
     * Only onPageSelected acts, mapping page 0 to the measure tab and page 1 to the input tab.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    selectLeft();
                    break;
                case 1:
                    selectRight();
                    break;
            }
        }
    }

    /**
     * Both labels stay bold; only the text colour and the underline view mark the active tab.
     */
    private void selectLeft(){
        tvMeasure.setTextColor(getResources().getColor(R.color.text49546B));//已测量
        tvMeasure.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        vMeasure.setVisibility(View.VISIBLE);
        tvInput.setTextColor(getResources().getColor(R.color.about_text_b2b6c0));//手动输入
        tvInput.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        vInput.setVisibility(View.GONE);
    }

    private void selectRight(){
        tvMeasure.setTextColor(getResources().getColor(R.color.about_text_b2b6c0));//已测量
        tvMeasure.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        vMeasure.setVisibility(View.GONE);
        tvInput.setTextColor(getResources().getColor(R.color.text49546B));//手动输入
        tvInput.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        vInput.setVisibility(View.VISIBLE);

    }
    /**
     * Pages are the fragments' own views, so isViewFromObject matches the view returned by
     * instantiateItem.
     */
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(fragments.get(position).getView());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = fragments.get(position);
            if (!fragment.isAdded()) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(fragment, fragment.getClass().getSimpleName());
                ft.commit();
                fragmentManager.executePendingTransactions();
            }
            // The parent check keeps an already attached view from being added twice.
            if (fragment.getView().getParent() == null) {
                container.addView(fragment.getView());
            }
            return fragment.getView();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        updateRight();
    }

    /**
     * Called from onStart on every start; the body is empty.
     */
    public void updateRight() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After handling back, super.onKeyDown is still called for every key, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("FirstCode".equals(isToHealthFragment))
                PgyApplication.pageState=1;
            if (PgyApplication.fromActivity==InputBloodActivity.class){
                ActivityUtil.jumpToAnotherActivity(this,MainActivity.class);
            }else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
