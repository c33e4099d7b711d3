/*
 * Response wrapper for a sale-out bill detail; the presenters read the bill from data, while
 * stkOut is a second SaleBean slot.
 */
package com.torlelio.view.sale.model;

import com.torlelio.view.base.model.BaseBean;

/**
 * 销售详情
 */

public class SaleDetailResult extends BaseBean {
    private SaleBean stkOut;

    public SaleBean getStkOut() {
        return stkOut;
    }

    public void setStkOut(SaleBean stkOut) {
        this.stkOut = stkOut;
    }

    private SaleBean data;

    public SaleBean getData() {
        return data;
    }

    public void setData(SaleBean data) {
        this.data = data;
    }

}
