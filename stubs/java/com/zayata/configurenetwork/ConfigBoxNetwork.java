// Stand-in for the pill box's Wi-Fi provisioning library (com.zayata.configurenetwork), which no registry serves.
// The phone-side Wi-Fi calls use Android's WifiManager; the box's hotspots are taken to be named "XMJY...". The box
// itself is not rebuilt: it answers nothing, so a configuration run (smart or AP) ends after TIMEOUT_MS with
// message 2 (failed / not received) on the caller's handler, unless stopped first.
package com.zayata.configurenetwork;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class ConfigBoxNetwork {
    static final long TIMEOUT_MS = 50000;
    private static final ConfigBoxNetwork instance = new ConfigBoxNetwork();
    private Handler configHandler, apHandler;
    private final Runnable configTimeout = () -> configHandler.sendEmptyMessage(2);
    private final Runnable apTimeout = () -> apHandler.sendEmptyMessage(2);

    public static ConfigBoxNetwork getInstance() {
        return instance;
    }

    private static WifiManager wifi(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public List<ScanResult> getScanWifiResults(Context context) {
        WifiManager wm = wifi(context);
        wm.startScan();
        List<ScanResult> list = wm.getScanResults();
        return list != null ? list : new ArrayList<>();
    }

    public boolean checkIsValidAP(String ssid) {
        return ssid != null && ssid.replace("\"", "").toUpperCase().startsWith("XMJY");
    }

    public String getCurrentNetSSID(Context context) {
        return wifi(context).getConnectionInfo().getSSID();
    }

    public boolean isWifiConnect(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    public boolean checkGPSIsOpen(Context context) {
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void disConnectCurrentNetwork(Context context) {
        wifi(context).disconnect();
    }

    public boolean changeToWifi(Context context, String ssid) {
        WifiManager wm = wifi(context);
        WifiConfiguration c = new WifiConfiguration();
        c.SSID = "\"" + ssid + "\"";
        c.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        int id = wm.addNetwork(c);
        return id != -1 && wm.enableNetwork(id, true);
    }

    public synchronized void startConfig(String ssid, String pwd, Handler handler) {
        stopConfig();
        configHandler = handler;
        handler.postDelayed(configTimeout, TIMEOUT_MS);
    }

    public synchronized void stopConfig() {
        if (configHandler != null) configHandler.removeCallbacks(configTimeout);
        configHandler = null;
    }

    public synchronized void startAPConfig(String ssid, String pwd, Handler handler) {
        stopAPConfig();
        apHandler = handler;
        handler.postDelayed(apTimeout, TIMEOUT_MS);
    }

    public synchronized void stopAPConfig() {
        if (apHandler != null) apHandler.removeCallbacks(apTimeout);
        apHandler = null;
    }
}
