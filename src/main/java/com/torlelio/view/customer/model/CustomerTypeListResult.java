/*
 * Response wrapper that adds to BaseBean a list of CustomerTypeBean items in data, which stays
 * null until set.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class CustomerTypeListResult extends BaseBean{

    private List<CustomerTypeBean> data;

    public List<CustomerTypeBean> getData() {
        return data;
    }

    public void setData(List<CustomerTypeBean> data) {
        this.data = data;
    }
}
