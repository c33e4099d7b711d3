package com.zenmelio.cashier.order.model;

import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.step.model.OrderBean;
import java.util.List;

/**
 * 订单列表的返回
 */
public class OrderListResult extends BaseBean {
    private List<OrderBean> rows;

    public List<OrderBean> getRows() {
        return rows;
    }

    public void setRows(List<OrderBean> rows) {
        this.rows = rows;
    }
}
