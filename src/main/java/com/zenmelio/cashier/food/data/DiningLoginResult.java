/*
 * Wraps one DiningLoginData in a BaseBean subclass under the name data, with only a getter and
 * setter.
 */
package com.zenmelio.cashier.food.data;

import com.torlelio.view.base.model.BaseBean;

public class DiningLoginResult extends BaseBean {
    private DiningLoginData data;

    public DiningLoginData getData() {
        return data;
    }

    public void setData(DiningLoginData data) {
        this.data = data;
    }
}
