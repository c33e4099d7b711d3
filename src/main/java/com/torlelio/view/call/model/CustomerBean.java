/*
 * Serializable holder for a customer: a boxed id, khNm, an address, and latitude and longitude.
 * The coordinates are kept as strings, so any maths needs parsing first.
 */
package com.torlelio.view.call.model;

import java.io.Serializable;

/**
 * 拜访记录里的客户
 */
public class CustomerBean implements Serializable {
    /**
     * Boxed, so it stays null when no value was set.
     */
    private Integer id;
    private String khNm;
    private String address;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
