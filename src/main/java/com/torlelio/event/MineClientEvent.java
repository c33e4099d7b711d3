/*
 * Bus event carrying the CustomerBean that was added or changed; the setter stores the reference
 * as given, without copying.
 */
package com.torlelio.event;

import cn.droidlover.xdroidmvp.event.IBus;
import com.torlelio.view.customer.model.CustomerBean;

/**
 * 客户新增或修改了
 */
public class MineClientEvent implements IBus.IEvent {
    private CustomerBean customerBean;

    @Override
    public int getTag() {
        return 0;
    }

    public CustomerBean getCustomerBean() {
        return customerBean;
    }

    public void setCustomerBean(CustomerBean customerBean) {
        this.customerBean = customerBean;
    }
}
