/*
 * Response wrapper whose data is a list of XsjdNewBean items, stored and returned exactly as
 * given.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class XsjdResult extends BaseBean {
    private List<XsjdNewBean> data;

    public List<XsjdNewBean> getData() {
        return data;
    }

    public void setData(List<XsjdNewBean> data) {
        this.data = data;
    }
}
