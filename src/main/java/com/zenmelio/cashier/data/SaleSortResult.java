/*
 * Response wrapper on BaseBean whose data field holds a list of SaleSortBean; the list stays null
 * until set.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.sale.model.SaleSortBean;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class SaleSortResult extends BaseBean {

    public List<SaleSortBean> getData() {
        return data;
    }

    public void setData(List<SaleSortBean> data) {
        this.data = data;
    }

    private List<SaleSortBean> data;

}
