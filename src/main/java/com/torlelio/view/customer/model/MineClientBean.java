/*
 * Serializable customer row with boxed ids, khNm, contact details, a province, city and area
 * address breakdown, coordinates, several status name strings, linked epCustomer fields, a list of
 * store pictures, an isMe flag and settleType. Every member is a plain field with a getter and
 * setter and no checks. It shares most field names with MineCustomerBean but no supertype, so
 * moving a row between the two means copying each field by hand.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.common.model.PublicPicBean;
import java.io.Serializable;
import java.util.List;

/**
 * 我的客户
 */
public class MineClientBean implements Serializable {
    /**
     * id, khTp and memId are boxed Integers, so any of them can be null and must be checked before
     * unboxing.
     */
    private Integer id;
    private Integer khTp;
    private Integer memId;
    private String khNm;
    private String linkman;
    /**
     * mobile and tel are separate strings with no format check; either may be null or empty.
     */
    private String mobile;
    private String tel;
    private String address;
    /**
     * province, city and area are kept beside the full address string and are not derived from it
     * here.
     */
    private String province;
    private String city;
    private String area;
    /**
     * Coordinates are strings, so they must be parsed before use as numbers, and a blank value has
     * to be handled.
     */
    private String latitude;
    private String longitude;
    private String memberNm;
    private String branchName;
    private String jlkm;
    /**
     * scbfDate is a raw string; no date format is enforced.
     */
    private String scbfDate;
    private String xxzt;
    private String qdtpNm;
    private String shZt;
    private String xsjdNm;
    /**
     * epCustomerId and epCustomerName are set independently, so one can be present without the
     * other.
     */
    private String epCustomerId;
    private String epCustomerName;
    /**
     * The setter keeps the caller's list reference, so changing that list afterwards changes this
     * object too.
     */
    private List<PublicPicBean> customerStorePicList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getKhTp() {
        return khTp;
    }

    public void setKhTp(Integer khTp) {
        this.khTp = khTp;
    }

    public Integer getMemId() {
        return memId;
    }

    public void setMemId(Integer memId) {
        this.memId = memId;
    }

    public String getKhNm() {
        return khNm;
    }

    public void setKhNm(String khNm) {
        this.khNm = khNm;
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

    public String getJlkm() {
        return jlkm;
    }

    public void setJlkm(String jlkm) {
        this.jlkm = jlkm;
    }

    public String getScbfDate() {
        return scbfDate;
    }

    public void setScbfDate(String scbfDate) {
        this.scbfDate = scbfDate;
    }

    public String getXxzt() {
        return xxzt;
    }

    public void setXxzt(String xxzt) {
        this.xxzt = xxzt;
    }

    public String getQdtpNm() {
        return qdtpNm;
    }

    public void setQdtpNm(String qdtpNm) {
        this.qdtpNm = qdtpNm;
    }

    public String getShZt() {
        return shZt;
    }

    public void setShZt(String shZt) {
        this.shZt = shZt;
    }

    public String getXsjdNm() {
        return xsjdNm;
    }

    public void setXsjdNm(String xsjdNm) {
        this.xsjdNm = xsjdNm;
    }

    public String getEpCustomerId() {
        return epCustomerId;
    }

    public void setEpCustomerId(String epCustomerId) {
        this.epCustomerId = epCustomerId;
    }

    public String getEpCustomerName() {
        return epCustomerName;
    }

    public void setEpCustomerName(String epCustomerName) {
        this.epCustomerName = epCustomerName;
    }

    public List<PublicPicBean> getCustomerStorePicList() {
        return customerStorePicList;
    }

    public void setCustomerStorePicList(List<PublicPicBean> customerStorePicList) {
        this.customerStorePicList = customerStorePicList;
    }

    //是否是自己的客户（1是）、关联的电商客户
    private int isMe;

    /**
     * Primitive int, so a row without this value reads as 0, the same as an explicit 0.
     */
    public int getIsMe() {
        return isMe;
    }

    public void setIsMe(int isMe) {
        this.isMe = isMe;
    }

    //结算方式
    private String settleType;

    /**
     * Plain string; the accepted values are not checked here.
     */
    public String getSettleType() {
        return settleType;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }
}
