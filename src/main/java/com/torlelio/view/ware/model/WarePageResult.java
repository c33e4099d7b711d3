/*
 * Wraps one WarePageBean in data, so the wares sit one level deeper, in data's rows list.
 */
package com.torlelio.view.ware.model;

import com.torlelio.view.base.model.BaseBean;

public class WarePageResult extends BaseBean {

    private WarePageBean data;

    public WarePageBean getData() {
        return data;
    }

    public void setData(WarePageBean data) {
        this.data = data;
    }
}
