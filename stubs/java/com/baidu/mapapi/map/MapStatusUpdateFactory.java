package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's camera changes (com.baidu.mapapi.map.MapStatusUpdateFactory).
 */
public class MapStatusUpdateFactory {

    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(status -> new MapStatus(latLng, status.zoom));
    }

    public static MapStatusUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new MapStatusUpdate(status -> new MapStatus(latLng, zoom));
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(status -> new MapStatus(status.target, zoom));
    }

    public static MapStatusUpdate zoomBy(float amount) {
        return new MapStatusUpdate(status -> new MapStatus(status.target, status.zoom + amount));
    }
}
