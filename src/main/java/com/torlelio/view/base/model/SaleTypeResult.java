/*
 * Carries a list of SaleTypeBean entries as the data payload of a BaseBean result; the list stays
 * null until setData is called.
 */
package com.torlelio.view.base.model;

import java.util.List;

public class SaleTypeResult extends BaseBean {

    private List<SaleTypeBean> data;

    public List<SaleTypeBean> getData() {
        return data;
    }

    public void setData(List<SaleTypeBean> data) {
        this.data = data;
    }
}
