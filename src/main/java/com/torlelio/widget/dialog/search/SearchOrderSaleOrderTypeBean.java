/*
 * Holds one chosen order-type option as a value string and a text string, each read and set
 * through plain accessors.
 */
package com.torlelio.widget.dialog.search;

/**
 * 说明：搜索订单类型
 */
public class SearchOrderSaleOrderTypeBean {
    private String value;
    private String text;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
