/*
 * Wraps a Baidu map in one shared, chainable helper that zooms, recentres, clears and drops
 * draggable markers. A caller gets the single instance and calls init with a MapView, then chains
 * the other calls, for example getInstance().init(mapView).zoom().center(latLng, true). The other
 * instance methods all read the same weak reference, so init must run first. A later init with
 * another MapView points every user of the instance at that map.
 */
package com.torlelio.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.talvatec.qiweibao.R;

import java.lang.ref.WeakReference;

public class MyBaiduMapUtil {

    /**
     * Weak, so this shared helper does not by itself keep the BaiduMap reachable; get() returns
     * null once the map is collected.
     */
    private WeakReference<BaiduMap> mMap;
    private static MyBaiduMapUtil MANAGER;


    public static MyBaiduMapUtil getInstance() {
        if (MANAGER == null) {
            MANAGER = new MyBaiduMapUtil();
        }
        return MANAGER;
    }

    /**
     * @param mapView
     */
    public MyBaiduMapUtil init(MapView mapView) {
        mMap = new WeakReference<BaiduMap>(mapView.getMap());
        return this;
    }

    public MyBaiduMapUtil zoom() {
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(18);
        mMap.get().setMapStatus(mapStatusUpdate);

        return this;
    }

    public MyBaiduMapUtil zoom(float zoom) {
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(zoom);
        mMap.get().setMapStatus(mapStatusUpdate);

        return this;
    }


    public MyBaiduMapUtil clear() {
        mMap.get().clear();
        return this;
    }

    /**
     * @param latLng
     */
    public MyBaiduMapUtil center(LatLng latLng) {

        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(latLng);
        mMap.get().setMapStatus(status);
        return this;
    }

    public MyBaiduMapUtil center(LatLng latLng, boolean isAddMarka) {

        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(latLng);
        mMap.get().setMapStatus(status);

        if (isAddMarka) {
            // Builds the same marker as addMarker: draggable, with zIndex 9 so it draws above
            // overlays with a lower index.
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_marka);

            MarkerOptions options = new MarkerOptions()
                    .position(latLng)
                    .icon(bitmap).zIndex(9).draggable(true);

            mMap.get().addOverlay(options);
        }

        return this;
    }

    /**
     * Adds the marker without moving the camera, unlike center(latLng, true).
     */
    public MyBaiduMapUtil addMarker(LatLng latLng) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);

        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .icon(bitmap).zIndex(9).draggable(true);

        mMap.get().addOverlay(options);
        return this;
    }


}
