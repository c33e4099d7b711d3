/*
 * Paged response for self-ordering customers: a BaseBean wrapper whose data field holds one page,
 * with rows for the current page's customers and total for the count across all pages.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.base.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 自助下单客户分页
 */
public class SelfOrderingPageResult extends BaseBean {
    /**
     * Null until setData is called, so reading rows or total needs a null check on data first.
     */
    private SelfOrderingPage data;

    public SelfOrderingPage getData() {
        return data;
    }

    public void setData(SelfOrderingPage data) {
        this.data = data;
    }

    public static class SelfOrderingPage implements Serializable {
        private List<SelfOrderingBean> rows;
        /**
         * Primitive int, so it reads 0 rather than null when the value is absent.
         */
        private int total;

        public List<SelfOrderingBean> getRows() {
            return rows;
        }

        public void setRows(List<SelfOrderingBean> rows) {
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
