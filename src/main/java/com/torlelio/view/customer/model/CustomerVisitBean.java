/*
 * Serializable record of one visit entry: a boxed id, khNm, three date and time strings, an
 * address, memberNm and a coordinate pair. Every field is a plain getter and setter with no
 * parsing or validation, so the strings keep whatever format they were given in.
 */
package com.torlelio.view.customer.model;

import java.io.Serializable;

/**
 * 客户的拜访记录
 */
public class CustomerVisitBean implements Serializable {
    /**
     * Boxed, so an unset id is null; unboxing it to int would throw.
     */
    private Integer id;
    private String khNm;
    /**
     * qddate, qdtime and ddtime are kept as raw strings, and no format or ordering between them is
     * enforced here.
     */
    private String qddate;
    private String qdtime;
    private String ddtime;
    private String address;
    private String memberNm;
    /**
     * Latitude and longitude are strings; callers must parse them before any numeric or map use,
     * and either may be null or empty.
     */
    private String latitude;
    private String longitude;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getKhNm() {
        return khNm;
    }

    public void setKhNm(String khNm) {
        this.khNm = khNm;
    }

    public String getQddate() {
        return qddate;
    }

    public void setQddate(String qddate) {
        this.qddate = qddate;
    }

    public String getQdtime() {
        return qdtime;
    }

    public void setQdtime(String qdtime) {
        this.qdtime = qdtime;
    }

    public String getDdtime() {
        return ddtime;
    }

    public void setDdtime(String ddtime) {
        this.ddtime = ddtime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMemberNm() {
        return memberNm;
    }

    public void setMemberNm(String memberNm) {
        this.memberNm = memberNm;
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
