/*
 * A bus event with no payload that implements IBus.IEvent, and its getTag always returns the fixed
 * tag 13.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * description:作用：msg 模板修改
 */
public class MsgModelEvent implements IBus.IEvent {

    @Override
    public int getTag() {
        return 13;
    }
}
