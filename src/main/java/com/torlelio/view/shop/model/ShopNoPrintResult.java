/*
 * Two levels of nesting mean a reader goes through getData() and then getRows(). Either step
 * returns null when that field was never set, so both need a check before use.
 */
package com.torlelio.view.shop.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * Response wrapper: data holds one page of ShopNoPrintBean rows.
 */
public class ShopNoPrintResult extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {

        private List<ShopNoPrintBean> rows;

        public List<ShopNoPrintBean> getRows() {
            return rows;
        }

        public void setRows(List<ShopNoPrintBean> rows) {
            this.rows = rows;
        }

    }
}
