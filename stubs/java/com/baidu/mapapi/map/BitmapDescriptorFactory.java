package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's marker picture factory (com.baidu.mapapi.map.BitmapDescriptorFactory).
 */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
