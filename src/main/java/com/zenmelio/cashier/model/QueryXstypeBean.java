/*
 * Server reply for the sale type list. The xstypels field holds QueryXstype entries, each with a
 * String id and a name, on top of what BaseBean carries, and it is null until set.
 */
package com.zenmelio.cashier.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

/**
 * 销售类型列表的返回
 */
public class QueryXstypeBean extends BaseBean {
    private List<QueryXstype> xstypels;

    public List<QueryXstype> getXstypels() {
        return xstypels;
    }

    public void setXstypels(List<QueryXstype> xstypels) {
        this.xstypels = xstypels;
    }

    /**
     * 销售类型
     */
    public static class QueryXstype {
        /**
         * This id is a String, unlike the Integer ids of most other classes here, so comparisons
         * need equals rather than ==.
         */
        private String id;
        private String xstpNm;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getXstpNm() {
            return xstpNm;
        }

        public void setXstpNm(String xstpNm) {
            this.xstpNm = xstpNm;
        }
    }
}
