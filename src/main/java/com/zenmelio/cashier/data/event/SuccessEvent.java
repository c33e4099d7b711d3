/*
 * Names which SuccessTypeEnum finished, under tag 0.
 */
package com.zenmelio.cashier.data.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.zenmelio.cashier.data.eunm.SuccessTypeEnum;

public class SuccessEvent implements IBus.IEvent {

    /**
     * The field is public like its accessors, so code may set it directly; it stays null until
     * assigned.
     */
    public SuccessTypeEnum successTypeEnum;

    public SuccessTypeEnum getSuccessTypeEnum() {
        return successTypeEnum;
    }

    public void setSuccessTypeEnum(SuccessTypeEnum successTypeEnum) {
        this.successTypeEnum = successTypeEnum;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
