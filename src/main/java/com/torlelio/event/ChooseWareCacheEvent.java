/*
 * A bus event that carries a chosen ShopInfoBean.Data item, a TypeEnum and a min-unit flag from
 * the sender to a receiver, with its tag fixed at 0.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.torlelio.common.TypeEnum;
import com.torlelio.view.step.model.ShopInfoBean;

public class ChooseWareCacheEvent implements IBus.IEvent {
    /**
     * These fields are package-private, so code in this package can read or write them directly
     * and skip the accessors.
     */
    ShopInfoBean.Data ware;
    TypeEnum typeEnum;
    /**
     * This is a primitive flag, so it reads false until setMinUnit(true) is called.
     */
    boolean isMinUnit;

    public ShopInfoBean.Data getWare() {
        return ware;
    }

    public void setWare(ShopInfoBean.Data ware) {
        this.ware = ware;
    }

    public TypeEnum getTypeEnum() {
        return typeEnum;
    }

    public void setTypeEnum(TypeEnum typeEnum) {
        this.typeEnum = typeEnum;
    }

    public boolean isMinUnit() {
        return isMinUnit;
    }

    public void setMinUnit(boolean minUnit) {
        isMinUnit = minUnit;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
