/*
 * A bus event that carries a RefreshTypeEnum for receivers to check, with its tag fixed at 0.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.torlelio.common.RefreshTypeEnum;

public class RefreshEvent implements IBus.IEvent {

    /**
     * This field is public and null by default, so a receiver that switches on it before it is set
     * gets a NullPointerException.
     */
    public RefreshTypeEnum refreshTypeEnum;

    public RefreshTypeEnum getRefreshTypeEnum() {
        return refreshTypeEnum;
    }

    public void setRefreshTypeEnum(RefreshTypeEnum refreshTypeEnum) {
        this.refreshTypeEnum = refreshTypeEnum;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
