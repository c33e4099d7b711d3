package com.zenmelio.cashier.data;

import com.zenmelio.cashier.model.BaseBean;

import java.util.List;

public class WareSortResult extends BaseBean {
    /**
     * Null until set, so callers must check before iterating the sorts.
     */
    private List<WareSortBean> data;

    public List<WareSortBean> getData() {
        return data;
    }

    public void setData(List<WareSortBean> data) {
        this.data = data;
    }
}
