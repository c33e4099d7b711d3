/*
 * A BaseBean subclass whose data is a list of DiningOrderDetailData lines, whereas the data of
 * BuyDiningDetailResult is a single BuyDiningOrderDetail. data stays null until setData is called.
 */
package com.zenmelio.cashier.food.data;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class QueryDiningDetailResult extends BaseBean {
    private List<DiningOrderDetailData> data;

    @Override
    public String toString() {
        return "QueryDiningDetailResult{" +
                "data=" + data +
                '}';
    }

    public List<DiningOrderDetailData> getData() {
        return data;
    }

    public void setData(List<DiningOrderDetailData> data) {
        this.data = data;
    }
}
