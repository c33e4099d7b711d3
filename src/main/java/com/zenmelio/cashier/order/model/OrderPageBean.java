package com.zenmelio.cashier.order.model;

import com.torlelio.view.base.model.BasePageBean;
import com.torlelio.view.step.model.OrderBean;

import java.util.List;

/**
 * Paged order data, with entries under rows and paging from BasePageBean.
 */
public class OrderPageBean extends BasePageBean {


    private List<OrderBean> rows;

    public List<OrderBean> getRows() {
        return rows;
    }

    public void setRows(List<OrderBean> rows) {
        this.rows = rows;
    }
}
