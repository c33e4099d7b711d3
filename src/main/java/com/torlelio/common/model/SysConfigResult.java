/*
 * Response bean extending BaseBean whose data field holds a list of SysConfigBean entries, with a
 * plain getter and setter.
 */
package com.torlelio.common.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class SysConfigResult extends BaseBean {
    private List<SysConfigBean> data;

    public List<SysConfigBean> getData() {
        return data;
    }

    public void setData(List<SysConfigBean> data) {
        this.data = data;
    }
}
