/*
 * Exercises the pill box's Wi-Fi set-up screens under Robolectric. The smart flow uses the phone's
 * current SSID plus a password. The manual flow first joins one of the box's own hotspots and then
 * types the home network's account. Wi-Fi state is faked through shadows of WifiManager and
 * ConnectivityManager before each screen opens. Runs are pushed past their time limit by advancing
 * the main looper, and the tests then check the failure toast or dialog and the way back to the
 * drug box records.
 */
package com.telvafen.ihuanxiao.activitys.equipmentnetwork;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.medicineBox.DrugBoxRecordActivity;
import com.telvafen.ihuanxiao.activitys.medicineBox.PillBoxCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wi-Fi set-up of the box; the provisioning stand-in's box never answers, so a run ends "not received". */
public class NetworkSetUpTest extends PillBoxCase {

    /**
     * Every screen here takes the box serial under the same extra key. SN comes from PillBoxCase.
     */
    private static <T extends android.app.Activity> T box(Class<T> type) {
        return open(type, "extras:devices_to_devices_details_option", SN);
    }

    private static WifiManager wifi() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Builds a WifiInfo with the given SSID and installs it as the current connection, so a screen
     * asking WifiManager sees this network.
     */
    private static void connectedTo(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi()).setConnectionInfo(info);
    }

    @Test
    public void firstScreenOffersSmartAndManualSetUp() {
        FirstSetNetWorkActivity a = box(FirstSetNetWorkActivity.class);
        click(a, R.id.ctxv_next);
        assertEquals(SecondNetWorkActivity.class.getName(), next());
        click(a, R.id.ctxv_manual);
        assertEquals(SN, nextIntent().getStringExtra("extras:devices_to_devices_details_option"));
    }

    @Test
    public void smartSetUpNeedsAPasswordAndFailsWhenTheBoxIsSilent() {
        connectedTo("HomeWiFi");
        SecondNetWorkActivity a = box(SecondNetWorkActivity.class);
        // The smart screen shows the connected SSID and keeps start disabled until a password is
        // typed.
        assertEquals("HomeWiFi", text(a, R.id.tv_wifi_account));
        assertFalse(a.findViewById(R.id.ctxv_start).isEnabled());
        ((EditText) a.findViewById(R.id.et_wif_password)).setText("12345678");
        assertTrue(a.findViewById(R.id.ctxv_start).isEnabled());
        click(a, R.id.ctxv_start);
        assertEquals(View.VISIBLE, a.findViewById(R.id.llProgress).getVisibility());
        // Advances 51 seconds of main-looper time, long enough for the run to give up with no
        // reply. The failure toast uses a custom view, so its text is read from tv_network inside
        // that view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertEquals("配网失败", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_network)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.llProgress).getVisibility());
    }

    @Test
    public void confirmingSuccessReturnsToTheRecords() {
        SecondNetWorkActivity a = box(SecondNetWorkActivity.class);
        // tv_next leads to a confirmation, and accepting it moves on to the drug box records.
        click(a, R.id.tv_next);
        confirm();
        assertEquals(DrugBoxRecordActivity.class.getName(), next());
    }

    @Test
    public void manualSetUpWithoutBoxHotspotsSaysSo() {
        ManualSetNetWorkActivity a = box(ManualSetNetWorkActivity.class);
        // With no scan results there are no box hotspots, so the empty hint shows and next stays
        // hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvNoData).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ctxv_next).getVisibility());
    }

    @Test
    public void manualSetUpListsBoxHotspotsAndGoesOnWhenJoined() {
        // Two scan results are offered, and only one of them is expected in the list. The phone is
        // also made to look joined to that hotspot, with a connected Wi-Fi network, before next is
        // tapped.
        ScanResult box = new ScanResult();
        box.SSID = "XMJY-0A12";
        ScanResult home = new ScanResult();
        home.SSID = "HomeWiFi";
        shadowOf(wifi()).setScanResults(java.util.Arrays.asList(box, home));
        connectedTo("XMJY-0A12");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class))
                .setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                        android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                        android.net.NetworkInfo.State.CONNECTED));
        ManualSetNetWorkActivity a = box(ManualSetNetWorkActivity.class);
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rv_record)).getAdapter().getItemCount());
        click(a, R.id.ctxv_next);
        assertEquals(ManualSecondActivity.class.getName(), next());
    }

    @Test
    public void manualPasswordRunReportsNotReceived() throws Exception {
        // The manual screen takes the SSID and password by hand, and start stays disabled while
        // only the SSID is filled.
        ManualSecondActivity a = box(ManualSecondActivity.class);
        ((EditText) a.findViewById(R.id.et_wif_account)).setText("HomeWiFi");
        assertFalse(a.findViewById(R.id.ctxv_start).isEnabled());
        ((EditText) a.findViewById(R.id.et_wif_password)).setText("12345678");
        click(a, R.id.ctxv_start);
        // First the looper passes the run's time limit. A real 2.5 s sleep then gives work on
        // other threads wall-clock time, and idle() drains whatever it posted. After that the
        // dialog reports that the box got no account and password.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("药盒未接收到账号密码", dialogText(R.id.txt_title));
        confirm();
        assertEquals(DrugBoxRecordActivity.class.getName(), next());
    }
}
