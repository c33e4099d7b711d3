/*
 * Response wrapper holding one McFileEntity as data beside the BaseBean fields, and toString shows
 * only data.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.base.model.BaseBean;

public class GetMcFileBean extends BaseBean {
    private McFileEntity data;

    @Override
    public String toString() {
        return "GetMcFileBean{" +
                "data=" + data +
                '}';
    }

    public McFileEntity getData() {
        return data;
    }

    public void setData(McFileEntity data) {
        this.data = data;
    }
}
