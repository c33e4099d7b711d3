/*
 * Carries no data; its only content is the fixed tag 27.
 */
package com.zenmelio.cashier.data.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class CrashEvent implements IBus.IEvent {

    public CrashEvent() {
    }


    @Override
    public int getTag() {
        return 27;
    }
}
