/*
 * Carries a list of StorageWareCheckBean entries as a BaseBean subtype; the list is null until
 * setList stores one.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class StorageWareCheckResult extends BaseBean {
    private List<StorageWareCheckBean> list;

    public List<StorageWareCheckBean> getList() {
        return list;
    }

    public void setList(List<StorageWareCheckBean> list) {
        this.list = list;
    }
}
