/*
 * Wraps a list of WareTypeBean items, each of which may nest more, as a BaseBean subtype.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class WareTypeListResult extends BaseBean {
    private List<WareTypeBean> data;

    public List<WareTypeBean> getData() {
        return data;
    }

    public void setData(List<WareTypeBean> data) {
        this.data = data;
    }
}
