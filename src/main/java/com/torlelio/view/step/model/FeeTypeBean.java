/*
 * Serializable id/value pair; both fields are Strings, so the id is kept as text and never parsed
 * here.
 */
package com.torlelio.view.step.model;

import java.io.Serializable;

/**
 * 费用类型
 */
public class FeeTypeBean implements Serializable {
    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
