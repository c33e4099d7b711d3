/*
 * Paged response that keeps its SettleBean list under data, not rows as the other paged results
 * do.
 */
package com.torlelio.view.order.model;

import com.torlelio.view.base.model.BasePageBean;

import java.util.List;

public class SettleListResult extends BasePageBean {
    public List<SettleBean> getData() {
        return data;
    }

    public void setData(List<SettleBean> data) {
        this.data = data;
    }

    private List<SettleBean> data;
}
