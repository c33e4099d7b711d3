/*
 * Holds two lookup lists together on top of the BaseBean fields: khlevells entries with an id and
 * khdjNm, and qdtypels entries with an id and qdtpNm. The two lists are independent, and both stay
 * null until their setters run.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.base.model.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 客户类型和客户等级
 */
public class KhtypeAndKhlevellBean extends BaseBean {
    private List<Khlevells> khlevells;
    private List<Qdtypels> qdtypels;

    public List<Khlevells> getKhlevells() {
        return khlevells;
    }

    public void setKhlevells(List<Khlevells> khlevells) {
        this.khlevells = khlevells;
    }

    public List<Qdtypels> getQdtypels() {
        return qdtypels;
    }

    public void setQdtypels(List<Qdtypels> qdtypels) {
        this.qdtypels = qdtypels;
    }

    /**
     * Static nested and Serializable, so it can be built and passed on without an outer instance;
     * the id is boxed and may be null.
     */
    public static class Khlevells implements Serializable {
        private Integer id;
        private String khdjNm;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getKhdjNm() {
            return khdjNm;
        }

        public void setKhdjNm(String khdjNm) {
            this.khdjNm = khdjNm;
        }

    }

    /**
     * Same shape as CustomerTypeBean, but a separate type, so values must be copied field by field
     * to move between the two.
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
