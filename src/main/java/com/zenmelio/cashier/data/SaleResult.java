/*
 * Paged response on BasePageBean whose rows field holds the SaleBean list for one page; rows is
 * null until set.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.base.model.BasePageBean;
import com.torlelio.view.sale.model.SaleBean;

import java.util.List;

public class SaleResult extends BasePageBean {

    public List<SaleBean> getRows() {
        return rows;
    }

    public void setRows(List<SaleBean> rows) {
        this.rows = rows;
    }

    private List<SaleBean> rows;

}
