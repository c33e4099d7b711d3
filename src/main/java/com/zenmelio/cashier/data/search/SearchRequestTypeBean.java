/*
 * Wraps the ChooseWareRequestEnum picked as a search filter; the no-arg constructor leaves it
 * null, and the other stores the given value, null included, without checks.
 */
package com.zenmelio.cashier.data.search;

import com.zenmelio.cashier.data.eunm.ChooseWareRequestEnum;

public class SearchRequestTypeBean {

  private ChooseWareRequestEnum chooseWareRequestEnum;

  public SearchRequestTypeBean() {
  }

  public SearchRequestTypeBean(ChooseWareRequestEnum chooseWareRequestEnum) {
    this.chooseWareRequestEnum = chooseWareRequestEnum;
  }

  public ChooseWareRequestEnum getChooseWareRequestEnum() {
    return chooseWareRequestEnum;
  }

  public void setChooseWareRequestEnum(ChooseWareRequestEnum chooseWareRequestEnum) {
    this.chooseWareRequestEnum = chooseWareRequestEnum;
  }
}
