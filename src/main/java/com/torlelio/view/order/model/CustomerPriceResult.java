/*
 * Response wrapper carrying one ShopInfoBean.Data product record, read and written through getWare
 * and setWare.
 */
package com.torlelio.view.order.model;

import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.step.model.ShopInfoBean;

public class CustomerPriceResult extends BaseBean {
    public ShopInfoBean.Data getWare() {
        return ware;
    }

    public void setWare(ShopInfoBean.Data ware) {
        this.ware = ware;
    }

    private ShopInfoBean.Data ware;
}
