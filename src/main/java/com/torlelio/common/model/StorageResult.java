/*
 * Response bean extending BaseBean with one list field of StorageBean entries, read and written
 * through getList and setList.
 */
package com.torlelio.common.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class StorageResult extends BaseBean{
    private List<StorageBean> list;

    public List<StorageBean> getList() {
        return list;
    }

    public void setList(List<StorageBean> list) {
        this.list = list;
    }
}
