/*
 * Sketches an EventBus subscriber: useEventBus answers true, and onEvent is declared to take
 * OrderEvent on the main thread; every other body is empty.
 */
package com.torlelio.test;

import com.torlelio.event.OrderEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 接收eventBus
 */
public class TestOrderCache {
    public boolean useEventBus() {
        return true;
    }

    public void initHead() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent event) {
    }

    public void onBackPressed() {
    }
}
