/*
 * Server reply for the area list, adding a data list of AreaData entries to what BaseBean carries;
 * data is null until set.
 */
package com.zenmelio.cashier.food.data;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * 区域列表的返回
 */
public class QueryAreaListResult extends BaseBean {
    private List<AreaData> data;

    public List<AreaData> getData() {
        return data;
    }

    public void setData(List<AreaData> data) {
        this.data = data;
    }
}
