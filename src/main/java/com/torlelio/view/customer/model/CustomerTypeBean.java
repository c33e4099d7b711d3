/*
 * Serializable pair of an Integer id and a qdtpNm string, with no checks; the id is boxed, so it
 * reads back as null when it was never set rather than 0.
 */
package com.torlelio.view.customer.model;

import java.io.Serializable;

/**
 * 客户类型
 */
public class CustomerTypeBean implements Serializable {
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
