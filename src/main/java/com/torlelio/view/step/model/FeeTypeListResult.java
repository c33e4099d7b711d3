/*
 * Response wrapper that adds a list of FeeTypeBean to the fields of BaseBean.
 */
package com.torlelio.view.step.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class FeeTypeListResult extends BaseBean {

    /**
     * Null until set, and nothing here replaces null with an empty list.
     */
    private List<FeeTypeBean> data;

    public List<FeeTypeBean> getData() {
        return data;
    }

    public void setData(List<FeeTypeBean> data) {
        this.data = data;
    }
}
