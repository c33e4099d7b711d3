/*
 * Bus event carrying the delivery state to switch to, as the string psState; getTag returns 0.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 配送单：切换到某个配送状态
 */
public class DeliveryEvent implements IBus.IEvent {
    private String psState;

    @Override
    public int getTag() {
        return 0;
    }

    public String getPsState() {
        return psState;
    }

    public void setPsState(String psState) {
        this.psState = psState;
    }
}
