package com.torlelio.db.mc;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class QueryMcLabelListResult extends BaseBean {


    /**
     * Package-private, so classes in com.torlelio.db.mc can read or replace it without the getter. It
     * is null until set.
     */
    List<McCustomerLabelBean> data;

    public List<McCustomerLabelBean> getData() {
        return data;
    }

    public void setData(List<McCustomerLabelBean> data) {
        this.data = data;
    }
}
