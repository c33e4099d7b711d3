/*
 * A bus event with no payload that implements IBus.IEvent, and its getTag always returns the fixed
 * tag 30.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * description: 作用：消息
 */
public class MessageEvent implements IBus.IEvent {

    @Override
    public int getTag() {
        return 30;
    }
}
