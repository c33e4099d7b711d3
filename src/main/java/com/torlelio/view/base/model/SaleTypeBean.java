/*
 * Pairs a string id with display text; both are plain properties that stay null until set.
 */
package com.torlelio.view.base.model;

/**
 * 销售类型
 */
public class SaleTypeBean {
    private String id;
    private String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
