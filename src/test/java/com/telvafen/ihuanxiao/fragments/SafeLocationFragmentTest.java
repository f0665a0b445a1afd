/*
 * Checks the safe-location page inside the health tab in three states: a bound watch, a day with
 * no track, and no watch at all. page puts that module first, builds MainActivity with setup and
 * keeps it in main. It clears startup launches and finds the SafeLocationFragment among the health
 * fragment's children. Tests change userInfo or server.answers before calling page.
 */
package com.telvafen.ihuanxiao.fragments;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.MainActivity;
import com.telvafen.ihuanxiao.activitys.home.HealthCase;
import com.telvafen.ihuanxiao.activitys.order.ServerOrder;
import com.telvafen.ihuanxiao.activitys.wrist_watch.DeviceDetailsActivity;
import com.telvafen.ihuanxiao.activitys.wrist_watch.TrajectoryActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The safe location page of the health tab in the main screen. */
public class SafeLocationFragmentTest extends HealthCase {
    /**
     * Kept after page so tests can read views that belong to the activity rather than to the page.
     */
    private MainActivity main;

    /** The page as the first module, the order the user sets in EditHealthTurnActivity. */
    private View page() {
        PgyApplication.userInfo.getDefaulHealth().setHealthModel("安全定位,血压管理,用药提醒");
        // Built with plain setup; settle then lets posted work and the canned answers complete.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        Fragment health = main.getSupportFragmentManager().findFragmentByTag(HealthFragment.class.getName());
        shadowOf(main).clearNextStartedActivities();
        for (Fragment f : health.getChildFragmentManager().getFragments()) {
            if (f instanceof SafeLocationFragment) return f.getView();
        }
        throw new AssertionError("safe location page not shown");
    }

    @Test
    public void showsWatchBatteryAndTodaysTrack() {
        View v = page();
        assertEquals("电量：76%", text(v, R.id.tv_battery));
        assertEquals(View.GONE, v.findViewById(R.id.ll_wanbiao_device).getVisibility());
        // Three rows of today's track, plus the latest position's time in the map's info view; one
        // location request for the bound watch serial.
        assertEquals(3, ((LinearLayout) v.findViewById(R.id.ll_trajectiry)).getChildCount());
        assertEquals("2019-05-20 09:42:15", text(v.findViewById(R.id.mapview), R.id.tv_time));
        assertEquals(1, requested("equipmentId=WB2019052001"));
    }

    @Test
    public void opensTrackAndWatchDetails() {
        View v = page();
        click(v, R.id.tv_all);
        Intent it = nextIntent();
        assertEquals(TrajectoryActivity.class.getName(), it.getComponent().getClassName());
        // The track screen gets the serial under the same option extra that TrajectoryActivityTest
        // opens it with.
        assertEquals("WB2019052001", it.getStringExtra("extras:devices_to_devices_details_option"));
        click(v, R.id.tv_into_device);
        it = nextIntent();
        assertEquals(DeviceDetailsActivity.class.getName(), it.getComponent().getClassName());
        // Device details open with the watch's type code zhinengwanbiao.
        assertEquals("zhinengwanbiao", it.getStringExtra("extras:devices_to_devices_details_type"));
    }

    @Test
    public void noTrackTodaySaysSo() {
        // An empty address list, not a failure, must make tv_no_data visible.
        server.answers.put("/app/ihuanxiao/v53/device/location", "{\"success\":true,\"addressList\":[]}");
        assertEquals(View.VISIBLE, page().findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void withoutWatchShowsSampleAndOffersTheWatch() {
        PgyApplication.userInfo.getDefaulHealth().setBindWanbiao(false);
        // Clears both the bind flag and the serial, the state of a user with no watch.
        PgyApplication.userInfo.getDefaulHealth().setWanbiaoSn("");
        View v = page();
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_wanbiao_device).getVisibility());
        assertEquals("电量：100%", text(v, R.id.tv_battery));
        // The sample-data prompt is read from main, not from the page view.
        assertEquals("本页面为虚拟数据，请购买添加设备", text(main, R.id.tv_prompt));
        click(v, R.id.tv_details);
        Intent it = nextIntent();
        assertEquals(ServerOrder.class.getName(), it.getComponent().getClassName());
        // Details opens the watch order, serve id 41 at 699.00.
        assertEquals("41", it.getStringExtra("serve_id"));
        assertEquals("699.00", it.getStringExtra("marketprice"));
    }
}
