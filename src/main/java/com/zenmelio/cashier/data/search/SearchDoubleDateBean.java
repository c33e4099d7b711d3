/*
 * Holds a date range as start and end strings, an optional display text and a TimeTypeEnum, used
 * as one search filter.
 */
package com.zenmelio.cashier.data.search;

import com.zenmelio.cashier.data.eunm.TimeTypeEnum;

public class SearchDoubleDateBean {

  private String startDate;
  private String endDate;
  private String text;
  private TimeTypeEnum timeTypeEnum;

  public SearchDoubleDateBean() {
  }

  /**
   * Leaves text null, which only setText fills. Nothing here checks the date format or that
   * startDate is not after endDate.
   */
  public SearchDoubleDateBean(String startDate, String endDate, TimeTypeEnum timeTypeEnum) {
    this.startDate = startDate;
    this.endDate = endDate;
    this.timeTypeEnum = timeTypeEnum;
  }

  public String getStartDate() {
    return startDate;
  }

  public void setStartDate(String start) {
    this.startDate = start;
  }

  public String getEndDate() {
    return endDate;
  }

  public void setEndDate(String end) {
    this.endDate = end;
  }

  public TimeTypeEnum getTimeTypeEnum() {
    return timeTypeEnum;
  }

  public void setTimeTypeEnum(TimeTypeEnum timeTypeEnum) {
    this.timeTypeEnum = timeTypeEnum;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }
}
