/*
 * Carries a chosen ware, its TypeEnum and whether the small unit was picked; each field stays null
 * or false until its setter runs.
 */
package com.zenmelio.cashier.data.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.common.TypeEnum;

public class ChooseWareCacheEvent implements IBus.IEvent {

    ShopInfoBean.Data ware;

    TypeEnum typeEnum;

    // 是否是小单位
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
        // Returns tag 0, the same value several other events in this package use.
        return 0;
    }
}
