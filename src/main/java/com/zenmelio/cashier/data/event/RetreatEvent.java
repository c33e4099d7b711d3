/*
 * Carries no data, only the fixed tag 2.
 */
package com.zenmelio.cashier.data.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class RetreatEvent implements IBus.IEvent {

    public RetreatEvent() {
    }

    @Override
    public int getTag() {
        return 2;
    }
}
