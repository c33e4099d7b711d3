/*
 * Response of both page queries in PLookLog; an empty page is what ends paging in LookLogFragment.
 */
package com.torlelio.view.log.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

/**
 * One page of logs.
 */
public class LogPageResult extends BaseBean {

    private List<LogBean> rows;

    public List<LogBean> getRows() {
        return rows;
    }

    public void setRows(List<LogBean> rows) {
        this.rows = rows;
    }

}
