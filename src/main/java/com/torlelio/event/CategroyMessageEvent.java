/*
 * A bus event with no payload whose getTag always returns tag 0.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * description: 作用：分类
 */
public class CategroyMessageEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 0;
    }
}
