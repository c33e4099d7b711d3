/*
 * Response bean extending BaseBean that carries the cooperation-method list in hzfsls, where each
 * queryHzfs entry pairs a numeric id with a name in hzfsNm.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.base.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 合作方式列表
 */
public class queryHzfsBean extends BaseBean {
    private List<queryHzfs> hzfsls;

    public List<queryHzfs> getHzfsls() {
        return hzfsls;
    }

    public void setHzfsls(List<queryHzfs> hzfsls) {
        this.hzfsls = hzfsls;
    }

    /**
     * Static nested class, so entries exist without an outer queryHzfsBean; each is one id/name
     * pair, and both fields stay null until set.
     */
    public static class queryHzfs implements Serializable {
        private Integer id;
        private String hzfsNm;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getHzfsNm() {
            return hzfsNm;
        }

        public void setHzfsNm(String hzfsNm) {
            this.hzfsNm = hzfsNm;
        }

    }

}
