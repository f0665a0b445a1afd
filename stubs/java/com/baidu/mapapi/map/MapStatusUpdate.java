// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: a change of the map status.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;
    final float zoomBy;

    MapStatusUpdate(MapStatus status, float zoomBy) {
        this.status = status;
        this.zoomBy = zoomBy;
    }

    MapStatus apply(MapStatus cur) {
        float zoom = Float.isNaN(status.zoom) ? cur.zoom + zoomBy : status.zoom;
        return new MapStatus(status.target != null ? status.target : cur.target,
                status.targetScreen != null ? status.targetScreen : cur.targetScreen, Math.max(3, Math.min(21, zoom)));
    }
}
