/*
 * A bus event with no payload that implements IBus.IEvent, and its getTag always returns the fixed
 * tag 15.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class StkCheckEvent implements IBus.IEvent {

    @Override
    public int getTag() {
        return 15;
    }
}
