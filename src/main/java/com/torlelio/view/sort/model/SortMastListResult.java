package com.torlelio.view.sort.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * Response wrapper whose SortMastBean entries arrive in rows, with the total count.
 */
public class SortMastListResult extends BaseBean {

    private List<SortMastBean> rows;
    private int total;

    public List<SortMastBean> getRows() {
        return rows;
    }

    public void setRows(List<SortMastBean> rows) {
        this.rows = rows;
    }


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
