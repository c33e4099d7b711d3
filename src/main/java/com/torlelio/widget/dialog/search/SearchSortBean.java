/*
 * Holds the sort order chosen in a search filter as a sortId and a sortName string, plus a
 * SearchSortEnum value. All three start null and change only through their setters.
 */
package com.torlelio.widget.dialog.search;

import com.torlelio.common.SearchSortEnum;

/**
 * 说明：搜索排序
 */
public class SearchSortBean {
    private String sortId;
    private String sortName;
    private SearchSortEnum searchSortEnum;

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public SearchSortEnum getSearchSortEnum() {
        return searchSortEnum;
    }

    public void setSearchSortEnum(SearchSortEnum searchSortEnum) {
        this.searchSortEnum = searchSortEnum;
    }
}
