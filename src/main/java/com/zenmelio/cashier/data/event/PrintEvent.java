/*
 * Reports a printer connection state through a single flag, which is false until setConnect is
 * called, under tag 31.
 */
package com.zenmelio.cashier.data.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class PrintEvent implements IBus.IEvent {

    boolean isConnect;

    public boolean isConnect() {
        return isConnect;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    @Override
    public int getTag() {
        return 31;
    }
}
