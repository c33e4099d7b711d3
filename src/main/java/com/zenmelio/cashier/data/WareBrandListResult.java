/*
 * Wraps a list of WareBrandBean items as a BaseBean subtype; the setter keeps the caller's list
 * itself, not a copy.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.step.model.WareBrandBean;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class WareBrandListResult extends BaseBean {
    private List<WareBrandBean> data;

    public List<WareBrandBean> getData() {
        return data;
    }

    public void setData(List<WareBrandBean> data) {
        this.data = data;
    }
}
