/*
 * Carries one TabTableBean as the data payload of an XbaseBean result, through plain accessors.
 */
package com.torlelio.view.base.model;

public class TabTableResult extends XbaseBean {

    private TabTableBean data;

    public TabTableBean getData() {
        return data;
    }

    public void setData(TabTableBean data) {
        this.data = data;
    }
}
