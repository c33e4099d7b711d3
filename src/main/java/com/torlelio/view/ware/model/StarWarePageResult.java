/*
 * Extends BasePageBean with a list of WareBean entries in data; the setter stores the given list
 * and the getter returns that same list.
 */
package com.torlelio.view.ware.model;

import com.torlelio.view.base.model.BasePageBean;

import java.util.List;

public class StarWarePageResult extends BasePageBean {
    private List<WareBean> data;

    public List<WareBean> getData() {
        return data;
    }

    public void setData(List<WareBean> data) {
        this.data = data;
    }
}
