/*
 * Carries no data and is sent with the fixed tag 1.
 */
package com.zenmelio.cashier.data.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 点击底部订单
 */
public class OrderEvent implements IBus.IEvent {

    public OrderEvent() {
    }

    @Override
    public int getTag() {
        return 1;
    }
}
