/*
 * Drives the watch track screen against canned server answers. It checks the title date, the
 * location request sent for that date, the position list and where the map is centred. The screen
 * is opened with a watch serial, or with null, under the OPTION extra. Each test opens a fresh
 * screen through track and then acts on it with clicks, the wheel picker, the calendar pager or
 * list taps. Tests that need a different reply put it into server.answers before opening. Titles
 * and request parameters are compared as text formatted with DAY, so both must use that one
 * pattern.
 */
package com.telvafen.ihuanxiao.activitys.wrist_watch;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.wheelPickers.DatePicker;

import org.joda.time.DateTime;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TrajectoryActivityTest extends WatchCase {
    /**
     * Joda pattern shared by the title and the request's date parameter; for 20 May 2019 it yields
     * the title asserted in wheelPickerChoosesADay.
     */
    private static final String DAY = "yyyy年MM月dd日";

    private TrajectoryActivity track(String sn) {
        return open(TrajectoryActivity.class, OPTION, sn);
    }

    private static ListView list(TrajectoryActivity a) {
        return a.findViewById(R.id.lv_trajectory);
    }

    @Test
    public void showsTodaysPositions() {
        TrajectoryActivity a = track(SN);
        String today = new DateTime().toString(DAY);
        assertEquals(today, text(a, R.id.tv_title));
        // The date travels as this formatted text, not an ISO date, and opening the screen must
        // send exactly one load for it.
        assertEquals(1, requested("date=" + today));
        assertEquals(4, list(a).getAdapter().getCount());
        // The map opens centred on latitude 24.497802, which differs from the one row 2 centres in
        // tappedPositionIsCentred; 1e-6 absorbs floating-point rounding.
        assertEquals(24.497802, ((MapView) a.findViewById(R.id.map_view)).getMap().getMapStatus().target.latitude, 1e-6);
    }

    @Test
    public void previousDayLoadsThatDay() {
        TrajectoryActivity a = track(SN);
        // civ_left steps back one day, so both the title and a fresh request must carry
        // yesterday's date.
        click(a, R.id.civ_left);
        String yesterday = new DateTime().plusDays(-1).toString(DAY);
        assertEquals(yesterday, text(a, R.id.tv_title));
        assertEquals(1, requested("date=" + yesterday));
    }

    @Test
    public void wheelPickerChoosesADay() {
        TrajectoryActivity a = track(SN);
        click(a, R.id.tv_title);
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_calendar).getVisibility());
        click(a, R.id.tv_data_picker);
        assertEquals("返回日历", text(a, R.id.tv_data_picker));
        ((DatePicker) a.findViewById(R.id.date_picker)).setDate(2019, 5, 20);
        // The picker was given month 5 and the title reads 05, so the picker's months count from 1
        // here.
        click(a, R.id.tv_sure);
        assertEquals("2019年05月20日", text(a, R.id.tv_title));
        assertEquals(1, requested("date=2019年05月20日"));
    }

    @Test
    public void calendarMarksDaysAndFlipsToLastMonth() {
        TrajectoryActivity a = track(SN);
        click(a, R.id.tv_title);
        assertTrue(requested("/device/calendarPoint") > 0);
        // The calendar's second child is taken as its month pager; moving to the previous item
        // without animation and then settling lets the page-change handling run.
        ViewPager months = (ViewPager) ((ViewGroup) a.findViewById(R.id.calendar)).getChildAt(1);
        months.setCurrentItem(months.getCurrentItem() - 1, false);
        settle();
        // Joda's minusMonths clamps to the last valid day, so on 31 March this expects the end of
        // February.
        String day = new DateTime().minusMonths(1).toString(DAY);
        assertEquals(day, text(a, R.id.tv_title));
        assertEquals(1, requested("location {equipmentId=" + SN + ", date=" + day));
    }

    @Test
    public void tappedPositionIsCentred() {
        TrajectoryActivity a = track(SN);
        // Row 2 is passed as both position and id; the map must move to that row's latitude.
        list(a).performItemClick(null, 2, 2);
        assertEquals(24.492919, ((MapView) a.findViewById(R.id.map_view)).getMap().getMapStatus().target.latitude, 1e-6);
    }

    @Test
    public void dayWithoutPositionsSaysSo() {
        // An empty addressList, not a failed answer, is the no-track case; shows looks for the
        // hint anywhere under the map view.
        server.answers.put("/app/ihuanxiao/v53/device/location", "{\"success\":true,\"addressList\":[]}");
        TrajectoryActivity a = track(SN);
        assertEquals(View.GONE, list(a).getVisibility());
        assertTrue(shows(a.findViewById(R.id.map_view), "暂无轨迹"));
    }

    @Test
    public void withoutWatchShowsSampleTrack() {
        server.answers.put("/app/ihuanxiao/v53/device/location", "{\"success\":false}");
        // Without a serial, the screen shows the tip, hides the previous-day arrow and lists five
        // rows, even though the server answer fails.
        TrajectoryActivity a = track(null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_tip).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.civ_left).getVisibility());
        assertEquals(5, list(a).getAdapter().getCount());
    }

    /**
     * Depth-first walk of the view tree for a TextView whose text equals the given string exactly;
     * any view that is neither a matching TextView nor a ViewGroup gives false.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
