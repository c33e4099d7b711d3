/*
 * Response wrapper on BaseBean whose public data field carries one OrderBean with the order
 * details; data is null until set.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.step.model.OrderBean;

import com.torlelio.view.base.model.BaseBean;

/**
 * 订单详情
 *
 */

public class OrderDetailResult extends BaseBean {

    public OrderBean getData() {
        return data;
    }

    public void setData(OrderBean data) {
        this.data = data;
    }

    /**
     * 数据详情
     */
    public OrderBean data;


}
