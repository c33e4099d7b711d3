/*
 * Wraps one ClientDetail under customer in a BaseBean. ClientDetail is a plain holder of getter
 * and setter pairs with no logic or checks. Nearly every value is text, including ids, coordinates
 * and openDate, so readers must parse them. id is a nullable Integer, while khTp is a primitive
 * int. Two PublicPicBean lists hold pictures, and each id and name pair, such as hzfsId and hzfsNm
 * or regionId and regionNm, is stored separately; nothing keeps a pair in step.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.common.model.PublicPicBean;
import java.io.Serializable;
import java.util.List;

/**
 * 客户详情
 */
public class ClientDetailBean extends BaseBean {
    /**
     * Null until set, so callers must check it before reading any field.
     */
    private ClientDetail customer;

    public ClientDetail getCustomer() {
        return customer;
    }

    public void setCustomer(ClientDetail customer) {
        this.customer = customer;
    }

    /**
     * Being Serializable lets the detail travel in an Intent or Bundle. Non-empty picture lists
     * serialize only if their PublicPicBean elements are Serializable too.
     */
    public static class ClientDetail implements Serializable {
        /**
         * Integer rather than int, so a missing id reads as null.
         */
        private Integer id;
        private String khNm;
        private String address;
        private String province;
        private String city;
        private String area;
        private String houseNumber;
        private String linkman;
        private String mobile;
        private String tel;
        private String qq;
        private String wxCode;
        /**
         * Coordinates are held as text and must be parsed before they are used for a map or
         * distances; a null value makes Double.parseDouble throw.
         */
        private String latitude;
        private String longitude;
        private String markAddress;
        private String openDate;
        private String bfpcNm;
        private String hzfsId;
        private String hzfsNm;
        /**
         * isEp is text, not a boolean, so callers compare it as a string.
         */
        private String isEp;
        private String epCustomerId;
        private String epCustomerName;
        private String khdjNm;
        private String khlevelId;
        private String memberNm;
        private String memId;
        private String pkhNm;
        private String pszd;
        private String qdtpNm;
        private String qdtypeId;
        private String regionId;
        private String regionNm;
        private String remo;
        private String saleStepId;
        private String saleStepName;
        private String settleType;
        private String shZt;
        private String uscCode;
        private String customerType;
        /**
         * Both lists are stored and returned as given, without copying, so changes made through a
         * getter change this object.
         */
        private List<PublicPicBean> customerPicList;
        private List<PublicPicBean> customerStorePicList;
        // 另一版本的经销商与客户详情（com.talvatec.cnlife.work）读取的字段
        private String fgqy;
        private String fman;
        private String ftel;
        private String jxsflNm;
        private String jxsjbNm;
        private String jxsztNm;
        /**
         * This is the only primitive number here, so when no value is ever set it reads as 0,
         * which looks the same as a real 0.
         */
        private int khTp;
        private String xsjdNm;
        private String createTime;

        /**
         * May return null; unboxing the result into an int then throws NullPointerException.
         */
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getKhNm() {
            return khNm;
        }

