package com.torlelio.view.purchase.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * Response wrapper whose PurchaseNewBean entries arrive in rows.
 */
public class PurchasePageResult extends BaseBean {

    private List<PurchaseNewBean> rows;

    public List<PurchaseNewBean> getRows() {
        return rows;
    }

    public void setRows(List<PurchaseNewBean> rows) {
        this.rows = rows;
    }

}
