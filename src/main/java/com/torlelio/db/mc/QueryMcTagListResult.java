package com.torlelio.db.mc;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class QueryMcTagListResult extends BaseBean {


    /**
     * Package-private, so classes in com.torlelio.db.mc can read or replace it without the getter. It
     * is null until set.
     */
    List<McCustomerTagBean> data;

    public List<McCustomerTagBean> getData() {
        return data;
    }

    public void setData(List<McCustomerTagBean> data) {
        this.data = data;
    }
}
