/*
 * Names which RefreshTypeEnum should be refreshed, under tag 0.
 */
package com.zenmelio.cashier.data.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.zenmelio.cashier.data.eunm.RefreshTypeEnum;

public class RefreshEvent implements IBus.IEvent {

    /**
     * The field is public as well as having accessors, so code can read or write it directly; it
     * stays null until assigned.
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
