package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's overlay settings (com.baidu.mapapi.map.OverlayOptions): makes
 * the overlay that BaiduMap.addOverlay keeps.
 */
public abstract class OverlayOptions {
    abstract Overlay getOverlay();
}
