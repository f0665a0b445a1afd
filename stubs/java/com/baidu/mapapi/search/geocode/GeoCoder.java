// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves. The geocoding service is not
// rebuilt: a reverse look-up answers with the given point, its address being the coordinates as text.
package com.baidu.mapapi.search.geocode;

import java.util.Locale;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (listener == null || option.location == null) return false;
        String address = String.format(Locale.US, "%.6f, %.6f", option.location.latitude, option.location.longitude);
        listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(option.location, address));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
