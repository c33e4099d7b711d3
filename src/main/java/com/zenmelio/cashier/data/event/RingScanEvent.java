/*
 * Carries no data; getTag returns 0, like several other events here.
 */
package com.zenmelio.cashier.data.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class RingScanEvent implements IBus.IEvent {

    public RingScanEvent() {
    }

    @Override
    public int getTag() {
        return 0;
    }
}
