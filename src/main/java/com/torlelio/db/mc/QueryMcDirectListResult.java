package com.torlelio.db.mc;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class QueryMcDirectListResult extends BaseBean {


    /**
     * Package-private, so classes in com.torlelio.db.mc can read or replace it without the getter. It
     * is null until set.
     */
    List<McDirectoryBean> data;

    public List<McDirectoryBean> getData() {
        return data;
    }

    public void setData(List<McDirectoryBean> data) {
        this.data = data;
    }
}
