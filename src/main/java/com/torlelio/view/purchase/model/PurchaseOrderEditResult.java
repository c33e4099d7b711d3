/*
 * Response wrapper that adds one PurchaseOrderBean under data to BaseBean; PPurchaseOrderEdit
 * parses a loaded purchase order reply into it.
 */
package com.torlelio.view.purchase.model;

import com.torlelio.view.base.model.BaseBean;

public class PurchaseOrderEditResult extends BaseBean {
    private PurchaseOrderBean data;

    public PurchaseOrderBean getData() {
        return data;
    }

    public void setData(PurchaseOrderBean data) {
        this.data = data;
    }
}
