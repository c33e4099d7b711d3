/*
 * Posts an OrderEvent on the bus from BusProvider and declares a main-thread handler for
 * OrderEvent. useEventBus returns true.
 */
package com.torlelio.test;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.torlelio.event.OrderEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 事件
 */
public class TestEvent {

    public boolean useEventBus() {
        return true;
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, but only once this object is
     * registered with the EventBus that posts it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent event) {

    }

    /**
     * 发送事件
     */
    public void sendEvent() {
        BusProvider.getBus().post(new OrderEvent());
    }
}
