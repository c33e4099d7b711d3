/*
 * Holds a purchase-order reply as the inherited BaseBean part plus a nested DataBean, so callers
 * reach the rows through getData().getRows(). Both links start null, so a reply without data makes
 * that chain throw NullPointerException.
 */
package com.torlelio.view.purchase.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * Response wrapper: data holds one page of PurchaseOrderBean rows.
 */
public class PurchaseOrderResult extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Static nested, so it can be created without an outer PurchaseOrderResult instance.
     */
    public static class DataBean {

        private List<PurchaseOrderBean> rows;

        public List<PurchaseOrderBean> getRows() {
            return rows;
        }

        public void setRows(List<PurchaseOrderBean> rows) {
            this.rows = rows;
        }

    }
}
