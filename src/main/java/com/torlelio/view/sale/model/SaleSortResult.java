/*
 * Response wrapper carrying a list of SaleSortBean in its data field.
 */
package com.torlelio.view.sale.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class SaleSortResult extends BaseBean {
    private List<SaleSortBean> data;

    public List<SaleSortBean> getData() {
        return data;
    }

    public void setData(List<SaleSortBean> data) {
        this.data = data;
    }
}
