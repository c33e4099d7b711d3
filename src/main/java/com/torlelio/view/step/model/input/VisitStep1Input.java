/*
 * Carries the values sent when a sign-in is added or changed. It has the same fields as
 * VisitStep1Bean in a different order and no logic. Step1Activity.submit passes matching values to
 * its presenter: id is null for a first sign-in and holds the loaded record's id when editing,
 * isXy is "1" or "0" from the radio buttons, and the three text fields arrive trimmed.
 */
package com.torlelio.view.step.model.input;

import com.torlelio.view.common.model.PublicPicBean;
import java.io.Serializable;
import java.util.List;

/**
 * 拜访签到的参数
 */
public class VisitStep1Input implements Serializable {
    private String id;
    private String cid;
    private String longitude;
    private String latitude;
    private String address;
    private String hbzt;
    private String ggyy;
    private String isXy;
    private String remo;
    /**
     * qddate is a String, and nothing here checks its format.
     */
    private String qddate;
    /**
     * The setter keeps the caller's list reference rather than a copy.
     */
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