        public void setKhNm(String khNm) {
            this.khNm = khNm;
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

        public String getHouseNumber() {
            return houseNumber;
        }

        public void setHouseNumber(String houseNumber) {
            this.houseNumber = houseNumber;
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

        public String getMarkAddress() {
            return markAddress;
        }

        public void setMarkAddress(String markAddress) {
            this.markAddress = markAddress;
        }

        public String getOpenDate() {
            return openDate;
        }

        public void setOpenDate(String openDate) {
            this.openDate = openDate;
        }

        public String getBfpcNm() {
            return bfpcNm;
        }

        public void setBfpcNm(String bfpcNm) {
            this.bfpcNm = bfpcNm;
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

        public String getKhdjNm() {
            return khdjNm;
        }

        public void setKhdjNm(String khdjNm) {
            this.khdjNm = khdjNm;
        }

        public String getKhlevelId() {
            return khlevelId;
        }

        public void setKhlevelId(String khlevelId) {
            this.khlevelId = khlevelId;
        }

        public String getMemberNm() {
            return memberNm;
        }

        public void setMemberNm(String memberNm) {
            this.memberNm = memberNm;
        }

        public String getMemId() {
            return memId;
        }

        public void setMemId(String memId) {
            this.memId = memId;
        }

        public String getPkhNm() {
            return pkhNm;
        }

        public void setPkhNm(String pkhNm) {
            this.pkhNm = pkhNm;
        }

        public String getPszd() {
            return pszd;
        }

        public void setPszd(String pszd) {
            this.pszd = pszd;
        }

        public String getQdtpNm() {
            return qdtpNm;
        }

        public void setQdtpNm(String qdtpNm) {
            this.qdtpNm = qdtpNm;
        }

        public String getQdtypeId() {
            return qdtypeId;
        }

        public void setQdtypeId(String qdtypeId) {
            this.qdtypeId = qdtypeId;
        }

        public String getRegionId() {
            return regionId;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public String getRegionNm() {
            return regionNm;
        }

        public void setRegionNm(String regionNm) {
            this.regionNm = regionNm;
        }

        public String getRemo() {
            return remo;
        }

        public void setRemo(String remo) {
            this.remo = remo;
        }

        public String getSaleStepId() {
            return saleStepId;
        }

        public void setSaleStepId(String saleStepId) {
            this.saleStepId = saleStepId;
        }

        public String getSaleStepName() {
            return saleStepName;
        }

        public void setSaleStepName(String saleStepName) {
            this.saleStepName = saleStepName;
        }

        public String getSettleType() {
            return settleType;
        }

        public void setSettleType(String settleType) {
            this.settleType = settleType;
        }

        public String getShZt() {
            return shZt;
        }

        public void setShZt(String shZt) {
            this.shZt = shZt;
        }

        public String getUscCode() {
            return uscCode;
        }

        public void setUscCode(String uscCode) {
            this.uscCode = uscCode;
        }

        public String getCustomerType() {
            return customerType;
        }

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }

        public List<PublicPicBean> getCustomerPicList() {
            return customerPicList;
        }

        public void setCustomerPicList(List<PublicPicBean> customerPicList) {
            this.customerPicList = customerPicList;
        }

        public List<PublicPicBean> getCustomerStorePicList() {
            return customerStorePicList;
        }

        public void setCustomerStorePicList(List<PublicPicBean> customerStorePicList) {
            this.customerStorePicList = customerStorePicList;
        }

        public String getFgqy() {
            return fgqy;
        }

        public void setFgqy(String fgqy) {
            this.fgqy = fgqy;
        }

        public String getFman() {
            return fman;
        }

        public void setFman(String fman) {
            this.fman = fman;
        }

        public String getFtel() {
            return ftel;
        }

        public void setFtel(String ftel) {
            this.ftel = ftel;
        }

        public String getJxsflNm() {
            return jxsflNm;
        }

        public void setJxsflNm(String jxsflNm) {
            this.jxsflNm = jxsflNm;
        }

        public String getJxsjbNm() {
            return jxsjbNm;
        }

        public void setJxsjbNm(String jxsjbNm) {
            this.jxsjbNm = jxsjbNm;
        }

        public String getJxsztNm() {
            return jxsztNm;
        }

        public void setJxsztNm(String jxsztNm) {
            this.jxsztNm = jxsztNm;
        }

        /**
         * Never null, unlike every other getter here.
         */
        public int getKhTp() {
            return khTp;
        }

        public void setKhTp(int khTp) {
            this.khTp = khTp;
        }

        public String getXsjdNm() {
            return xsjdNm;
        }

        public void setXsjdNm(String xsjdNm) {
            this.xsjdNm = xsjdNm;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

    }

}
