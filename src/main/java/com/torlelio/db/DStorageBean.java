/*
 * Stores one warehouse for a given company and user as a LitePal model, so each private field maps
 * to a column and instances gain LitePal's save and delete calls. The class itself only pairs each
 * field with a getter and setter.
 */
package com.torlelio.db;

import org.litepal.crud.LitePalSupport;

/**
 * 仓库的离线缓存
 */
public class DStorageBean extends LitePalSupport {
    private String companyId;//公司
    private String userId;//用户
    /**
     * stkId is an Integer and may be null. Order drafts keep their stkId as a String, so values
     * moving between the two need conversion.
     */
    private Integer stkId;
    private String stkName;
    /**
     * isFixed and isSelect are Strings rather than booleans, so their flag values are whatever
     * text callers store, and null when unset.
     */
    private String isFixed;
    private String isSelect;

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

    public Integer getStkId() {
        return stkId;
    }

    public void setStkId(Integer stkId) {
        this.stkId = stkId;
    }

    public String getStkName() {
        return stkName;
    }

    public void setStkName(String stkName) {
        this.stkName = stkName;
    }

    public String getIsFixed() {
        return isFixed;
    }

    public void setIsFixed(String isFixed) {
        this.isFixed = isFixed;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }


    //仓库的状态、备注、电话、编号、管理员、地址
    private String status;
    /**
     * Like the fields above, these are plain Strings with no format check. Because tel and stkNo
     * are text, leading zeros are kept as given.
     */
    private String remarks;
    private String tel;
    private String stkNo;
    private String stkManager;
    private String address;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getStkNo() {
        return stkNo;
    }

    public void setStkNo(String stkNo) {
        this.stkNo = stkNo;
    }

    public String getStkManager() {
        return stkManager;
    }

    public void setStkManager(String stkManager) {
        this.stkManager = stkManager;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
