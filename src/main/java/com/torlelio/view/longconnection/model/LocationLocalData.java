/*
 * LitePal entity: extending LitePalSupport makes each instance a row of its own table, with each
 * field as a column, saved and queried through LitePal. userId and companyId tie a row to its
 * owner. The location fields use the same names that MyTraceUtil sets on LocationBean.
 * work_status, locationDate and upload_time are added on top of those. Nothing here checks or
 * converts values; every field is plain text.
 */
package com.torlelio.view.longconnection.model;

import org.litepal.crud.LitePalSupport;

/**
 * A place kept on the device (per member and company) while it could not be sent; sent again
 * with the next clocking.
 */
public class LocationLocalData extends LitePalSupport {
    /**
     * These two keys together say whose point a row is, so a query for one member should filter on
     * both.
     */
    private String userId;
    private String companyId;

    private String location_from;
    /**
     * Coordinates are stored as text, like the String.valueOf doubles MyTraceUtil builds, so parse
     * them before doing any math.
     */
    private String latitude;
    private String longitude;
    private String address;
    /**
     * None of the time fields is parsed or checked here; their format is whatever the code that
     * fills them writes.
     */
    private String location_time;
    private String os;
    private String work_status;
    private String locationDate;
    private String upload_time;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getLocation_from() {
        return location_from;
    }

    public void setLocation_from(String location_from) {
        this.location_from = location_from;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation_time() {
        return location_time;
    }

    public void setLocation_time(String location_time) {
        this.location_time = location_time;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getWork_status() {
        return work_status;
    }

    public void setWork_status(String work_status) {
        this.work_status = work_status;
    }

    public String getLocationDate() {
        return locationDate;
    }

    public void setLocationDate(String locationDate) {
        this.locationDate = locationDate;
    }

    public String getUpload_time() {
        return upload_time;
    }

    public void setUpload_time(String upload_time) {
        this.upload_time = upload_time;
    }

}
