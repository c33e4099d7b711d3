/*
 * Holds a label and a related number for a related-number search filter.
 */
package com.torlelio.widget.dialog.search;

/**
 * 说明：搜索关联单号
 */
public class SearchRelateOutNoBean {

    private String label; //标题
    private String relateOutNo;//关联单号

    public SearchRelateOutNoBean() {
    }

    /**
     * Unlike the one-argument constructors of the order and bill beans, this one sets relateOutNo
     * and leaves label null.
     */
    public SearchRelateOutNoBean(String relateOutNo) {
        this.relateOutNo = relateOutNo;
    }

    public SearchRelateOutNoBean(String label, String relateOutNo) {
        this.label = label;
        this.relateOutNo = relateOutNo;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRelateOutNo() {
        return relateOutNo;
    }

    public void setRelateOutNo(String relateOutNo) {
        this.relateOutNo = relateOutNo;
    }
}
