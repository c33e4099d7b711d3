/*
 * Bus event with no data: its arrival alone signals a company switch.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 切换了公司
 */
public class ChangeCompanyEvent implements IBus.IEvent {

    @Override
    public int getTag() {
        return 0;
    }
}
