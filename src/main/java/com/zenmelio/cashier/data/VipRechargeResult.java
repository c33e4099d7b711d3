/*
 * Wraps one RechargeVipData object as a BaseBean subtype; data is null until set.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.base.model.BaseBean;

public class VipRechargeResult extends BaseBean {
    private RechargeVipData data;

    public RechargeVipData getData() {
        return data;
    }

    public void setData(RechargeVipData data) {
        this.data = data;
    }
}
