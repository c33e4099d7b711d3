/*
 * Holds a saved sign-out record: location as Strings, the texts bcbfzj and dbsx, xcdate, a voice
 * clip given by voiceUrl and voiceTime, and pictures. It has the same fields as VisitStep6Input
 * except dqdate, which only the input carries, so code that moves data between the two has every
 * field but that one to match.
 */
package com.torlelio.view.step.model;

import com.torlelio.view.common.model.PublicPicBean;
import java.io.Serializable;
import java.util.List;

/**
 * 拜访签退
 */
public class VisitStep6Bean implements Serializable {
    private String id;
    private String cid;
    private String address;
    private String longitude;
    private String latitude;
    private String bcbfzj;
    private String dbsx;
    private String xcdate;
    private String voiceUrl;
    /**
     * voiceTime is a boxed Integer and stays null when no clip has been set; voiceUrl is a
     * separate field, and this class does not keep the two in step.
     */
    private Integer voiceTime;
    /**
     * The setter keeps the caller's list reference, not a copy.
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

    public String getBcbfzj() {
        return bcbfzj;
    }

    public void setBcbfzj(String bcbfzj) {
        this.bcbfzj = bcbfzj;
    }

    public String getDbsx() {
        return dbsx;
    }

    public void setDbsx(String dbsx) {
        this.dbsx = dbsx;
    }

    public String getXcdate() {
        return xcdate;
    }

    public void setXcdate(String xcdate) {
        this.xcdate = xcdate;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public Integer getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(Integer voiceTime) {
        this.voiceTime = voiceTime;
    }

    public List<PublicPicBean> getPicList() {
        return picList;
    }

    public void setPicList(List<PublicPicBean> picList) {
        this.picList = picList;
    }

}
