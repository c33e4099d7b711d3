/*
 * Response wrapper that adds one OrderBean to the fields of BaseBean.
 */
package com.torlelio.view.step.model;

import com.torlelio.view.base.model.BaseBean;

public class OrderDetailResult extends BaseBean {
    /**
     * Public as well as behind its accessors, so a direct write and setData change the same field.
     */
    public OrderBean data;

    public OrderBean getData() {
        return data;
    }

    public void setData(OrderBean data) {
        this.data = data;
    }
}
