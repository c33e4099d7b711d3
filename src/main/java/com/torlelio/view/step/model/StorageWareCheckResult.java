/*
 * Carries a list of StorageWareCheckBean entries under list rather than data, alongside whatever
 * BaseBean contributes.
 */
package com.torlelio.view.step.model;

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
