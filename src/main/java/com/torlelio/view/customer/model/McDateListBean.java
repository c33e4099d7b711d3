/*
 * Serializable holder for one list of McFileEntity; the setter keeps the given list reference, and
 * the field is null until set.
 */
package com.torlelio.view.customer.model;

import java.io.Serializable;
import java.util.List;

/**
 * 按日期的文件列表
 */
public class McDateListBean implements Serializable {
    private List<McFileEntity> data;

    public List<McFileEntity> getData() {
        return data;
    }

    public void setData(List<McFileEntity> data) {
        this.data = data;
    }

}
