/*
 * Checks the report screen opened the way the blood-pressure page opens it, with care-person id
 * 1024 as an int and the history_into state. It expects two weekly rows, and a tap on a weekly
 * report that marks it read before opening the news screen. It also expects one monthly row on the
 * second tab, and the empty layout, with no intent started, when the list request fails. Row
 * counts and tab switching reuse the static helpers of HistoryDataActivityTest.
 */
package com.telvafen.ihuanxiao.activitys.home;

import android.view.View;
import android.widget.ListView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.news.NewsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Weekly and monthly health reports as the blood-pressure page opens them. */
public class HealthReportActivityTest extends HealthCase {

    private HealthReportActivity reports() {
        // healthUserId goes in as an int here, while HistoryDataActivityTest passes the same id as
        // a string.
        return open(HealthReportActivity.class, "healthUserId", 1024, "state", "history_into");
    }

    @Test
    public void weeklyReportOpensAfterMarkedRead() {
        HealthReportActivity a = reports();
        assertEquals(2, HistoryDataActivityTest.rows(a, R.id.lstv_weekreport));
        ListView list = (ListView) a.findViewById(R.id.lstv_weekreport);
        // Position 1 with a null view; the read request below carries report id 5531 for that row.
        list.performItemClick(null, 1, 0);
        settle();
        // settle runs the pending work so the read request is sent before the next screen is read.
        assertEquals(1, requested("read/healthReportMessage {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, id=5531}"));
        assertEquals(NewsActivity.class.getName(), next());
    }

    @Test
    public void monthTabListsMonthlyReports() {
        HealthReportActivity a = reports();
        HistoryDataActivityTest.tab(a, R.id.txv_tab2);
        assertEquals(1, HistoryDataActivityTest.rows(a, R.id.lstv_monthreport));
    }

    @Test
    public void failedListShowsNoReports() {
        // The list path is given a failure body before the screen opens, so the first load already
        // fails.
        server.answers.put("/app/client/v53/healthReport/list", "{\"success\":false,\"message\":\"服务器忙\"}");
        HealthReportActivity a = reports();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_no_data).getVisibility());
        // A failed list starts no intent.
        assertNull(nextIntent());
    }
}
