/*
 * Holds a single search date as a string.
 */
package com.torlelio.widget.dialog.search;

/**
 * 说明：搜索单日期
 */
public class SearchDateBean {
    private String date;

    public SearchDateBean() {
    }

    /**
     * Stores the date text as given, with no parsing or format check.
     */
    public SearchDateBean(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
