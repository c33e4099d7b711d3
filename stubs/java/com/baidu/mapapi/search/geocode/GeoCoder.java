package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu map SDK's geocoder (com.baidu.mapapi.search.geocode.GeoCoder). There is
 * no map service here: a point is answered, on the main thread, with the given point and the
 * address that the location settings give (system properties qwb.country, qwb.province, qwb.city,
 * qwb.district, qwb.street, qwb.streetNumber; central Beijing by default), and one place there.
 */
public class GeoCoder {
    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (option == null || option.location == null) return false;
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.countryName = System.getProperty("qwb.country", "中国");
        detail.province = System.getProperty("qwb.province", "北京市");
        detail.city = System.getProperty("qwb.city", "北京市");
        detail.district = System.getProperty("qwb.district", "东城区");
        detail.street = System.getProperty("qwb.street", "东长安街");
        detail.streetNumber = System.getProperty("qwb.streetNumber", "");
        result.location = option.location;
        result.addressDetail = detail;
        result.address = detail.province + (detail.city.equals(detail.province) ? "" : detail.city)
                + detail.district + detail.street + detail.streetNumber;
        PoiInfo poi = new PoiInfo();
        poi.name = detail.street + detail.streetNumber;
        poi.address = result.address;
        poi.province = detail.province;
        poi.city = detail.city;
        poi.area = detail.district;
        poi.location = option.location;
        result.poiList = new ArrayList<>();
        result.poiList.add(poi);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) mListener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}
