/*
 * Describes a change to a shopping entry: the ware, its TypeEnum, a string key, and boxed flags
 * for small unit and deletion.
 */
package com.zenmelio.cashier.data.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.common.TypeEnum;

public class ChooseWareShoppingEvent implements IBus.IEvent {
    private TypeEnum typeEnum;
    private ShopInfoBean.Data ware;
    private String key;
    /**
     * Both flags are Boolean objects that stay null until set, so unboxing getMinUnit or getDel
     * into a boolean before the setters run throws NullPointerException.
     */
    private Boolean isMinUnit;
    private Boolean isDel;

    public TypeEnum getTypeEnum() {
        return typeEnum;
    }

    public void setTypeEnum(TypeEnum typeEnum) {
        this.typeEnum = typeEnum;
    }

    public ShopInfoBean.Data getWare() {
        return ware;
    }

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

    public Boolean getDel() {
        return isDel;
    }

    public void setDel(Boolean del) {
        isDel = del;
    }

    @Override
    public int getTag() {
        // Tag 0 is shared with several other events here.
        return 0;
    }
}
