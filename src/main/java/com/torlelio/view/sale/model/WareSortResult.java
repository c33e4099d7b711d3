/*
 * Response wrapper carrying the WareSortBean category list in its data field.
 */
package com.torlelio.view.sale.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class WareSortResult extends BaseBean {
    private List<WareSortBean> data;

    public List<WareSortBean> getData() {
        return data;
    }

    public void setData(List<WareSortBean> data) {
        this.data = data;
    }
}
