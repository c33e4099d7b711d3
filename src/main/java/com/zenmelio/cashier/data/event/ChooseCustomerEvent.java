/*
 * Carries no data; it only signals through the bus, with the fixed tag 24.
 */
package com.zenmelio.cashier.data.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class ChooseCustomerEvent implements IBus.IEvent {

    public ChooseCustomerEvent() {
    }


    @Override
    public int getTag() {
        return 24;
    }
}
