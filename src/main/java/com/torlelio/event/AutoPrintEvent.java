/*
 * Event for the xdroidmvp bus carrying the id of an order that has been printed; getTag returns 0,
 * as in every event in this package.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 自动打印：打印好的订单
 */
public class AutoPrintEvent implements IBus.IEvent {
    private String orderId;

    public AutoPrintEvent() {
    }

    public AutoPrintEvent(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public int getTag() {
        return 0;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
