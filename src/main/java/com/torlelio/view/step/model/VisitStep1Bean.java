/*
 * Holds a saved sign-in record that Step1Activity.doUI copies into its form. The id is kept so
 * that a later submit refers to the same record. hbzt, ggyy and remo fill their text boxes, isXy
 * selects the radio button, and a non-empty picList replaces the picture list.
 */
package com.torlelio.view.step.model;

import com.torlelio.view.common.model.PublicPicBean;
import java.io.Serializable;
import java.util.List;

/**
 * 拜访签到
 */
public class VisitStep1Bean implements Serializable {
    private String id;
    private String cid;
    private String hbzt;
    private String ggyy;
    private String remo;
    /**
     * Step1Activity treats exactly "0" as the Wu choice; any other value, null included, checks
     * the You button.
     */
    private String isXy;
    private String address;
    /**
     * The coordinates are Strings, which matches how Step1Activity builds them by concatenating
     * each double into a String.
     */
    private String longitude;
    private String latitude;
    private String qddate;
    private List<PublicPicBean> picList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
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

    public String getIsXy() {
        return isXy;
    }

    public void setIsXy(String isXy) {
        this.isXy = isXy;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getQddate() {
        return qddate;
    }

    public void setQddate(String qddate) {
        this.qddate = qddate;
    }

    public List<PublicPicBean> getPicList() {
        return picList;
    }

    public void setPicList(List<PublicPicBean> picList) {
        this.picList = picList;
    }

}
