/*
 * Pairs a driver's display name with a String id; both are plain nullable fields with no checks.
 */
package com.torlelio.view.delivery.model;

public class DriverBean {

    private String driverName;
    private String id;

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

}
