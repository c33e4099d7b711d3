/*
 * Paged response that adds a single list of HistoryPriceBean rows to the paging fields of
 * BasePageBean.
 */
package com.torlelio.view.order.model;

import com.torlelio.view.base.model.BasePageBean;

import java.util.List;

public class HistoryPriceResult extends BasePageBean {
    public List<HistoryPriceBean> getRows() {
        return rows;
    }

    public void setRows(List<HistoryPriceBean> rows) {
        this.rows = rows;
    }

    private List<HistoryPriceBean> rows;

}
