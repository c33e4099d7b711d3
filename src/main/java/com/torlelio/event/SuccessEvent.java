/*
 * A bus event that carries a SuccessTypeEnum for receivers to branch on, with its tag fixed at 0.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.torlelio.common.SuccessTypeEnum;

public class SuccessEvent implements IBus.IEvent {

    /**
     * This field is public and null until it is set, so receivers that switch on it must check for
     * null first.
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
