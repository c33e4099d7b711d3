/*
 * A bus event that carries an isPc value, kept as a String, with its tag fixed at 0.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class PcEvent implements IBus.IEvent {

    String isPc;

    public String getIsPc() {
        return isPc;
    }

    public void setIsPc(String isPc) {
        this.isPc = isPc;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
