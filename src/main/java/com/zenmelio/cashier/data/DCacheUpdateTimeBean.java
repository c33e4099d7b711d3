/*
 * LitePal-stored record that keeps a company id and a user id next to five update times, one each
 * for customers, ware types, wares, sale types and storage. Each time is a plain string, so its
 * format is whatever callers store. The class does no parsing, comparing or defaulting, and every
 * field stays null until it is set.
 */
package com.zenmelio.cashier.data;

import org.litepal.crud.LitePalSupport;

public class DCacheUpdateTimeBean extends LitePalSupport {

    /**
     * Together with userId, this marks whose cache times the row holds; the class sets no
     * uniqueness on the pair.
     */
    private String companyId;
    private String userId;
    private String updateTimeCustomer;//更新时间
    private String updateTimeWareType;//更新时间
    private String updateTimeWare;//更新时间
    private String updateTimeSaleType;//更新时间
    private String updateTimeStorage;//更新时间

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
