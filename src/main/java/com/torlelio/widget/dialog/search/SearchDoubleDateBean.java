/*
 * Holds a start date string, an end date string, the search date type and a display name for a
 * two-date search filter.
 */
package com.torlelio.widget.dialog.search;

import com.torlelio.common.TimeTypeEnum;

/**
 * 说明：搜索双日期
 */
public class SearchDoubleDateBean {
    private String startDate;//开始时间
    private String endDate;//结束时间
    private String text;//名称(如下单时间,考勤时间,创建时间 等等)
    private TimeTypeEnum timeTypeEnum;//搜索日期类型

    public SearchDoubleDateBean() {
    }

    /**
     * Sets both dates and the type but not text, which stays null until setText is called. Callers
     * that display the name must set it separately.
     */
    public SearchDoubleDateBean(String startDate, String endDate, TimeTypeEnum searchTimeTypeEnum) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.timeTypeEnum = searchTimeTypeEnum;
    }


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
