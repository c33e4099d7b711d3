/*
 * Holds one paged settlement list; unlike the other page beans here, its SettleBean list sits in
 * data rather than rows.
 */
package com.zenmelio.cashier.order.model;

import com.torlelio.view.order.model.SettleBean;

import com.torlelio.view.base.model.BasePageBean;

import java.util.List;

public class SettleListResult extends BasePageBean {

    private List<SettleBean> data;

    public List<SettleBean> getData() {
        return data;
    }

    public void setData(List<SettleBean> data) {
        this.data = data;
    }
}
