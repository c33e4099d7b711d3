/*
 * Server reply for the table list, adding a data list of TableData entries to what BaseBean
 * carries; data is null until set.
 */
package com.zenmelio.cashier.food.data;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * 桌台列表的返回
 */
public class QueryTableDataResult extends BaseBean {
    private List<TableData> data;

    public List<TableData> getData() {
        return data;
    }

    public void setData(List<TableData> data) {
        this.data = data;
    }
}
