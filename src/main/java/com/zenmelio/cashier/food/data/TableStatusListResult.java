/*
 * Wraps a list of TableStatusData as the data payload of a BaseBean response; the list is held as
 * given and stays null until setData is called.
 */
package com.zenmelio.cashier.food.data;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class TableStatusListResult extends BaseBean {

    List<TableStatusData> data;

    @Override
    public String toString() {
        return "TableStatusListResult{" +
                "data=" + data +
                '}';
    }

    public List<TableStatusData> getData() {
        return data;
    }

    public void setData(List<TableStatusData> data) {
        this.data = data;
    }
}
