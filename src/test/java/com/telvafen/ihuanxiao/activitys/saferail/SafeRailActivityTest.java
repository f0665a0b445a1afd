/*
 * Exercises the watch safe-area screen on its map: with no area stored it shows drawing
 * instructions and centres on the watch; four clicked corners are saved as a type 3 polygon;
 * corners closer than 300 m are refused; clearing and the monitor time dialog send their own
 * requests. The corner points sit in the activity's point list, which the tests read directly. A
 * stored area from the reply is drawn as a polygon and blocks further points.
 */
package com.telvafen.ihuanxiao.activitys.saferail;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.model.LatLng;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.ScreenTestCase;
import com.telvafen.ihuanxiao.widgets.MyDialog.SafeRailTimeDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SafeRailActivityTest extends ScreenTestCase {

    private SafeRailActivity rail() throws Exception {
        signIn();
        return open(SafeRailActivity.class, "extras:devices_to_devices_details_option", "WB2019052001");
    }

    /**
     * Walks the shown dialogs newest first and returns the message of the first one that has a
     * txt_msg view, passing over dialogs of other layouts; null if none has one.
     */
    private static String dialogMessage() {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView msg = shown.get(i).findViewById(R.id.txt_msg);
            if (msg != null) return msg.getText().toString();
        }
        return null;
    }

    /**
     * Four corners of a square 0.01 degrees on a side, about 1.1 km by 1 km, well over the 300 m
     * minimum; settle lets the save after the fourth click finish.
     */
    private static void draw(SafeRailActivity a) {
        a.onMapClick(new LatLng(24.490, 118.140));
        a.onMapClick(new LatLng(24.490, 118.150));
        a.onMapClick(new LatLng(24.500, 118.150));
        a.onMapClick(new LatLng(24.500, 118.140));
        settle();
    }

    @Test
    public void withoutAreaTellsHowToDrawAndShowsWatch() throws Exception {
        SafeRailActivity a = rail();
        assertEquals("请在地图上依次点击四个点，围出安全区域", dialogMessage());
        // With no area stored, the map centres on the watch position from the device reply.
        assertEquals(24.497802, ((MapView) a.findViewById(R.id.mapRail)).getMap().getMapStatus().target.latitude, 1e-6);
    }

    @Test
    public void fourCornersSaveTheArea() throws Exception {
        SafeRailActivity a = rail();
        draw(a);
        // The first corner is sent as lat 24.49 and lon 118.14, without trailing zeros, inside a
        // points array.
        assertEquals(1, requested("\"points\":[{\"lat\":24.49,\"lon\":118.14}"));
        assertEquals(1, requested("type=3"));
        assertEquals("保存成功", toast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_safe_time).getVisibility());
    }

    @Test
    public void cornerTooCloseRefused() throws Exception {
        SafeRailActivity a = rail();
        a.onMapClick(new LatLng(24.490, 118.140));
        // 0.001 degrees of latitude is about 111 m, under the 300 m limit, so the second corner is
        // refused and only the first stays.
        a.onMapClick(new LatLng(24.491, 118.140));
        assertEquals("每个围栏点之间的距离不能小于300米", dialogMessage());
        assertEquals(1, a.point.size());
    }

    @Test
    public void clearingResetsAreaAndTimes() throws Exception {
        SafeRailActivity a = rail();
        draw(a);
        click(a, R.id.app_title_tv2);
        // Clearing sends an empty islandData, puts the start time back to 08:00, hides the clear
        // button and empties the point list.
        assertEquals(1, requested("islandData=,"));
        assertEquals("08:00", ((TextView) a.findViewById(R.id.tv_safetime_start)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.app_title_tv2).getVisibility());
        assertEquals(0, a.point.size());
    }

    @Test
    public void monitorTimeSaved() throws Exception {
        SafeRailActivity a = rail();
        click(a, R.id.ll_safe_time);
        SafeRailTimeDialog dialog = (SafeRailTimeDialog) ShadowDialog.getLatestDialog();
        // Confirming the time dialog unchanged saves the default window of 08:00 to 20:00.
        dialog.findViewById(R.id.txv_sure).performClick();
        settle();
        assertEquals(1, requested("startTime=08:00, finishTime=20:00"));
        assertEquals("设置成功", toast());
    }

    @Test
    public void storedAreaDrawnAndLocked() throws Exception {
        // The stored area is a JSON string inside the JSON reply, hence the doubled escapes; it
        // holds three points.
        server.answers.put("/app/service/v53/safeLand/detail", "{\"success\":true,\"landFlag\":1,\"safeLandEntity\":"
                + "{\"startTime\":\"09:00\",\"finishTime\":\"18:00\",\"type\":3,\"islandData\":"
                + "\"{\\\"type\\\":3,\\\"points\\\":[{\\\"lat\\\":24.49,\\\"lon\\\":118.14},{\\\"lat\\\":24.49,\\\"lon\\\":118.15},{\\\"lat\\\":24.5,\\\"lon\\\":118.15}]}\"}}");
        SafeRailActivity a = rail();
        assertEquals("09:00", ((TextView) a.findViewById(R.id.tv_safetime_start)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.app_title_tv2).getVisibility());
        boolean polygon = false;
        // Any overlay with polygon options counts, so the order of overlays on the map does not
        // matter.
        for (Object o : ((MapView) a.findViewById(R.id.mapRail)).getMap().getOverlays()) {
            polygon |= ((com.baidu.mapapi.map.Overlay) o).getOptions() instanceof PolygonOptions;
        }
        assertTrue(polygon);
        // With an area stored, a further map click adds no point, leaving the three loaded ones.
        a.onMapClick(new LatLng(24.520, 118.170));
        assertEquals(3, a.point.size());
    }
}
