/*
 * Bundles a list of ware entries with VipData; both stay null until set.
 */
package com.zenmelio.cashier.data.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.torlelio.view.step.model.ShopInfoBean;
import com.zenmelio.cashier.data.VipData;

import java.util.List;

public class HandingOrderEvent implements IBus.IEvent {

    private List<ShopInfoBean.Data> data;

    private VipData vipData;

    public VipData getVipData() {
        return vipData;
    }

    public void setVipData(VipData vipData) {
        this.vipData = vipData;
    }

    /**
     * Returns the stored list reference itself, so changes a receiver makes show through to
     * whoever set it.
     */
    public List<ShopInfoBean.Data> getData() {
        return data;
    }

    public void setData(List<ShopInfoBean.Data> data) {
        this.data = data;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
