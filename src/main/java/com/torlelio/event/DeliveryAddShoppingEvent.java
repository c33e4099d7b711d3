/*
 * A bus event that hands a list of SaleBean entries to a receiver, with its tag fixed at 0.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.torlelio.view.sale.model.SaleBean;

import java.util.List;

/**
 * description: 作用：添加购物车
 */
public class DeliveryAddShoppingEvent implements IBus.IEvent {
    List<SaleBean> list;

    public List<SaleBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list without copying it, so later edits made by the sender show through
     * to receivers.
     */
    public void setList(List<SaleBean> list) {
        this.list = list;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
