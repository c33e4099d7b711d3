/*
 * Holds the status chosen in a search filter as a statusId and a statusName string, plus a
 * SearchStatusEnum value.
 */
package com.torlelio.widget.dialog.search;

import com.torlelio.common.SearchStatusEnum;

/**
 * 说明：搜索状态
 */
public class SearchStatusBean {
    private String statusId;
    private String statusName;
    private SearchStatusEnum searchStatusEnum;

    public SearchStatusBean() {
    }

    /**
     * Sets only the enum. The status id and name stay null until their setters are called, so code
     * reading getStatusId or getStatusName after this constructor must allow null.
     */
    public SearchStatusBean(SearchStatusEnum searchStatusEnum) {
        this.searchStatusEnum = searchStatusEnum;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public SearchStatusEnum getSearchStatusEnum() {
        return searchStatusEnum;
    }

    public void setSearchStatusEnum(SearchStatusEnum searchStatusEnum) {
        this.searchStatusEnum = searchStatusEnum;
    }
}
