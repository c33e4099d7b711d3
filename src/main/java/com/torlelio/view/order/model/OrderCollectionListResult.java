/*
 * Response wrapper whose data field holds a plain, unpaged list of OrderBean records and nothing
 * else.
 */
package com.torlelio.view.order.model;

import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.step.model.OrderBean;

import java.util.List;

public class OrderCollectionListResult extends BaseBean {
    private List<OrderBean> data;

    public List<OrderBean> getData() {
        return data;
    }

    public void setData(List<OrderBean> data) {
        this.data = data;
    }
}
