/*
 * Wraps one page of goods rows, reached through data and then rows, on top of BaseBean.
 */
package com.torlelio.view.help.model;

import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.step.model.ShopInfoBean;
import java.util.List;

/**
 * Response wrapper: data holds one page of goods rows.
 */
public class HelpWarePageResult extends BaseBean {

    /**
     * Neither data nor its rows is defaulted, so readers must check both levels for null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {

        /**
         * Rows reuse ShopInfoBean.Data from the step package instead of a type of their own.
         */
        private List<ShopInfoBean.Data> rows;

        public List<ShopInfoBean.Data> getRows() {
            return rows;
        }

        public void setRows(List<ShopInfoBean.Data> rows) {
            this.rows = rows;
        }

    }
}
