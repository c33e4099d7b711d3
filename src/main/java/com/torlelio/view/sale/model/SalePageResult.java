package com.torlelio.view.sale.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * Response wrapper: data holds one page whose SaleBean entries are again in data.
 */
public class SalePageResult extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {

        private List<SaleBean> data;

        public List<SaleBean> getData() {
            return data;
        }

        public void setData(List<SaleBean> data) {
            this.data = data;
        }

    }
}
