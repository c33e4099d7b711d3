/*
 * Wraps a list of WareSortBean items as a BaseBean subtype; the setter keeps the caller's list
 * itself, not a copy.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.sale.model.WareSortBean;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class WareSortResult extends BaseBean {
    private List<WareSortBean> data;

    public List<WareSortBean> getData() {
        return data;
    }

    public void setData(List<WareSortBean> data) {
        this.data = data;
    }
}
