/*
 * Response built on BaseBean whose data is a list of StkMoveBean records. The list is null until
 * it is set.
 */
package com.torlelio.view.car.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class StkMovePageResult extends BaseBean {
    private List<StkMoveBean> data;

    public List<StkMoveBean> getData() {
        return data;
    }

    public void setData(List<StkMoveBean> data) {
        this.data = data;
    }
}
