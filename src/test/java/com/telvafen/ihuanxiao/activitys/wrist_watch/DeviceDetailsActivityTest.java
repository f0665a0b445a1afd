/*
 * Tests the watch detail screen: it shows the watch's name, battery, weather and last position
 * time, warns when the watch is offline, limits location refresh, calls the watch's SIM number
 * after a confirm dialog, and starts the track, safe area, family number and settings screens with
 * the watch number. Without a watch number it shows sample data and makes no detail request. The
 * tests differ by the replies put in place before the screen opens.
 */
package com.telvafen.ihuanxiao.activitys.wrist_watch;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.familyNumber.FamilyTelActivity;
import com.telvafen.ihuanxiao.activitys.saferail.SafeRailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceDetailsActivityTest extends WatchCase {

    /**
     * sn may be null, which opens the screen in its sample-data state.
     */
    private DeviceDetailsActivity details(String sn) throws Exception {
        signIn();
        return open(DeviceDetailsActivity.class, OPTION, sn, "extras:devices_to_devices_details_type", "zhinengwanbiao");
    }

    @Test
    public void showsWatchStateWeatherAndPosition() throws Exception {
        DeviceDetailsActivity a = details(SN);
        assertEquals("妈妈的腕表", text(a, R.id.tv_name));
        assertEquals("电量：76%", text(a, R.id.tv_battery));
        assertTrue(text(a, R.id.tv_marquee).contains("26℃多云"));
        assertEquals("2019-05-20 09:42:15", text(a, R.id.tv_time));
        // Exactly one request carries the location value shown for the current position.
        assertEquals(1, requested("location=示例"));
    }

    @Test
    public void offlineWatchWarnsAndRefusesRefresh() throws Exception {
        // Offline with zero coordinates: the screen opens a warning dialog, puts the long-offline
        // text in the battery hint, shows the reason row and refuses a refresh.
        server.answers.put("/app/ihuanxiao/v53/mobileDevice/detail", "{\"success\":true,\"deviceEntity\":"
                + "{\"appellation\":\"妈妈\",\"power\":\"15\",\"online\":false,\"lastTime\":\"2019-05-18 20:00:00\","
                + "\"categoryCode\":\"zhinengwanbiao\",\"lat\":\"0\",\"lng\":\"0\"}}");
        DeviceDetailsActivity a = details(SN);
        assertEquals("如果设备长时间不在线，请检查是否没电，或立即重启设备", dialogText(R.id.txt_msg));
        assertEquals("离线时长：长时间离线", ((android.widget.TextView) a.findViewById(R.id.tv_battery)).getHint().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_reason).getVisibility());
        click(a, R.id.civ_refresh_location);
        assertEquals("设备没在线", toast());
    }

    @Test
    public void refreshAskedOnceInTwoMinutes() throws Exception {
        DeviceDetailsActivity a = details(SN);
        click(a, R.id.civ_refresh_location);
        assertEquals("已刷新", toast());
        click(a, R.id.civ_refresh_location);
        // The second click falls within two minutes of the first, so it is refused on the device
        // and only one refresh request is sent.
        assertEquals("请等待两分钟后再刷新位置", toast());
        assertEquals(1, requested("/refresh/location"));
    }

    @Test
    public void callsTheWatchAfterConfirming() throws Exception {
        DeviceDetailsActivity a = details(SN);
        // CALL_PHONE is granted before the click so that, once confirmed, the dial goes out as an
        // ACTION_CALL intent to the SIM number.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(a, R.id.civ_call_phone);
        assertEquals("确认拨打电话13906001234?", dialogText(R.id.txt_msg));
        confirm();
        Intent call = nextIntent();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13906001234", call.getDataString());
    }

    @Test
    public void withoutSimNumberCallOpensDialingSetup() throws Exception {
        // An empty sim_phone in the dial reply sends the user to the fixed dialing screen instead
        // of a call dialog, with the same watch number.
        server.answers.put("/app/ihuanxiao/v53/device/dial", "{\"success\":true,\"imei\":\"864598031234567\",\"sim_phone\":\"\"}");
        DeviceDetailsActivity a = details(SN);
        click(a, R.id.civ_call_phone);
        Intent it = nextIntent();
        assertEquals(FixedDialingNumbersActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(SN, it.getStringExtra(OPTION));
    }

    @Test
    public void menuOpensWatchScreensForTheWatch() throws Exception {
        DeviceDetailsActivity a = details(SN);
        // Each menu button is paired by index with the screen it should start, and every one must
        // pass the watch number under OPTION.
        int[] ids = {R.id.civ_active_track, R.id.civ_safe_area, R.id.civ_family_num, R.id.app_title_tv2};
        Class<?>[] screens = {TrajectoryActivity.class, SafeRailActivity.class, FamilyTelActivity.class, DeviceSetActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(a, ids[i]);
            Intent it = nextIntent();
            assertEquals(screens[i].getName(), it.getComponent().getClassName());
            assertEquals(SN, it.getStringExtra(OPTION));
        }
    }

    @Test
    public void navigationWithoutBaiduMapOpensMarket() throws Exception {
        DeviceDetailsActivity a = details(SN);
        click(a, R.id.ll_navigation);
        // Once navigation is confirmed, the missing map app is reported and an app-store link for
        // its package is started.
        confirm();
        assertEquals("您尚未安装百度地图", toast());
        assertEquals("market://details?id=com.baidu.BaiduMap", nextIntent().getDataString());
    }

    @Test
    public void withoutWatchShowsSampleAndRefusesActions() throws Exception {
        DeviceDetailsActivity a = details(null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_simulation_data).getVisibility());
        assertEquals("电量：80%", text(a, R.id.tv_battery));
        click(a, R.id.civ_safe_area);
        // Without a watch number the safe area button starts nothing.
        assertNull(nextIntent());
        assertEquals(0, requested("/mobileDevice/detail"));
    }
}
