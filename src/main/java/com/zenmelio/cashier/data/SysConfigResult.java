/*
 * Wraps a list of SysConfigBean items as a BaseBean subtype; data stays null until setData stores
 * a list.
 */
package com.zenmelio.cashier.data;

import com.torlelio.common.model.SysConfigBean;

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
