/*
 * Wraps a list of WareRemarkBean entries in data on top of BaseBean; the setter stores the given
 * list and the getter returns it.
 */
package com.torlelio.view.ware.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class WareRemarkResult extends BaseBean {
    private List<WareRemarkBean> data;

    public List<WareRemarkBean> getData() {
        return data;
    }

    public void setData(List<WareRemarkBean> data) {
        this.data = data;
    }

}
