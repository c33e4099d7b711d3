package com.torlelio.view.checkstorage.model;

import com.torlelio.view.base.model.BaseBean;

/**
 * Response of saving a temporary merge; data is the id of the merged check.
 */
public class StkCheckTempMergeSaveResult extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
