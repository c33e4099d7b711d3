/*
 * A bus event that carries one mutable homeDate string through a plain getter and setter, with its
 * tag fixed at 0.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class BaseHomeEvent implements IBus.IEvent {
    public static final String JUMP_MAIN = "jump_main";//跳到first TAB
    /**
     * Stays null until setHomeDate is called, so receivers must handle a missing value.
     */
    private String homeDate;

    public String getHomeDate() {
        return homeDate;
    }

    public void setHomeDate(String homeDate) {
        this.homeDate = homeDate;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
