/*
 * Page of OrderBean rows built on BasePageBean; OrderPageResult wraps it as its data field.
 */
package com.torlelio.view.order.model;

import com.torlelio.view.base.model.BasePageBean;
import com.torlelio.view.step.model.OrderBean;

import java.util.List;

public class OrderPageBean extends BasePageBean  {
    public List<OrderBean> getRows() {
        return rows;
    }

    public void setRows(List<OrderBean> rows) {
        this.rows = rows;
    }

    private List<OrderBean> rows;

}
