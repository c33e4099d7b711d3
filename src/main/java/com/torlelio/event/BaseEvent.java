/*
 * A bus event with no payload whose getTag always returns tag 0, the same tag that many other
 * events here return.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class BaseEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 0;
    }
}
