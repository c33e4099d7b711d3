/*
 * Wraps a list of WareCustomerTypePriceBean entries in data on top of BaseBean; the setter stores
 * the given list and the getter returns it unchanged.
 */
package com.torlelio.view.ware.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class WareCustomerTypePriceResult extends BaseBean {
    private List<WareCustomerTypePriceBean> data;

    public List<WareCustomerTypePriceBean> getData() {
        return data;
    }

    public void setData(List<WareCustomerTypePriceBean> data) {
        this.data = data;
    }
}
