/*
 * Wraps a list of VehicleBean items as a BaseBean subtype; data stays null until setData stores a
 * list.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.delivery.model.VehicleBean;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class VehicleListResult extends BaseBean {
    private List<VehicleBean> data;

    public List<VehicleBean> getData() {
        return data;
    }

    public void setData(List<VehicleBean> data) {
        this.data = data;
    }
}
