/*
 * Parameter holder for saving a customer, with no logic or checks. Every scalar value is a String,
 * including id, the other ids, the coordinates and openDate, so callers turn numbers into text
 * before setting them. Two lists of String ids and two lists of PublicPicBean are separate fields,
 * so a caller fills each one it needs. The lists are stored as passed in, without copying. Being
 * Serializable lets the whole input be put into an Intent or Bundle, provided the picture elements
 * are Serializable too.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.common.model.PublicPicBean;
import java.io.Serializable;
import java.util.List;

/**
 * 保存客户的参数
 */
public class CustomerInput implements Serializable {
    /**
     * Text here, though the detail beans use an Integer id. When copying one across, note that
     * String.valueOf on a null Integer yields "null", not null, so a missing id should be checked
     * first.
     */
    private String id;
    private String type;
    private String khNm;
    private String mobile;
    private String linkman;
    private String tel;
    private String remo;
    private String address;
    private String markAddress;
    private String province;
    private String city;
    private String area;
    private String houseNumber;
    /**
     * Coordinates are text; a double should be formatted before setting, and its precision is
     * whatever that formatting keeps.
     */
    private String longitude;
    private String latitude;
    private String qdtypeId;
    private String hzfsId;
    private String hzfsNm;
    private String bfpcNm;
    private String saleStepId;
    private String settleType;
    private String regionId;
    /**
     * Text, not a boolean, so the value is sent exactly as set.
     */
    private String isEp;
    private String epCustomerId;
    private String epCustomerName;
    private String openDate;
    private String qq;
    private String wxCode;
    private String uscCode;
    private String memId;
    /**
     * Both id lists are kept as given. Adding to a list after setting it changes what this object
     * holds.
     */
    private List<String> delStorePicIds;
    private List<String> delPicIds;
    /**
     * The store pictures and the other pictures are separate lists and are filled independently.
     */
    private List<PublicPicBean> customerStorePicList;
    /**
     * Kept by reference: the list returned by getCustomerPicList is the same one passed to the
     * setter.
     */
    private List<PublicPicBean> customerPicList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKhNm() {
        return khNm;
    }

    public void setKhNm(String khNm) {
        this.khNm = khNm;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getRemo() {
        return remo;
    }

    public void setRemo(String remo) {
        this.remo = remo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMarkAddress() {
        return markAddress;
    }

    public void setMarkAddress(String markAddress) {
        this.markAddress = markAddress;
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

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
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

    public String getQdtypeId() {
        return qdtypeId;
    }

    public void setQdtypeId(String qdtypeId) {
        this.qdtypeId = qdtypeId;
    }

    public String getHzfsId() {
        return hzfsId;
    }

    public void setHzfsId(String hzfsId) {
        this.hzfsId = hzfsId;
    }

    public String getHzfsNm() {
        return hzfsNm;
    }

    public void setHzfsNm(String hzfsNm) {
        this.hzfsNm = hzfsNm;
    }

    public String getBfpcNm() {
        return bfpcNm;
    }

    public void setBfpcNm(String bfpcNm) {
        this.bfpcNm = bfpcNm;
    }

    public String getSaleStepId() {
        return saleStepId;
    }

    public void setSaleStepId(String saleStepId) {
        this.saleStepId = saleStepId;
    }

    public String getSettleType() {
        return settleType;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getIsEp() {
        return isEp;
    }

    public void setIsEp(String isEp) {
        this.isEp = isEp;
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

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }

    public String getUscCode() {
        return uscCode;
    }

    public void setUscCode(String uscCode) {
        this.uscCode = uscCode;
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public List<String> getDelStorePicIds() {
        return delStorePicIds;
    }

    public void setDelStorePicIds(List<String> delStorePicIds) {
        this.delStorePicIds = delStorePicIds;
    }

    public List<String> getDelPicIds() {
        return delPicIds;
    }

    public void setDelPicIds(List<String> delPicIds) {
        this.delPicIds = delPicIds;
    }

    public List<PublicPicBean> getCustomerStorePicList() {
        return customerStorePicList;
    }

    public void setCustomerStorePicList(List<PublicPicBean> customerStorePicList) {
        this.customerStorePicList = customerStorePicList;
    }

    public List<PublicPicBean> getCustomerPicList() {
        return customerPicList;
    }

    public void setCustomerPicList(List<PublicPicBean> customerPicList) {
        this.customerPicList = customerPicList;
    }

}
