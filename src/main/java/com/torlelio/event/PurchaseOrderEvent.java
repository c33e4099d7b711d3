/*
 * A bus event that carries one PurchaseOrderBean, with its tag fixed at 0.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.torlelio.view.purchase.model.PurchaseOrderBean;

public class PurchaseOrderEvent implements IBus.IEvent {
    /**
     * This field is public, so it can be read or replaced directly as well as through getBean and
     * setBean.
     */
    public PurchaseOrderBean bean;

    public PurchaseOrderBean getBean() {
        return bean;
    }

    public void setBean(PurchaseOrderBean bean) {
        this.bean = bean;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
