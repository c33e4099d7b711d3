/*
 * Bus event carrying the new default van-sales warehouse's id and name; both are set only through
 * the constructor, as the class has no setters.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 默认车销仓库改了
 */
public class NormalCarStorageEvent implements IBus.IEvent {
    private String stkId;
    private String stkName;

    public NormalCarStorageEvent(String stkId, String stkName) {
        this.stkId = stkId;
        this.stkName = stkName;
    }

    @Override
    public int getTag() {
        return 0;
    }

    public String getStkId() {
        return stkId;
    }

    public String getStkName() {
        return stkName;
    }
}
