/*
 * Carries a list of WareProduceDateBean entries as the data payload of a response built on
 * BaseBean.
 */
package com.torlelio.view.checkstorage.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class WareProduceDateListResult extends BaseBean {
    private List<WareProduceDateBean> data;

    public List<WareProduceDateBean> getData() {
        return data;
    }

    public void setData(List<WareProduceDateBean> data) {
        this.data = data;
    }
}
