/*
 * Response body for a detail query: the status fields from BaseBean plus one OtherOutBean carried
 * in data.
 */
package com.torlelio.view.other.model;

import com.torlelio.view.base.model.BaseBean;

public class OtherOutEditResult extends BaseBean {
    private OtherOutBean data;

    public OtherOutBean getData() {
        return data;
    }

    public void setData(OtherOutBean data) {
        this.data = data;
    }
}
