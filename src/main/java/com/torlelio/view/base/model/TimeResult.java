/*
 * Wraps one TimeBean payload in an XbaseBean result, exposed through the data accessors.
 */
package com.torlelio.view.base.model;

public class TimeResult extends XbaseBean {

    private TimeBean data;


    public TimeBean getData() {
        return data;
    }

    public void setData(TimeBean data) {
        this.data = data;
    }
}
