/*
 * A bus event that carries a nullable Integer funType, and its getTag returns the fixed tag 33.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class SortPageEvent implements IBus.IEvent {
    /**
     * This is boxed, so it stays null until it is set, and unboxing it without a check throws a
     * NullPointerException.
     */
    private Integer funType;

    public Integer getFunType() {
        return funType;
    }

    public void setFunType(Integer funType) {
        this.funType = funType;
    }

    @Override
    public int getTag() {
        return 33;
    }
}
