/*
 * Extends LitePalSupport, so each instance is a LitePal row recording one order that has been
 * printed, scoped by companyId and userId.
 */
package com.torlelio.db;

import org.litepal.crud.LitePalSupport;

/**
 * 自动打印：已经打印过的订单
 */
public class DAutoPrintBean extends LitePalSupport {
    private String companyId;//公司
    private String userId;//用户
    private String orderId;
    /**
     * Kept as a plain String with no parsing here, so its format is whatever the caller stores and
     * any ordering by it is text order.
     */
    private String time;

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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
