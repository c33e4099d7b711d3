/*
 * Registers a location listener on the client that MyMapUtil gives for the held activity. A
 * successful fix copies the address, longitude, latitude, province, city and district from the
 * BDLocation into fields. A null location shows a "定位失败" toast and leaves the earlier values
 * unchanged.
 */
package com.torlelio.test;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.torlelio.utils.MyMapUtil;
import com.torlelio.utils.ToastUtils;

public class TestLocation {

    private Activity context;
    //获取定位的数据
    private double mLongitude, mLatitude;
    private String mAddress;
    private String mProvince, mCity, mArea;


    /**
     * 初始化定位
     */
    private void initLocation() {
        MyMapUtil.getInstance().getLocationClient(context).setOnLocationListener(new MyMapUtil.OnLocationListener() {
            @Override
            public void setOnSuccessListener(BDLocation location) {
                //定位成功，参数location是定位获得的数据（使用时先进行非空判断是否成功）
                if (location == null) {
                    ToastUtils.showCustomToast("定位失败");
                    return;
                }
                // These fields are assigned only after the null check, so a failed fix never
                // overwrites them.
                mAddress = location.getAddrStr();
                mLongitude = location.getLongitude();
                mLatitude = location.getLatitude();
                mProvince = location.getProvince();
                mCity = location.getCity();
                mArea = location.getDistrict();
            }

            @Override
            public void setErrorListener() {

            }

            @Override
            public void setAddressListener(String address) {

            }
        });
    }
}
