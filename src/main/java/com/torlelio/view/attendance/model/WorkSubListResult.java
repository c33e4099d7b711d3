/*
 * Carries one page of the clocking list: after a successful reply PWorkList passes rows,
 * unchanged, to WorkListActivity.refreshAdapter.
 */
package com.torlelio.view.attendance.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

/**
 * One page of clockings, newest first.
 */
public class WorkSubListResult extends BaseBean {

    private List<WorkSubBean> rows;

    public List<WorkSubBean> getRows() {
        return rows;
    }

    public void setRows(List<WorkSubBean> rows) {
        this.rows = rows;
    }

}
