package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's options (com.baidu.location.LocationClientOption): of
 * these, the stand-in client uses the report interval (scanSpan, ms; below 1000 reports once).
 */
public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public enum FirstLocType {
        SPEED_IN_FIRST_LOC, ACCURACY_IN_FIRST_LOC
    }

    int scanSpan;

    public void setLocationMode(LocationMode mode) {
    }

    public void setFirstLocType(FirstLocType type) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setWifiCacheTimeOut(int timeOut) {
    }
}
