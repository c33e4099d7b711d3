package com.torlelio.view.order.model;

import java.io.Serializable;

/**
 * 订单的状态（审核、作废按状态判断）
 */
public class OrderBean implements Serializable {
    /** 单据状态 */
    private String orderStatus;
    /** 单据状态名称 */
    private String orderZt;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderZt() {
        return orderZt;
    }

    public void setOrderZt(String orderZt) {
        this.orderZt = orderZt;
    }
}
