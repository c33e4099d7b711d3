/*
 * Extends BaseBean with one string result, held in the Data field and read and written through its
 * getter and setter.
 */
package com.torlelio.view.audit.model;

import com.torlelio.view.base.model.BaseBean;

public class AttendanceAskOffComputeResult extends BaseBean {

    private String Data;

    public void setData(String Data) {
        this.Data = Data;
    }

    public String getData() {
        return Data;
    }
}
