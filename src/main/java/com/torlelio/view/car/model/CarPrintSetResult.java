/*
 * Response built on BaseBean whose data is a CarPrintSetBean. The data may be null when unset.
 */
package com.torlelio.view.car.model;

import com.torlelio.view.base.model.BaseBean;

public class CarPrintSetResult extends BaseBean {
    private CarPrintSetBean data;

    public CarPrintSetBean getData() {
        return data;
    }

    public void setData(CarPrintSetBean data) {
        this.data = data;
    }
}
