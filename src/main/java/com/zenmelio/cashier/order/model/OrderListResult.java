/*
 * Server reply for the order list. Its rows are OrderBean entries from the
 * com.torlelio.view.order.model package, not the OrderListBean defined beside this class.
 */
package com.zenmelio.cashier.order.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * 订单列表的返回
 */
public class OrderListResult extends BaseBean {
    private List<com.torlelio.view.order.model.OrderBean> rows;

    public List<com.torlelio.view.order.model.OrderBean> getRows() {
        return rows;
    }

    public void setRows(List<com.torlelio.view.order.model.OrderBean> rows) {
        this.rows = rows;
    }
}
