/*
 * Holds one chosen sales-type option as a value string and a text string. The two-argument
 * constructor sets both at once; the empty one leaves them null until the setters run.
 */
package com.torlelio.widget.dialog.search;

/**
 * 说明：搜索销售类型（业务类型）
 */
public class SearchOrderSaleTypeBean {
    private String value;
    private String text;

    public SearchOrderSaleTypeBean() {
    }

    public SearchOrderSaleTypeBean(String value, String text) {
        this.value = value;
        this.text = text;
    }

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
