// Stand-in for the Baidu Location SDK (com.baidu.location), which no registry serves. There is no location device:
// once started, the client reports on the main thread a GPS fix read from the system properties location.lat,
// location.lng, location.province, location.city and location.district (default: the centre of Beijing), again
// every scan span (if 1000 ms or more) until stopped.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation l = new BDLocation();
            l.locType = BDLocation.TypeGpsLocation;
            l.latitude = Double.parseDouble(System.getProperty("location.lat", "39.9042"));
            l.longitude = Double.parseDouble(System.getProperty("location.lng", "116.4074"));
            l.province = System.getProperty("location.province", "北京市");
            l.city = System.getProperty("location.city", "北京市");
            l.district = System.getProperty("location.district", "东城区");
            for (BDLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(l);
            if (started && option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }
}
