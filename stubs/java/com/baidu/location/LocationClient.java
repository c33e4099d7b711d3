package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient). This machine
 * has no positioning: the client reports the position and address that system properties give
 * (qwb.lat, qwb.lng, qwb.radius, qwb.country, qwb.province, qwb.city, qwb.district, qwb.street,
 * qwb.streetNumber), by default a point in central Beijing, on the main thread after start() and
 * then every scanSpan milliseconds (1000 or more) until stop().
 */
public class LocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) return;
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            if (mStarted && mOption.scanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        if (mStarted) return;
        mStarted = true;
        mHandler.post(mReport);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    /** Asks one more report now (while started). */
    public void requestLocation() {
        mHandler.post(() -> {
            if (!mStarted) return;
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    static BDLocation currentLocation() {
        Address address = new Address(
                System.getProperty("qwb.country", "中国"),
                System.getProperty("qwb.province", "北京市"),
                System.getProperty("qwb.city", "北京市"),
                System.getProperty("qwb.district", "东城区"),
                System.getProperty("qwb.street", "东长安街"),
                System.getProperty("qwb.streetNumber", ""));
        return new BDLocation(
                Double.parseDouble(System.getProperty("qwb.lat", "39.915119")),
                Double.parseDouble(System.getProperty("qwb.lng", "116.403963")),
                Float.parseFloat(System.getProperty("qwb.radius", "30")),
                address);
    }
}
