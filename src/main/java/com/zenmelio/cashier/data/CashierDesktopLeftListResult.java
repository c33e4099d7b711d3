/*
 * Response wrapper extending BaseBean whose data field holds a list of CashierDesktopLeftListData
 * roots. Its toString embeds each root's own toString, so the nested list2 trees print in full.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class CashierDesktopLeftListResult extends BaseBean {
    private List<CashierDesktopLeftListData> data ;//收银台返回的数据

    @Override
    public String toString() {
        return "CashierDesktopLeftListResult{" +
                "data=" + data +
                '}';
    }

    public List<CashierDesktopLeftListData> getData() {
        return data;
    }

    public void setData(List<CashierDesktopLeftListData> data) {
        this.data = data;
    }
}
