package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's camera (com.baidu.mapapi.map.MapStatus): centre and zoom level
 * (4 to 21).
 */
public class MapStatus {
    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = Math.max(4f, Math.min(21f, zoom));
    }
}
