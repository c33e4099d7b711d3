/*
 * Holds start and end dates as plain strings, so no format or ordering between them is checked
 * here.
 */
package com.torlelio.view.base.model;

/**
 * 开始、结束日期
 */
public class TimeBean {
    private String startDate;
    private String endDate;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
