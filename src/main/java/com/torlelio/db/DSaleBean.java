/*
 * Holds one cached sales-document edit as a flat, mutable record of fifteen String fields. Each
 * field is read and written only through its own getter and setter, with no checks, defaults or
 * derived values. The class extends DBaseBean and adds no behaviour of its own.
 */
package com.torlelio.db;

/**
 * 销售单（发票，退货）的编辑缓存：cacheId是单据id
 */
public class DSaleBean extends DBaseBean {
    private String companyId;//公司
    private String userId;//用户
    private String cacheId;
    /**
     * checkType is a plain String, so comparing it with an enum constant needs that constant's
     * string form. The setter accepts any text, including null.
     */
    private String checkType;//CheckTypeEnum
    /**
     * cacheTime is text, not a number or date type, so any ordering by it depends on the format
     * callers write in.
     */
    private String cacheTime;
    private String tel;
    private String address;
    private String shr;
    private String shTime;
    private String pszd;
    private String remarks;
    /**
     * The three amounts are Strings and are independent of each other. Setting discount changes
     * neither disAmt nor totalAmt, so callers must keep them consistent and parse them before any
     * arithmetic.
     */
    private String totalAmt;
    private String discount;
    private String disAmt;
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

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(String cacheTime) {
        this.cacheTime = cacheTime;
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

    public String getShr() {
        return shr;
    }

    public void setShr(String shr) {
        this.shr = shr;
    }

    public String getShTime() {
        return shTime;
    }

    public void setShTime(String shTime) {
        this.shTime = shTime;
    }

    public String getPszd() {
        return pszd;
    }

    public void setPszd(String pszd) {
        this.pszd = pszd;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDisAmt() {
        return disAmt;
    }

    public void setDisAmt(String disAmt) {
        this.disAmt = disAmt;
    }

    public String getJson() {
        return json;
    }

    /**
     * The goods list is stored whole as one string. Nothing here parses or checks it, so an
     * invalid or null value is kept as given.
     */
    public void setJson(String json) {
        this.json = json;
    }

}
