package com.zenmelio.cashier.order.model;

import com.zenmelio.cashier.data.BasePageBean;
import com.zenmelio.cashier.data.OrderBean;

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
