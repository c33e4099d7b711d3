/*
 * Bus event carrying the code returned by a WeChat login, held as a string until a receiver reads
 * it.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 微信登录的code
 */
public class WeChatLoginEvent implements IBus.IEvent {
    private String code;

    @Override
    public int getTag() {
        return 0;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
