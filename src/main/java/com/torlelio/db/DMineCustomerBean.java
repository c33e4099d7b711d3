/*
 * LitePal row caching one entry of the user's customer list for offline use, scoped by companyId
 * and userId. Every business field, cid included, is a String, so ids, dates and coordinates are
 * stored as text. pinyin and py hold the full spelling and the initials, and distance holds
 * meters, per their comments.
 */
package com.torlelio.db;

import org.litepal.crud.LitePalSupport;

/**
 * 我的客户的离线缓存
 */
public class DMineCustomerBean extends LitePalSupport {
    private String companyId;//公司
    private String userId;//用户
    /**
     * A String here, while DDeliveryCustomerBean keeps cid as an Integer, so moving an id between
     * the two needs a parse or a toString.
     */
    private String cid;
    private String khNm;
    private String khTp;
    private String memId;
    private String memberNm;
    private String branchName;
    private String linkman;
    private String mobile;
    private String tel;
    private String address;
    private String province;
    private String city;
    private String area;
    /**
     * Coordinates as text; parse them before any distance math and expect null or empty when an
     * entry has no location.
     */
    private String longitude;
    private String latitude;
    private String scbfDate;
    private String qdtpNm;
    private String xsjdNm;
    private String xxzt;
    /**
     * Syllables are separated by slashes, so two syllables store as "shang/dian", while py keeps
     * only the initials, giving "sd" for the same entry.
     */
    private String pinyin;//全拼（/隔开）
    private String py;//首字母
    /**
     * Primitive double, so 0.0 is both the default and a real distance of zero meters, and the
     * field alone cannot tell these apart.
     */
    private double distance;//距离（米）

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

    public String getKhTp() {
        return khTp;
    }

    public void setKhTp(String khTp) {
        this.khTp = khTp;
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public String getMemberNm() {
        return memberNm;
    }

    public void setMemberNm(String memberNm) {
        this.memberNm = memberNm;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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

    public String getScbfDate() {
        return scbfDate;
    }

    public void setScbfDate(String scbfDate) {
        this.scbfDate = scbfDate;
    }

    public String getQdtpNm() {
        return qdtpNm;
    }

    public void setQdtpNm(String qdtpNm) {
        this.qdtpNm = qdtpNm;
    }

    public String getXsjdNm() {
        return xsjdNm;
    }

    public void setXsjdNm(String xsjdNm) {
        this.xsjdNm = xsjdNm;
    }

    public String getXxzt() {
        return xxzt;
    }

    public void setXxzt(String xxzt) {
        this.xxzt = xxzt;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

}
