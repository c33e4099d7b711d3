/*
 * Response wrapper carrying one McShareResultData as data on top of BaseBean, and toString reports
 * only data.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.base.model.BaseBean;

public class McGetShareUrlResult extends BaseBean {

    private McShareResultData data;

    @Override
    public String toString() {
        return "McGetShareUrlResult{" +
                "data=" + data +
                '}';
    }

    public McShareResultData getData() {
        return data;
    }

    public void setData(McShareResultData data) {
        this.data = data;
    }
}
