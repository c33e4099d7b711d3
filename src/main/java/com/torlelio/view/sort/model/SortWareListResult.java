package com.torlelio.view.sort.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * Response wrapper whose SortWareBean entries arrive in rows, with the total count.
 */
public class SortWareListResult extends BaseBean {

    private List<SortWareBean> rows;
    private int total;

    public List<SortWareBean> getRows() {
        return rows;
    }

    public void setRows(List<SortWareBean> rows) {
        this.rows = rows;
    }


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
