/*
 * Holds a label and a bill number for a bill-number search filter.
 */
package com.torlelio.widget.dialog.search;

/**
 * 说明：搜索订单号,单据编号,单号
 */
public class SearchBillNoBean {

    private String label; //标题
    private String billNo;//单据编号

    public SearchBillNoBean() {
    }

    /**
     * Sets only the label; billNo stays null until setBillNo or the two-argument constructor
     * supplies it.
     */
    public SearchBillNoBean(String label) {
        this.label = label;
    }

    public SearchBillNoBean(String label, String billNo) {
        this.label = label;
        this.billNo = billNo;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }
}
