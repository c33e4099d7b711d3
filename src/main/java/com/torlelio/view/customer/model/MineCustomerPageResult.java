/*
 * Page result on top of the BaseBean fields, nested one level: getData returns a MineCustomerPage
 * holding the rows and a total.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.base.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 客户分页
 */
public class MineCustomerPageResult extends BaseBean {
    private MineCustomerPage data;

    public MineCustomerPage getData() {
        return data;
    }

    public void setData(MineCustomerPage data) {
        this.data = data;
    }

    /**
     * Static nested and Serializable, so it can be held or passed on without an outer instance.
     */
    public static class MineCustomerPage implements Serializable {
        private List<MineCustomerBean> rows;
        /**
         * total is kept separately from rows, so it can differ from rows.size(), for example 50
         * against a page of 20 rows.
         */
        private int total;

        public List<MineCustomerBean> getRows() {
            return rows;
        }

        public void setRows(List<MineCustomerBean> rows) {
            this.rows = rows;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

    }

}
