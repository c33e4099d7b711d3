/*
 * Bus event for a scan-to-login request, carrying the scanned time and ticket as strings; both
 * stay null until set.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 扫码登录
 */
public class ScanLoginEvent implements IBus.IEvent {
    private String time;
    private String ticket;

    @Override
    public int getTag() {
        return 0;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
