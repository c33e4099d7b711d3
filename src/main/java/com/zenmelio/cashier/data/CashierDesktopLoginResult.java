/*
 * Response wrapper extending BaseBean whose data field holds a single CashierDesktopLoginData.
 * toString embeds that object's own toString, or null when data is unset.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.base.model.BaseBean;

public class CashierDesktopLoginResult extends BaseBean {
    private CashierDesktopLoginData data ;//收银台返回的数据

    @Override
    public String toString() {
        return "CashierDesktopLoginResult{" +
                "data=" + data +
                '}';
    }

    public CashierDesktopLoginData getData() {
        return data;
    }

    public void setData(CashierDesktopLoginData data) {
        this.data = data;
    }
}
