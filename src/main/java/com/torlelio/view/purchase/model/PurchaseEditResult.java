/*
 * Response wrapper that adds one PurchaseBean, read from the stkIn key, to the state and message
 * fields that BaseBean carries.
 */
package com.torlelio.view.purchase.model;

import com.torlelio.view.base.model.BaseBean;

public class PurchaseEditResult extends BaseBean {
    private PurchaseBean stkIn;

    public PurchaseBean getStkIn() {
        return stkIn;
    }

    public void setStkIn(PurchaseBean stkIn) {
        this.stkIn = stkIn;
    }
}
