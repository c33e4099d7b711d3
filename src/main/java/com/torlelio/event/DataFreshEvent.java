/*
 * Bus event asking receivers to reload data; the type string names which data set to refresh.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 刷新数据（如TYPE_LOAD_FRIEND：常用联系人）
 */
public class DataFreshEvent implements IBus.IEvent {
    private String type;

    @Override
    public int getTag() {
        return 0;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
