/*
 * Pairs a display label with a bill number for searching; the one-argument constructor sets only
 * the label, leaving billNo null until setBillNo or the two-argument constructor supplies it.
 */
package com.zenmelio.cashier.data.search;

public class SearchBillNoBean {

  private String label;
  private String billNo;

  public SearchBillNoBean() {
  }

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
