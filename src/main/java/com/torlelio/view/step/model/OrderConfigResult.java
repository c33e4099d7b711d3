/*
 * Wraps an OrderConfigBean as the payload of a BaseBean subclass; data stays null until set.
 */
package com.torlelio.view.step.model;

import com.torlelio.view.base.model.BaseBean;

/**
 * 下单配置
 */
public class OrderConfigResult extends BaseBean {
    private OrderConfigBean data;

    public OrderConfigBean getData() {
        return data;
    }

    public void setData(OrderConfigBean data) {
        this.data = data;
    }

}
