/*
 * Wraps a list of WareTypeContainWareGroupBean nodes in data on top of BaseBean; each node may
 * carry its own nested typeList.
 */
package com.torlelio.view.ware.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class WareTypeListContainWareGroupResult extends BaseBean {
    private List<WareTypeContainWareGroupBean> data;

    public List<WareTypeContainWareGroupBean> getData() {
        return data;
    }

    public void setData(List<WareTypeContainWareGroupBean> data) {
        this.data = data;
    }
}
