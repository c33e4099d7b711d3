/*
 * A plain holder for one int funType, which defaults to 0 and does not implement IBus.IEvent.
 */
package com.torlelio.event;

public class GroupListEvent {

    private int funType;

    public int getFunType() {
        return funType;
    }

    /**
     * A chaining setter that returns this, so a new instance can be built and filled in one
     * expression.
     */
    public GroupListEvent groupListEvent(int funType) {
        this.funType = funType;
        return this;
    }

    public void setFunType(int funType) {
        this.funType = funType;
    }

}
