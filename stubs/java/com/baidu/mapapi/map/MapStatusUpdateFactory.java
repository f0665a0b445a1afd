// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * The SDK factory also offers newLatLngZoom, zoomIn and zoomOut, which this stub lacks.
 */
public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status, 0);
    }

    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(new MapStatus.Builder().target(target).build(), 0);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(new MapStatus.Builder().zoom(zoom).build(), 0);
    }

    public static MapStatusUpdate zoomBy(float amount) {
        return new MapStatusUpdate(new MapStatus.Builder().build(), amount);
    }
}
