/*
 * Opens the history screen as the blood-pressure page does, with care-person id 1024 as a string
 * and the history_into state. It checks the three pages behind the week, month and history tabs
 * and then the month detail screen. tab and rows are static so the report tests can switch tabs
 * and count rows the same way. The history case reads the detail intent's id and month, and the
 * last case opens that detail screen with such extras to check its title, request and loaded page.
 */
package com.telvafen.ihuanxiao.activitys.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.AutoListView;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** History data as the blood-pressure page opens it: week, month and history pages. */
public class HistoryDataActivityTest extends HealthCase {

    private HistoryDataActivity history() {
        // The id is a string extra here, unlike the int used by HealthReportActivityTest.
        return open(HistoryDataActivity.class, "healthUserId", "1024", "state", "history_into");
    }

    /** Taps a tab and lets the pager's scroll run to its end, as frames would. */
    static void tab(Activity a, int tabId) {
        a.findViewById(tabId).performClick();
        ViewPager pager = (ViewPager) a.findViewById(R.id.vPager);
        // Advancing the main looper by one second runs the tab's pending work. computeScroll is
        // then called twice by hand, in place of drawn frames, so the pager comes to rest on the
        // chosen page before the final settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        pager.computeScroll();
        settle();
    }

    static int rows(Activity a, int listId) {
        ListAdapter adapter = ((ListView) a.findViewById(listId)).getAdapter();
        // List screens that add header or footer views wrap their adapter in a
        // HeaderViewListAdapter. Counting the wrapped adapter leaves those extra rows out, so the
        // result is the data row count either way.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
    }

    @Test
    public void weekPageListsThisWeeksReadings() {
        HistoryDataActivity a = history();
        // The expected text ends at pageNumber=1, leaving out any fields after it and the closing
        // brace.
        assertEquals(1, requested("member/weeklyData {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, healthUserId=1024, pageNumber=1"));
        assertEquals(3, rows(a, R.id.lstv_weekdata));
    }

    @Test
    public void refreshWithIncompleteDataKeepsTheWeek() {
        HistoryDataActivity a = history();
        // The answer is changed after the first load, so the three rows on screen come from the
        // first reply and only the refresh gets a success flag with no data.
        server.answers.put("/app/client/v53/member/weeklyData", "{\"success\":true}");
        ((AutoListView) a.findViewById(R.id.lstv_weekdata)).firstOnRefresh();
        settle();
        assertEquals(3, rows(a, R.id.lstv_weekdata));
        // A success flag with no list is treated as a server-busy answer: the toast shows and the
        // week keeps its old rows instead of emptying.
        assertEquals(a.getString(R.string.server_busy), toast());
    }

    @Test
    public void monthTabListsMonthlyReadings() {
        HistoryDataActivity a = history();
        tab(a, R.id.txv_tab2);
        // The month request is expected only once the second tab is shown.
        assertEquals(1, requested("member/monthData"));
        assertEquals(2, rows(a, R.id.lstv_monthdata));
    }

    @Test
    public void historyMonthOpensItsDetail() {
        HistoryDataActivity a = history();
        tab(a, R.id.txv_tab3);
        ExpandableListView list = (ExpandableListView) a.findViewById(R.id.lstv_historydata);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // Flat position 1 is the second group; its detail intent carries the care-person id and
        // that group's month as string extras.
        list.performItemClick(null, 1, 0);
        Intent detail = nextIntent();
        assertEquals(HistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1024", detail.getStringExtra("id"));
        assertEquals("2026-12", detail.getStringExtra("time"));
    }

    @Test
    public void monthDetailLoadsItsPage() {
        HistoryDetailActivity a = open(HistoryDetailActivity.class, "id", "1024", "time", "2026-03");
        // The title is built from the month part of the time extra, so a month written 03 shows as
        // 3月 without the leading zero.
        assertEquals("历史数据_3月", text(a, R.id.tv_title));
        // The month detail request sends only the care-person id and the month, with no token.
        assertEquals(1, requested("member/monthlyData {healthUserId=1024, months=2026-03}"));
        assertEquals("http://127.0.0.1/history/month.html", shadowOf((WebView) a.findViewById(R.id.web_monthdata)).getLastLoadedUrl());
    }
}
