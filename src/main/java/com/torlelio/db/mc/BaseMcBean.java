/*
 * Holds one page of microservice customers: the list in data and a separate total count; data
 * stays null until set.
 */
package com.torlelio.db.mc;

import java.util.List;

/**
 * MC的分页数据：客户列表和总数
 */
public class BaseMcBean {

    private List<McCustomerBean> data;
    private int total;

    public List<McCustomerBean> getData() {
        return data;
    }

    public void setData(List<McCustomerBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
