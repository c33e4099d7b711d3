/*
 * Response wrapper extending BasePageBean whose data field holds a list of AttachmentInput, null
 * until set.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.base.model.BasePageBean;

import com.torlelio.common.model.AttachmentInput;

import java.util.List;

public class AttachmentListResult extends BasePageBean {

    private List<AttachmentInput> data;

    public List<AttachmentInput> getData() {
        return data;
    }

    public void setData(List<AttachmentInput> data) {
        this.data = data;
    }
}
