/*
 * Response wrapper whose data is one OrderPageBean, so the orders sit at data.rows.
 */
package com.torlelio.view.order.model;

import com.torlelio.view.base.model.BaseBean;

public class OrderPageResult extends BaseBean {
    public OrderPageBean getData() {
        return data;
    }

    public void setData(OrderPageBean data) {
        this.data = data;
    }

    private OrderPageBean data;
}
