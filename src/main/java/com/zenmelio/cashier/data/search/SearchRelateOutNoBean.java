/*
 * Pairs a label with a relateOutNo value used as a search filter.
 */
package com.zenmelio.cashier.data.search;

public class SearchRelateOutNoBean {

  private String label;
  private String relateOutNo;

  public SearchRelateOutNoBean() {
  }

  /**
   * Unlike the other label beans, the one-argument constructor fills relateOutNo and leaves label
   * null.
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
