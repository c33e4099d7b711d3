/*
 * Wraps a list of WareTypeBean nodes in data on top of BaseBean; each node can hold nested
 * typeList children.
 */
package com.torlelio.view.ware.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class WareTypeListResult extends BaseBean {
    private List<WareTypeBean> data;

    public List<WareTypeBean> getData() {
        return data;
    }

    public void setData(List<WareTypeBean> data) {
        this.data = data;
    }
}
