/*
 * Pairs a display label with an order number for searching; the one-argument constructor sets only
 * the label, leaving orderNo null until setOrderNo or the two-argument constructor supplies it.
 */
package com.zenmelio.cashier.data.search;

public class SearchOrderNoBean {

  private String label;
  private String orderNo;

  public SearchOrderNoBean() {
  }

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
