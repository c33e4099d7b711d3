/*
 * Describes one vehicle by id and vehNo, together with the driver linked to it. DeliveryActivity
 * keeps the first entry of a returned list as the default and sends its id and vehNo with every
 * scanned code.
 */
package com.torlelio.view.delivery.model;

public class VehicleBean {

    private String driverId;
    private String driverName;
    private String id;
    private String vehNo;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }


    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getVehNo() {
        return vehNo;
    }

    public void setVehNo(String vehNo) {
        this.vehNo = vehNo;
    }

}
