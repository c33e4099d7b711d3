/*
 * Holds free search text plus a hint string; the one-argument constructor leaves hint null, and
 * the searchKey parameters of the other constructor and the setter fill the search field.
 */
package com.zenmelio.cashier.data.search;

public class SearchBean {

  private String search;
  private String hint;

  public SearchBean() {
  }

  public SearchBean(String search) {
    this.search = search;
  }

  public SearchBean(String searchKey, String hint) {
    this.search = searchKey;
    this.hint = hint;
  }

  public String getSearch() {
    return search;
  }

  public void setSearch(String searchKey) {
    this.search = searchKey;
  }

  public String getHint() {
    return hint;
  }

  public void setHint(String hint) {
    this.hint = hint;
  }
}
