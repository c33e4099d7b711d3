package com.zenmelio.cashier.data;

import com.zenmelio.cashier.model.BaseBean;

import java.util.List;

/**
 * Inherits the shared base fields; the data list stays null until set.
 */
public class VehicleListResult extends BaseBean {
    private List<VehicleBean> data;

    public List<VehicleBean> getData() {
        return data;
    }

    public void setData(List<VehicleBean> data) {
        this.data = data;
    }
}
