/*
 * Response whose data is the new order's int id, reading 0 if never set.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.base.model.BaseBean;

/**
 * 收银下单的返回：订单id
 */
public class OrderInfoForIdResult extends BaseBean {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
