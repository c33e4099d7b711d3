/*
 * Wraps a single StkCheckTempMergeBean as the data payload of a response, on top of the BaseBean
 * fields.
 */
package com.torlelio.view.checkstorage.model;

import com.torlelio.view.base.model.BaseBean;

/**
 * 盘点信息
 */


public class StkCheckTempMergeResult extends BaseBean {

    private StkCheckTempMergeBean data;

    public StkCheckTempMergeBean getData() {
        return data;
    }

    public void setData(StkCheckTempMergeBean data) {
        this.data = data;
    }
}
