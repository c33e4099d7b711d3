/*
 * Paged response whose rows field holds the SaleBean list of one page.
 */
package com.torlelio.view.sale.model;

import com.torlelio.view.base.model.BasePageBean;

import java.util.List;

public class SaleResult extends BasePageBean {
    private List<SaleBean> rows;

    public List<SaleBean> getRows() {
        return rows;
    }

    public void setRows(List<SaleBean> rows) {
        this.rows = rows;
    }
}
