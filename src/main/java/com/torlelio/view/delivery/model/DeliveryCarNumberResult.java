/*
 * Holds one response record that pairs a driver with a vehicle by name, number and id, on top of
 * whatever BaseBean carries. Each field is a plain String with a getter and setter and no checks,
 * so null or empty text passes through unchanged.
 */
package com.torlelio.view.delivery.model;

import com.torlelio.view.base.model.BaseBean;

public class DeliveryCarNumberResult extends BaseBean {

    /**
     * numbersNo is stored exactly as set; nothing here parses or validates it.
     */
    private String numbersNo;
    private String driverName;
    private String vehNo;
    private String driverId;
    private String vehId;

    public String getNumbersNo() {
        return numbersNo;
    }

    public void setNumbersNo(String numbersNo) {
        this.numbersNo = numbersNo;
    }


    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }


    public String getVehNo() {
        return vehNo;
    }

    public void setVehNo(String vehNo) {
        this.vehNo = vehNo;
    }


    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }


    public String getVehId() {
        return vehId;
    }

    public void setVehId(String vehId) {
        this.vehId = vehId;
    }

}
