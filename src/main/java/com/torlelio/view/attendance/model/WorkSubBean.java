/*
 * Holds one clocking row of the work list: who clocked, when, the tp code, two location strings, a
 * remark and coordinates. Each field has a plain getter and setter that do no conversion, so
 * callers parse and check values themselves.
 */
package com.torlelio.view.attendance.model;

/**
 * One clocking in the work list: tp "1-1" in, "1-2" out; checkTime starts with yyyy-MM-dd.
 */
public class WorkSubBean {

    /**
     * A boxed Integer, so it stays null until set.
     */
    private Integer id;
    private String memberName;
    private String checkTime;
    private String tp;
    private String location;
    /**
     * A separate string from location; this class does not tie the two together.
     */
    private String locationup;
    /**
     * May be null when no remark was given, since nothing here supplies a default.
     */
    private String remark;
    /**
     * Coordinates are kept as strings and must be parsed before any distance or map use.
     */
    private String latitude;
    private String longitude;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocationup() {
        return locationup;
    }

    public void setLocationup(String locationup) {
        this.locationup = locationup;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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
}
