/*
 * Reply wrapper carrying a single VehicleBean in data beside the BaseBean fields.
 */
package com.torlelio.view.delivery.model;

import com.torlelio.view.base.model.BaseBean;

public class VehicleResult extends BaseBean {

    private VehicleBean data;

    public VehicleBean getData() {
        return data;
    }

    public void setData(VehicleBean data) {
        this.data = data;
    }
}
