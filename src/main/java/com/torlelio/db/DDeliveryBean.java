/*
 * Holds a delivery-order edit draft as a flat set of strings, extending DBaseBean and adding no
 * logic of its own. Header values such as khNm, phone, address, stkName, driverName, vehicleName
 * and pickName sit beside a status tab and the goods list serialized into json. companyId and
 * userId scope each draft to one account.
 */
package com.torlelio.db;

/**
 * 配送单的编辑缓存
 */
public class DDeliveryBean extends DBaseBean {
    private String companyId;//公司
    private String userId;//用户
    /**
     * Nothing in this class keeps cacheId unique; any uniqueness rests with whoever writes the
     * draft.
     */
    private String cacheId;
    private String tab;//配送状态
    /**
     * cacheTime and time are both plain Strings that this class never parses, so their format is
     * not checked here.
     */
    private String cacheTime;
    private String khNm;
    private String phone;
    private String address;
    private String stkName;
    private String driverName;
    private String vehicleName;
    private String pickName;
    private String remark;
    private String time;
    /**
     * Goods are stored as one JSON string rather than child rows, so the item list is usable only
     * after parsing this text back.
     */
    private String json;//商品（json）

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

    public String getCacheId() {
        return cacheId;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(String cacheTime) {
        this.cacheTime = cacheTime;
    }

    public String getKhNm() {
        return khNm;
    }

    public void setKhNm(String khNm) {
        this.khNm = khNm;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStkName() {
        return stkName;
    }

    public void setStkName(String stkName) {
        this.stkName = stkName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getPickName() {
        return pickName;
    }

    public void setPickName(String pickName) {
        this.pickName = pickName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

}
