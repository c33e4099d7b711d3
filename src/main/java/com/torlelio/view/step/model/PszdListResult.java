/*
 * Response wrapper that adds a list of PszdBean to the fields of BaseBean.
 */
package com.torlelio.view.step.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

/**
 * 配送指定列表
 */
public class PszdListResult extends BaseBean {

    /**
     * Null until set, and nothing here substitutes an empty list.
     */
    private List<PszdBean> data;

    public List<PszdBean> getData() {
        return data;
    }

    public void setData(List<PszdBean> data) {
        this.data = data;
    }
}
