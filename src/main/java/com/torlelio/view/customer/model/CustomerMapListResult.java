/*
 * Wraps one list of CustomerBean entries on top of the BaseBean fields; setList keeps the caller's
 * list reference, and the field stays null until it is set.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * 客户地图的客户列表
 */
public class CustomerMapListResult extends BaseBean {
    private List<CustomerBean> list;

    public List<CustomerBean> getList() {
        return list;
    }

    public void setList(List<CustomerBean> list) {
        this.list = list;
    }

}
