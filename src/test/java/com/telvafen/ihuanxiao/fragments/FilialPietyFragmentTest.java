/*
 * Opens the main screen, switches to the services tab, and checks what the tab shows and which
 * screens its items, search box and area label start. servicesFragment builds MainActivity through
 * setUpBeforeAnswers and clears the launches made during startup. It then clicks the tab button
 * and looks the fragment up by its class-name tag. Category pages sit in a ViewPager that
 * categoryPage measures and lays out at a fixed size so its first page exists.
 */
package com.telvafen.ihuanxiao.fragments;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.MainActivity;
import com.telvafen.ihuanxiao.activitys.SelectAreaActivity;
import com.telvafen.ihuanxiao.activitys.home.ServeSearchActivity;
import com.telvafen.ihuanxiao.activitys.order.ServerOrder;
import com.telvafen.ihuanxiao.activitys.order.ServicesCase;
import com.telvafen.ihuanxiao.activitys.service.RemoteMonitorActivity;
import com.telvafen.ihuanxiao.activitys.service.ServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The services tab, reached from the main screen's tab bar. */
public class FilialPietyFragmentTest extends ServicesCase {

    private FilialPietyFragment servicesFragment() {
        MainActivity main = setUpBeforeAnswers(Robolectric.buildActivity(MainActivity.class));
        settle();
        // Without this, launches made while MainActivity starts would be returned before the tab's
        // own.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.rb_filialpiety).performClick();
        settle();
        // The fragment is found under its class name as tag; the cast fails or yields null if the
        // tab adds it differently.
        return (FilialPietyFragment) main.getSupportFragmentManager().findFragmentByTag(FilialPietyFragment.class.getName());
    }

    private View servicesTab() {
        return servicesFragment().getView();
    }

    private static GridView categoryPage(View tab) {
        ViewPager pager = tab.findViewById(R.id.viewpager);
        // A ViewPager creates its page views only while it is measured and laid out; without an
        // explicit 720x600 pass, getChildAt(0) would find no page.
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 720, 600);
        return (GridView) pager.getChildAt(0);
    }

    @Test
    public void tabShowsAreaCategoriesAndHotServices() {
        View tab = servicesTab();
        assertEquals("思明区", ((android.widget.TextView) tab.findViewById(R.id.tv_location)).getText().toString());
        assertEquals(5, categoryPage(tab).getAdapter().getCount());
        GridView hot = tab.findViewById(R.id.filial_gridView);
        assertEquals(3 + 2, hot.getAdapter().getCount());
        // Item 3 is the one whose order carries serve id 201 and minimum price 128.00 in the
        // canned answer.
        hot.performItemClick(null, 3, 3);
        Intent it = nextIntent();
        assertEquals(ServerOrder.class.getName(), it.getComponent().getClassName());
        assertEquals("201", it.getStringExtra("serve_id"));
        assertEquals("128.00", it.getStringExtra("mincountprice"));
    }

    @Test
    public void loadMoreAddsTheNextPagesOfHotServices() {
        FilialPietyFragment services = servicesFragment();
        SmartRefreshLayout layout = services.getView().findViewById(R.id.srlLayout);
        // Two loads must request pages 2 and 3 once each, and the grid then holds 9 items in all.
        services.onLoadMore(layout);
        settle();
        services.onLoadMore(layout);
        settle();
        assertEquals(1, requested("hot/serve {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, number=2,"));
        assertEquals(1, requested("hot/serve {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, number=3,"));
        GridView hot = services.getView().findViewById(R.id.filial_gridView);
        assertEquals(3 + 2 * 3, hot.getAdapter().getCount());
    }

    @Test
    public void categoriesOpenTheirScreens() {
        View tab = servicesTab();
        GridView page = categoryPage(tab);
        // Position 1 opens remote monitoring with state 114; position 2 opens the service list
        // with its category id and the area's project code.
        page.performItemClick(null, 1, 1);
        Intent monitor = nextIntent();
        assertEquals(RemoteMonitorActivity.class.getName(), monitor.getComponent().getClassName());
        assertEquals(114, monitor.getIntExtra("state", 0));
        page.performItemClick(null, 2, 2);
        Intent service = nextIntent();
        assertEquals(ServiceActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("jiazhengfuwu", service.getStringExtra("service_id"));
        assertEquals("xiamen", service.getStringExtra("service_area_code"));
    }

    @Test
    public void searchAndAreaOpenTheirScreens() {
        View tab = servicesTab();
        // Each click is paired with one next call, so every launch is consumed in order.
        tab.findViewById(R.id.tv_search).performClick();
        assertEquals(ServeSearchActivity.class.getName(), next());
        tab.findViewById(R.id.tv_location).performClick();
        assertEquals(SelectAreaActivity.class.getName(), next());
    }
}
