/*
 * Wraps a response whose data is one OrderPageBean page of orders, alongside the BaseBean fields.
 */
package com.zenmelio.cashier.order.model;

import com.torlelio.view.base.model.BaseBean;

public class OrderPageResult extends BaseBean {

    private OrderPageBean data;

    public OrderPageBean getData() {
        return data;
    }

    public void setData(OrderPageBean data) {
        this.data = data;
    }
}
