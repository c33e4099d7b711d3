/*
 * Holds one page of history price records: a rows list of HistoryPriceBean on top of the paging
 * fields BasePageBean carries.
 */
package com.zenmelio.cashier.order.model;

import com.torlelio.view.order.model.HistoryPriceBean;

import com.torlelio.view.base.model.BasePageBean;

import java.util.List;

public class HistoryPriceResult extends BasePageBean {


    private List<HistoryPriceBean> rows;

    public List<HistoryPriceBean> getRows() {
        return rows;
    }

    public void setRows(List<HistoryPriceBean> rows) {
        this.rows = rows;
    }
}
