package com.zenmelio.cashier.data;

import com.zenmelio.cashier.model.BaseBean;
import com.zenmelio.cashier.order.model.WareRemarkBean;

import java.util.List;

public class WareRemarkResult extends BaseBean {

    /**
     * Holds WareRemarkBean from the order model package; null until set.
     */
    private List<WareRemarkBean> data;

    public List<WareRemarkBean> getData() {
        return data;
    }

    public void setData(List<WareRemarkBean> data) {
        this.data = data;
    }
}
