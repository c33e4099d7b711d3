package com.torlelio.view.ware.model;

import com.torlelio.view.base.model.BaseBean;

/**
 * Response of the largest sort number of goods; data holds the number as text.
 */
public class WareMaxSortResult extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
