/*
 * Response wrapper extending BaseBean whose data field holds one CashierWareData. toString prints
 * that object's own text, or null when unset.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.base.model.BaseBean;

public class CashierWareResult extends BaseBean {
    private CashierWareData data ;//收银台商品数据

    @Override
    public String toString() {
        return "CashierWareResult{" +
                "data=" + data +
                '}';
    }

    public CashierWareData getData() {
        return data;
    }

    public void setData(CashierWareData data) {
        this.data = data;
    }
}
