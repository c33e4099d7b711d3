/*
 * Keeps one step-6 visit record as a flat mutable object. It holds location, several text fields,
 * a voice recording reference with its duration, dates and a picture list. Fields are only read
 * and written through paired getters and setters, with no validation, and no field is derived from
 * another.
 */
package com.torlelio.db;

import java.util.List;

/**
 * 拜访步骤6（拜访小结，签退）的离线缓存
 */
public class DStep6Bean extends DBaseBean {
    private String companyId;//公司
    private String userId;//用户
    private String cid;
    private String khNm;
    private String count;
    /**
     * bfId is an Integer that stays null until set, so unboxing it to int without a check throws
     * NullPointerException.
     */
    private Integer bfId;
    private String address;
    /**
     * Coordinates are kept as text, so callers must parse them before use. An empty or null string
     * passes through unchanged.
     */
    private String longitude;
    private String latitude;
    private String bcbfzj;
    private String bfflNm;
    private String dbsx;
    /**
     * voice holds only a string, not the recording itself, and voiceTime is a separate String
     * never derived from it. The caller must set both together.
     */
    private String voice;//录音文件
    private String voiceTime;
    /**
     * xcdate, date and time are three independent text fields; none is parsed, checked or filled
     * from another.
     */
    private String xcdate;
    private String xsjdNm;
    private String date;
    private String time;
    /**
     * The picture list is returned and stored by reference and starts null. Callers should check
     * for null before iterating, and edits made through the getter change this bean.
     */
    private List<String> picList;
    /**
     * submitCount starts at 0 and is only changed through its setter.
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

    public Integer getBfId() {
        return bfId;
    }

    public void setBfId(Integer bfId) {
        this.bfId = bfId;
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

    public String getBfflNm() {
        return bfflNm;
    }

    public void setBfflNm(String bfflNm) {
        this.bfflNm = bfflNm;
    }

    public String getDbsx() {
        return dbsx;
    }

    public void setDbsx(String dbsx) {
        this.dbsx = dbsx;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }

    public String getXcdate() {
        return xcdate;
    }

    public void setXcdate(String xcdate) {
        this.xcdate = xcdate;
    }

    public String getXsjdNm() {
        return xsjdNm;
    }

    public void setXsjdNm(String xsjdNm) {
        this.xsjdNm = xsjdNm;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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
