package com.torlelio.view.checkstorage.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * Response wrapper for stock checks: one endpoint answers in data, the other in rows.
 */
public class StkCheckListBean extends BaseBean {

    private List<StkCheckBean> data;
    private List<StkCheckBean> rows;

    public List<StkCheckBean> getData() {
        return data;
    }

    public void setData(List<StkCheckBean> data) {
        this.data = data;
    }


    public List<StkCheckBean> getRows() {
        return rows;
    }

    public void setRows(List<StkCheckBean> rows) {
        this.rows = rows;
    }

}
