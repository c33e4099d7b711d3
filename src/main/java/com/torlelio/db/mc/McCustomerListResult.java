/*
 * Adds to BaseBean one BaseMcBean payload, which stays null until setData runs.
 */
package com.torlelio.db.mc;

import com.torlelio.view.base.model.BaseBean;

public class McCustomerListResult extends BaseBean {

    private BaseMcBean data;

    public BaseMcBean getData() {
        return data;
    }

    public void setData(BaseMcBean data) {
        this.data = data;
    }
}
