/*
 * Vehicle list reply; PDelivery.basVehicleList passes data to the screen's doVehicle only on
 * success.
 */
package com.torlelio.view.delivery.model;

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
