/*
 * Serializable holder for sign-in data. It stores ids as boxed Integers, so they may be null. The
 * date and time are kept as separate strings, coordinates are strings, and photos are a list of
 * PicBean. It pairs each field with a plain getter and setter and has no logic of its own.
 */
package com.torlelio.view.call.model;

import com.torlelio.view.common.model.PicBean;
import java.io.Serializable;
import java.util.List;

/**
 * 拜访第一步：签到
 */
public class Step1Bean implements Serializable {
    private Integer id;
    /**
     * A boxed Integer here, while DStep1Bean.getCid is used as a String by CacheStepActivity;
     * moving values between the two needs a conversion.
     */
    private Integer cid;
    private String khNm;
    private String memberNm;
    private String address;
    /**
     * Date and time are stored apart, so a full timestamp has to be joined from both.
     */
    private String qddate;
    private String qdtime;
    private String hbzt;
    private String ggyy;
    /**
     * Kept as a string, not a boolean; this class gives the value no meaning of its own.
     */
    private String isXy;
    private String remo;
    private String latitude;
    private String longitude;
    /**
     * Can be null when not set; callers should check before iterating.
     */
    private List<PicBean> picList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getMemberNm() {
        return memberNm;
    }

    public void setMemberNm(String memberNm) {
        this.memberNm = memberNm;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getIsXy() {
        return isXy;
    }

    public void setIsXy(String isXy) {
        this.isXy = isXy;
    }

    public String getRemo() {
        return remo;
    }

    public void setRemo(String remo) {
        this.remo = remo;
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

    public List<PicBean> getPicList() {
        return picList;
    }

    public void setPicList(List<PicBean> picList) {
        this.picList = picList;
    }

}
