/*
 * LitePal entity that holds, for each company id and user id, five string update-time stamps, one
 * per cached data set. All of them are read and written only through plain getters and setters.
 */
package com.torlelio.db;

import org.litepal.crud.LitePalSupport;

public class DCacheUpdateTimeBean extends LitePalSupport {

    /**
     * The company id is stored as a String. Nothing in this class makes the companyId and userId
     * pair unique, so the table can hold several rows for the same pair.
     */
    private String companyId;

    private String userId;

    /**
     * @Fields updateTimeCustomer : 新客户更新时间
     */
    private String updateTimeCustomer;

    /**
     * @Fields updateTimeWareType : 商品分类更新时间
     */
    private String updateTimeWareType;

    /**
     * @Fields updateTimeWare : 商品更新时间
     */
    private String updateTimeWare;

    /**
     * @Fields updateTimeSaleType : 销售类型更新时间
     */
    private String updateTimeSaleType;

    /**
     * @Fields updateTimeStorage : 仓库更新时间
     */
    private String updateTimeStorage;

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

    /**
     * Update times are plain strings with no format check here, so any ordering or comparison
     * depends on the format callers write. Each getter returns null until its value is set or
     * loaded, for example on a freshly constructed row.
     */
    public String getUpdateTimeCustomer() {
        return updateTimeCustomer;
    }

    public void setUpdateTimeCustomer(String updateTimeCustomer) {
        this.updateTimeCustomer = updateTimeCustomer;
    }

    public String getUpdateTimeWareType() {
        return updateTimeWareType;
    }

    public void setUpdateTimeWareType(String updateTimeWareType) {
        this.updateTimeWareType = updateTimeWareType;
    }

    public String getUpdateTimeWare() {
        return updateTimeWare;
    }

    public void setUpdateTimeWare(String updateTimeWare) {
        this.updateTimeWare = updateTimeWare;
    }

    public String getUpdateTimeSaleType() {
        return updateTimeSaleType;
    }

    public void setUpdateTimeSaleType(String updateTimeSaleType) {
        this.updateTimeSaleType = updateTimeSaleType;
    }

    public String getUpdateTimeStorage() {
        return updateTimeStorage;
    }

    public void setUpdateTimeStorage(String updateTimeStorage) {
        this.updateTimeStorage = updateTimeStorage;
    }
}
