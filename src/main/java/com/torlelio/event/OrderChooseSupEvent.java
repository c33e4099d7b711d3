/*
 * Bus event carrying the supplier picked while placing an order: its id, name and type, all
 * strings set through setters; getTag returns 0 like the other events.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 下单：选择的供应商
 */
public class OrderChooseSupEvent implements IBus.IEvent {
    private String supId;
    private String supName;
    private String supType;

    @Override
    public int getTag() {
        return 0;
    }

    public String getSupId() {
        return supId;
    }

    public void setSupId(String supId) {
        this.supId = supId;
    }

    public String getSupName() {
        return supName;
    }

    public void setSupName(String supName) {
        this.supName = supName;
    }

    public String getSupType() {
        return supType;
    }

    public void setSupType(String supType) {
        this.supType = supType;
    }
}
