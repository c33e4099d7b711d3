/*
 * Bus event carrying an unread count for a badge; count reads 0 until set.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 角标（未读消息数）
 */
public class BadgeEvent implements IBus.IEvent {
    private int count;

    @Override
    public int getTag() {
        return 0;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
