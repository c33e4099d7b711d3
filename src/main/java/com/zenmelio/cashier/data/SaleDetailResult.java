/*
 * Response wrapper on BaseBean that carries two separate SaleBean values, stkOut and data. Neither
 * accessor falls back to the other, so a caller must read whichever field the response fills.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.sale.model.SaleBean;

import com.torlelio.view.base.model.BaseBean;

public class SaleDetailResult extends BaseBean {

    public SaleBean getStkOut() {
        return stkOut;
    }

    public void setStkOut(SaleBean stkOut) {
        this.stkOut = stkOut;
    }

    /**
     * 销售出库单详情
     */
    private SaleBean stkOut;

    public SaleBean getData() {
        return data;
    }

    public void setData(SaleBean data) {
        this.data = data;
    }

    /**
     * 数据详情
     */
    private SaleBean data;

}
