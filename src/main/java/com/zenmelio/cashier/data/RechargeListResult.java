/*
 * Response extending BaseBean whose data is a list of Recharge entries, null until set.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * 充值方案列表的返回
 */
public class RechargeListResult extends BaseBean {
    private List<Recharge> data;

    public List<Recharge> getData() {
        return data;
    }

    public void setData(List<Recharge> data) {
        this.data = data;
    }
}
