package com.torlelio.view.order.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

public class QueryDhorderBean extends BaseBean {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }


    public static class Rows {


    }
}
