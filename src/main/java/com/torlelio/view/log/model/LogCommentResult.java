/*
 * Response of queryReportCommentList: BaseBean's status plus the reply rows, passed to
 * LogDetailActivity.refreshComment.
 */
package com.torlelio.view.log.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

/**
 * The replies of a log, oldest first.
 */
public class LogCommentResult extends BaseBean {

    private List<LogCommentBean> rows;

    public List<LogCommentBean> getRows() {
        return rows;
    }

    public void setRows(List<LogCommentBean> rows) {
        this.rows = rows;
    }

}
