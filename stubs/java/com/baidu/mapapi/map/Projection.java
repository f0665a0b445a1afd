// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: Web Mercator between points and view pixels
// (256 px per world at zoom 0), around the status target.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    private double world() {
        return 256 * Math.pow(2, map.getMapStatus().zoom);
    }

    private static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double y(LatLng p) {
        double s = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    public Point toScreenLocation(LatLng p) {
        MapStatus st = map.getMapStatus();
        Point c = map.center();
        return new Point((int) Math.round(c.x + (x(p) - x(st.target)) * world()),
                (int) Math.round(c.y + (y(p) - y(st.target)) * world()));
    }

    public LatLng fromScreenLocation(Point p) {
        MapStatus st = map.getMapStatus();
        Point c = map.center();
        double x = x(st.target) + (p.x - c.x) / world(), y = y(st.target) + (p.y - c.y) / world();
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }
}
