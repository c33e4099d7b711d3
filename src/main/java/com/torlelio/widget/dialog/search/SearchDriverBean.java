/*
 * Holds one driver picked in a search filter as a string id and a string name. The two-argument
 * constructor sets both at once; the empty one leaves them null until the setters run.
 */
package com.torlelio.widget.dialog.search;

/**
 * 说明：搜索司机（配送员）
 */
public class SearchDriverBean {
    private String driverId;
    private String driverName;

    public SearchDriverBean() {
    }

    public SearchDriverBean(String driverId, String driverName) {
        this.driverId = driverId;
        this.driverName = driverName;
    }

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
}
