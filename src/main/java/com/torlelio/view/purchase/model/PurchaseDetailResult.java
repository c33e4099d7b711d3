/*
 * Response wrapper that adds one PurchaseNewBean, read from the data key, to BaseBean;
 * PPurchaseEdit parses detail replies into it.
 */
package com.torlelio.view.purchase.model;

import com.torlelio.view.base.model.BaseBean;

public class PurchaseDetailResult extends BaseBean {
    private PurchaseNewBean data;

    public PurchaseNewBean getData() {
        return data;
    }

    public void setData(PurchaseNewBean data) {
        this.data = data;
    }
}
