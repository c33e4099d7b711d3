package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.torlelio.common.TypeEnum;
import com.torlelio.view.step.model.ShopInfoBean;

/**
 * A bus event that carries a chosen ShopInfoBean.Data item with its TypeEnum, a string key and a
 * min-unit flag, all through getters and setters, with its tag fixed at 0.
 */
public class ChooseWareShoppingEvent implements IBus.IEvent {
    private ShopInfoBean.Data ware;
    private TypeEnum typeEnum;
    private String key;
    /**
     * This is a boxed Boolean, so it stays null until it is set, and a receiver that unboxes
     * getMinUnit() straight into a boolean gets a NullPointerException in that case.
     */
    private Boolean isMinUnit;

    public TypeEnum getTypeEnum() {
        return typeEnum;
    }

    public void setTypeEnum(TypeEnum typeEnum) {
        this.typeEnum = typeEnum;
    }

    public ShopInfoBean.Data getWare() {
        return ware;
    }

    /**
     * Only the reference is stored, so changes the sender later makes to the same Data object are
     * visible to receivers.
     */
    public void setWare(ShopInfoBean.Data ware) {
        this.ware = ware;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Boolean getMinUnit() {
        return isMinUnit;
    }

    public void setMinUnit(Boolean minUnit) {
        isMinUnit = minUnit;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
