/*
 * Response wrapper that adds a list of McTagAllBean entries as data to BaseBean, which stays null
 * until set.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class QueryMcTagAllResult extends BaseBean{

    private List<McTagAllBean> data;

    public List<McTagAllBean> getData() {
        return data;
    }

    public void setData(List<McTagAllBean> data) {
        this.data = data;
    }
}
