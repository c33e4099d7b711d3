/*
 * Holds one message string that is fixed at construction, since it has no setter, and the class
 * does not implement IBus.IEvent.
 */
package com.torlelio.event;

public class WxShareMessageEvent {

    private String message;

    public WxShareMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
