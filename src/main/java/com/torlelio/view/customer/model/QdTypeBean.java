/*
 * Response bean extending BaseBean that carries the customer-type list in qdtypels, where each
 * Qdtypels entry pairs a numeric id with the type name in qdtpNm.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.base.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 客户类型列表
 */
public class QdTypeBean extends BaseBean {
    private List<Qdtypels> qdtypels;

    public List<Qdtypels> getQdtypels() {
        return qdtypels;
    }

    public void setQdtypels(List<Qdtypels> qdtypels) {
        this.qdtypels = qdtypels;
    }

    /**
     * Static nested class, so entries can be created and serialized without an outer QdTypeBean;
     * both fields are boxed and stay null until set.
     */
    public static class Qdtypels implements Serializable {
        private Integer id;
        private String qdtpNm;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getQdtpNm() {
            return qdtpNm;
        }

        public void setQdtpNm(String qdtpNm) {
            this.qdtpNm = qdtpNm;
        }

    }

}
