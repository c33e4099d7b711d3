/*
 * Wraps a list of WareRemarkBean items as a BaseBean subtype; data stays null until setData stores
 * a list.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.ware.model.WareRemarkBean;

import java.util.List;

public class WareRemarkResult extends BaseBean {

    private List<WareRemarkBean> data;

    public List<WareRemarkBean> getData() {
        return data;
    }

    public void setData(List<WareRemarkBean> data) {
        this.data = data;
    }
}
