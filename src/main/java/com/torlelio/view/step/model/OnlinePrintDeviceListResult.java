/*
 * Response wrapper that adds a list of OnlinePrintDeviceBean to the fields of BaseBean.
 */
package com.torlelio.view.step.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class OnlinePrintDeviceListResult extends BaseBean {

    /**
     * Null until set, so check for null before iterating over it.
     */
    private List<OnlinePrintDeviceBean> data;

    public List<OnlinePrintDeviceBean> getData() {
        return data;
    }

    public void setData(List<OnlinePrintDeviceBean> data) {
        this.data = data;
    }
}
