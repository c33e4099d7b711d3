/*
 * Stores one locally recorded attendance position as a LitePal entity, tagged with company and
 * user. Coordinates, address and every time value are kept as strings, so any parsing or
 * formatting is left to callers. The class only carries values between callers and the database.
 */
package com.torlelio.db;

import org.litepal.crud.LitePalSupport;

/**
 * 考勤：本地的位置记录
 */
public class LocationBean extends LitePalSupport {
    private String companyId;//公司
    private String userId;//用户
    /**
     * Latitude and longitude are strings, not numbers, so they keep the exact text stored and must
     * be parsed before any distance or map calculation.
     */
    private String latitude;
    private String longitude;
    private String address;
    private String locationDate;
    /**
     * LitePal derives column names from field names, so renaming these underscore-style fields, or
     * any other field, changes the stored table.
     */
    private String location_time;
    private String location_from;
    private String upload_time;
    private String work_status;
    private String os;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getLocationDate() {
        return locationDate;
    }

    public void setLocationDate(String locationDate) {
        this.locationDate = locationDate;
    }

    public String getLocation_time() {
        return location_time;
    }

    public void setLocation_time(String location_time) {
        this.location_time = location_time;
    }

    public String getLocation_from() {
        return location_from;
    }

    public void setLocation_from(String location_from) {
        this.location_from = location_from;
    }

    public String getUpload_time() {
        return upload_time;
    }

    public void setUpload_time(String upload_time) {
        this.upload_time = upload_time;
    }

    public String getWork_status() {
        return work_status;
    }

    public void setWork_status(String work_status) {
        this.work_status = work_status;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

}
