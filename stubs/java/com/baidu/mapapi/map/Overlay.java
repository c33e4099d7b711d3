package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's overlay (com.baidu.mapapi.map.Overlay): one thing on the map;
 * remove() takes it off.
 */
public class Overlay {
    BaiduMap map;
    int zIndex;

    public void remove() {
        if (map != null) map.removeOverlay(this);
    }
}
