/*
 * Carries no data; getTag returns 0, as several other events here do.
 */
package com.zenmelio.cashier.data.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class DeliveryStateEvent implements IBus.IEvent {

    public DeliveryStateEvent() {
    }

    @Override
    public int getTag() {
        return 0;
    }
}
