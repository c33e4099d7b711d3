/*
 * Keeps one shared tracing state for the app. trace turns tracing on and, once the interval since
 * the last send has passed, sets a listener on MyMapUtil's location client. The fix it receives is
 * posted as a one-element JSON list through MyMapUtil.sendData. lastTime throttles the sends, and
 * isOpen gates the callback, so a fix that arrives after close is dropped.
 */
package com.torlelio.view.longconnection;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.torlelio.db.LocationBean;
import com.torlelio.utils.MyMapUtil;
import com.torlelio.utils.MyTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹上传: while tracing is on, TimeServiceImpl calls trace each minute and a point is sent every
 * TRACK_UPLOAD_MIN minutes. close stops it, on signing out and on logging out.
 */
public class MyTraceUtil {
    private static MyTraceUtil instance;
    private boolean isOpen;
    private long lastTime;

    /**
     * Creates the single instance lazily, on the first call.
     */
    public static MyTraceUtil getInstance() {
        if (instance == null) {
            instance = new MyTraceUtil();
        }
        return instance;
    }

    /**
     * Sends the current place when the last point is at least minutes old.
     */
    public void trace(Context context, int minutes) {
        isOpen = true;
        long now = System.currentTimeMillis();
        // The interval is minutes times 60000 ms and is never under one minute, so 0 gives 60000
        // ms. With 5, a call made 4 minutes after the last send returns here. After close,
        // lastTime is 0, so the first call sends at once.
        if (now - lastTime < Math.max(minutes, 1) * 60000L) {
            return;
        }
        // lastTime is stamped before any fix arrives, so a fix that fails or never comes still
        // waits out the full interval.
        lastTime = now;
        MyMapUtil.getInstance().getLocationClient(context).setOnLocationListener(new MyMapUtil.OnLocationListener() {
            @Override
            public void setOnSuccessListener(BDLocation location) {
                // isOpen is read when the fix arrives, not when it was asked for, so a close in
                // between drops the point.
                if (!isOpen || location == null) {
                    return;
                }
                LocationBean bean = new LocationBean();
                bean.setLocation_from(MyMapUtil.getInstance().getLocationFrom(location));
                bean.setLatitude(String.valueOf(location.getLatitude()));
                bean.setLongitude(String.valueOf(location.getLongitude()));
                bean.setAddress(MyMapUtil.getInstance().getAddress(location));
                bean.setLocation_time(MyTimeUtils.getNowTimeYMDHMS());
                bean.setOs("android");
                // The point goes out wrapped in a one-element list.
                List<LocationBean> list = new ArrayList<>();
                list.add(bean);
                MyMapUtil.getInstance().sendData(JSON.toJSONString(list), null);
            }

            @Override
            public void setErrorListener() {
            }

            @Override
            public void setAddressListener(String address) {
            }
        });
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * 关闭轨迹上传
     */
    public void close() {
        // Resetting lastTime lets the first trace after tracing starts again send without waiting.
        isOpen = false;
        lastTime = 0;
    }
}
