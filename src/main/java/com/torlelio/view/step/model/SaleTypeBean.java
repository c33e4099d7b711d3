/*
 * Pairs a string id with a display name through plain getter/setter pairs; both stay null until
 * set.
 */
package com.torlelio.view.step.model;

import java.io.Serializable;

/**
 * 销售类型
 */
public class SaleTypeBean implements Serializable {
    private String id;
    private String saleName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSaleName() {
        return saleName;
    }

    public void setSaleName(String saleName) {
        this.saleName = saleName;
    }

}
