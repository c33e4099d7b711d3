/*
 * Holds a list of ProduceDateBatchBean rows as a BaseBean result; the accessors store and return
 * the same list reference.
 */
package com.torlelio.widget.model;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

public class ProduceDateBatchResult extends BaseBean {
    private List<ProduceDateBatchBean> rows;


    public List<ProduceDateBatchBean> getRows() {
        return rows;
    }

    public void setRows(List<ProduceDateBatchBean> rows) {
        this.rows = rows;
    }
}
