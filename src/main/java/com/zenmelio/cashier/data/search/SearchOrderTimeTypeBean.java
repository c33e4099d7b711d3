/*
 * Wraps a single OrderTimeTypeEnum choice as a search filter; the field is package-private and
 * null until the setter runs.
 */
package com.zenmelio.cashier.data.search;

import com.zenmelio.cashier.data.eunm.OrderTimeTypeEnum;

public class SearchOrderTimeTypeBean {

  OrderTimeTypeEnum orderTimeTypeEnum;

  public OrderTimeTypeEnum getOrderTimeTypeEnum() {
    return orderTimeTypeEnum;
  }

  public void setOrderTimeTypeEnum(OrderTimeTypeEnum orderTimeTypeEnum) {
    this.orderTimeTypeEnum = orderTimeTypeEnum;
  }
}
