/*
 * Page response for stock-move bills, extending BasePageBean with the StkMoveBean rows that
 * fastjson fills from the response's list property.
 */
package com.torlelio.view.retreat.model;

import com.torlelio.view.base.model.BasePageBean;
import com.torlelio.view.car.model.StkMoveBean;

import java.util.List;

public class StkMovePageResult extends BasePageBean {

    List<StkMoveBean> list;

    public List<StkMoveBean> getList() {
        return list;
    }

    public void setList(List<StkMoveBean> list) {
        this.list = list;
    }
}
