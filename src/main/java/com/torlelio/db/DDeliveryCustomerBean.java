/*
 * Plain holder, not a LitePal model, for one customer stop on a delivery bill: its billNo, cid,
 * khNm, address, delivery state psState and coordinates.
 */
package com.torlelio.db;

/**
 * 配送导航：配送单的客户
 */
public class DDeliveryCustomerBean {
    /**
     * id and cid are boxed Integers, so either may be null when unset, and unboxing a null one
     * throws NullPointerException.
     */
    private Integer id;
    private String billNo;
    private Integer cid;
    private String khNm;
    private String address;
    private String psState;
    /**
     * Latitude and longitude are Strings, so any map or distance step must parse them and handle
     * null or empty text first.
     */
    private String latitude;
    private String longitude;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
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

    public String getPsState() {
        return psState;
    }

    public void setPsState(String psState) {
        this.psState = psState;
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
