/*
 * Adds a list of BranchBean departments as data on top of the BaseBean status fields.
 */
package com.torlelio.view.base.model;

import java.util.List;

/**
 * 部门成员树
 */
public class BranchMemberTreeResult extends BaseBean {
    private List<BranchBean> data;

    public List<BranchBean> getData() {
        return data;
    }

    public void setData(List<BranchBean> data) {
        this.data = data;
    }
}
