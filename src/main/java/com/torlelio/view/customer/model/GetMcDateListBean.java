/*
 * Response wrapper that carries a single McDateListBean as data on top of BaseBean, with a
 * toString that prints only that field.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.base.model.BaseBean;

public class GetMcDateListBean extends BaseBean {

    private McDateListBean data;

    @Override
    public String toString() {
        return "getMcDateListBean{" +
                "data=" + data +
                '}';
    }

    public McDateListBean getData() {
        return data;
    }

    public void setData(McDateListBean data) {
        this.data = data;
    }
}
