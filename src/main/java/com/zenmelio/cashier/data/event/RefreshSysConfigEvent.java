/*
 * Carries no data; its tag 0 is shared with several other events in this package.
 */
package com.zenmelio.cashier.data.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class RefreshSysConfigEvent implements IBus.IEvent {

    public RefreshSysConfigEvent() {
    }

    @Override
    public int getTag() {
        return 0;
    }
}
