/*
 * A plain holder for one tasId string, which does not implement IBus.IEvent.
 */
package com.torlelio.event;

public class RegisterCompanyEvent {

    private String tasId;

    public String getTasId() {
        return tasId;
    }

    /**
     * A chaining setter that returns this, so the event can be built and filled in one expression.
     */
    public RegisterCompanyEvent setTasId(String tasId) {
        this.tasId = tasId;
        return this;
    }

    /**
     * Writes the same tasId field that setTasId writes, but returns nothing.
     */
    public void setFunType(String tasId) {
        this.tasId = tasId;
    }

}
