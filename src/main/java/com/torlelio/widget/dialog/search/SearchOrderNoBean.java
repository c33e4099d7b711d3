/*
 * Holds a label and an order number for an order-number search filter.
 */
package com.torlelio.widget.dialog.search;

/**
 * 说明：搜索订单,配送订单号
 */
public class SearchOrderNoBean {

    private String label; //标题
    private String orderNo;//订单号

    public SearchOrderNoBean() {
    }

    /**
     * Sets only the label; orderNo stays null until its setter or the two-argument constructor
     * supplies it.
     */
    public SearchOrderNoBean(String label) {
        this.label = label;
    }

    public SearchOrderNoBean(String label, String orderNo) {
        this.label = label;
        this.orderNo = orderNo;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
