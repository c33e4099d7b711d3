/*
 * Response wrapper that adds a list of FixedFieldBean to the fields of BaseBean.
 */
package com.torlelio.view.step.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class FixedFieldListResult extends BaseBean {

    /**
     * Null until set, and nothing here replaces null with an empty list.
     */
    private List<FixedFieldBean> data;

    public List<FixedFieldBean> getData() {
        return data;
    }

    public void setData(List<FixedFieldBean> data) {
        this.data = data;
    }
}
