/*
 * Keeps one step-1 visit record as a flat mutable object, including customer, coordinates,
 * address, several text fields and a list of picture strings. Its fields are only read and written
 * through paired getters and setters, with no validation.
 */
package com.torlelio.db;

import java.util.List;

/**
 * 拜访步骤1（签到拍照）的离线缓存，有网时补传
 */
public class DStep1Bean extends DBaseBean {
    private String companyId;//公司
    private String userId;//用户
    private String cid;//客户id
    private String khNm;
    /**
     * count is a String, so the new/modify check must compare against the text values, not ints. A
     * null count matches neither.
     */
    private String count;//0新增 1修改
    private String pId;//修改时的id
    /**
     * Longitude and latitude are held as text, so callers must parse them before any numeric use.
     * An empty or null value passes through unchanged.
     */
    private String longitude;
    private String latitude;
    private String address;
    private String isXy;
    private String hbzt;
    private String ggyy;
    private String remo;
    private String time;
    /**
     * picList is returned and stored by reference, so adding to the list the getter hands out
     * changes this bean. It stays null until set.
     */
    private List<String> picList;
    /**
     * submitCount is a primitive int that starts at 0, and nothing here increments it. Any retry
     * counting is done by the caller through setSubmitCount.
     */
    private int submitCount;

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

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getKhNm() {
        return khNm;
    }

    public void setKhNm(String khNm) {
        this.khNm = khNm;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsXy() {
        return isXy;
    }

    public void setIsXy(String isXy) {
        this.isXy = isXy;
    }

    public String getHbzt() {
        return hbzt;
    }

    public void setHbzt(String hbzt) {
        this.hbzt = hbzt;
    }

    public String getGgyy() {
        return ggyy;
    }

    public void setGgyy(String ggyy) {
        this.ggyy = ggyy;
    }

    public String getRemo() {
        return remo;
    }

    public void setRemo(String remo) {
        this.remo = remo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public int getSubmitCount() {
        return submitCount;
    }

    public void setSubmitCount(int submitCount) {
        this.submitCount = submitCount;
    }

}
