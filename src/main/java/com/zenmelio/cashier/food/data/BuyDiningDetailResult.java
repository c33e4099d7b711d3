/*
 * Wraps a single BuyDiningOrderDetail in a BaseBean subclass, reached through a plain getter and
 * setter.
 */
package com.zenmelio.cashier.food.data;

import com.torlelio.view.base.model.BaseBean;

public class BuyDiningDetailResult extends BaseBean {

    private BuyDiningOrderDetail data;

    public void setData(BuyDiningOrderDetail data) {
        this.data = data;
    }

    public BuyDiningOrderDetail getData() {
        return data;
    }
}
