/*
 * Server reply for the supplier list. rows holds ProviderBean entries, each a supplier with an
 * Integer id, a name and a mobile number, on top of what BaseBean carries.
 */
package com.zenmelio.cashier.order.ui.object.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * 供应商列表的返回
 */
public class ProviderListBean extends BaseBean {
    /**
     * Null until set, so code that loops over rows should check for null first.
     */
    private List<ProviderBean> rows;

    public List<ProviderBean> getRows() {
        return rows;
    }

    public void setRows(List<ProviderBean> rows) {
        this.rows = rows;
    }

    /**
     * 供应商
     */
    public static class ProviderBean {
        private Integer id;
        private String proName;
        /**
         * The mobile number is kept as a String, so leading zeros survive; no format check is done
         * here.
         */
        private String mobile;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
