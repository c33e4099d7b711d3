/*
 * Holds one page of orders as a rows list of OrderListBean, extending BasePageBean for the paging
 * fields.
 */
package com.zenmelio.cashier.order.model;

import com.torlelio.view.base.model.BasePageBean;

import java.util.List;

public class OrderPageBean extends BasePageBean {


    private List<OrderListBean> rows;

    public List<OrderListBean> getRows() {
        return rows;
    }

    public void setRows(List<OrderListBean> rows) {
        this.rows = rows;
    }
}
