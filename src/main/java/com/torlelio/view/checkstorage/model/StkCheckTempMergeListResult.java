/*
 * Holds a list of StkCheckTempMergeBean entries as the data payload of a response, alongside the
 * fields inherited from BaseBean.
 */
package com.torlelio.view.checkstorage.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

/**
 * 盘点信息
 */


public class StkCheckTempMergeListResult extends BaseBean {


    private List<StkCheckTempMergeBean> data;

    public List<StkCheckTempMergeBean> getData() {
        return data;
    }

    public void setData(List<StkCheckTempMergeBean> data) {
        this.data = data;
    }
}
