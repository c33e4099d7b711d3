/*
 * Serializable holder for sign-out data. It carries the address and ddtime, the bcbfzj, dbsx and
 * xcdate texts, and a voice recording given as voiceUrl with its voiceTime. It also holds string
 * coordinates and a PicBean photo list.
 */
package com.torlelio.view.call.model;

import com.torlelio.view.common.model.PicBean;
import java.io.Serializable;
import java.util.List;

/**
 * 拜访第六步：签退
 */
public class Step6Bean implements Serializable {
    private String address;
    private String ddtime;
    private String bcbfzj;
    private String dbsx;
    private String xcdate;
    /**
     * Paired with voiceTime; the two describe the same recording.
     */
    private String voiceUrl;
    private String latitude;
    private String longitude;
    /**
     * A boxed Integer, so it is null when no value was set, and unboxing it without a check would
     * throw.
     */
    private Integer voiceTime;
    /**
     * May be null when there are no photos.
     */
    private List<PicBean> picList;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDdtime() {
        return ddtime;
    }

    public void setDdtime(String ddtime) {
        this.ddtime = ddtime;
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

    public Integer getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(Integer voiceTime) {
        this.voiceTime = voiceTime;
    }

    public List<PicBean> getPicList() {
        return picList;
    }

    public void setPicList(List<PicBean> picList) {
        this.picList = picList;
    }

}
