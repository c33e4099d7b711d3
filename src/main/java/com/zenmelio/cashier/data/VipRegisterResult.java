/*
 * Wraps one RegisterSuccess object as a BaseBean subtype; data is null until set.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.base.model.BaseBean;

public class VipRegisterResult extends BaseBean {
    private RegisterSuccess data;

    public RegisterSuccess getData() {
        return data;
    }

    public void setData(RegisterSuccess data) {
        this.data = data;
    }
}
