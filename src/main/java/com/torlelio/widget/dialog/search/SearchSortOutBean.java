/*
 * Holds chosen sort-out entries as an ids string and a names string, both set and read through
 * plain accessors.
 */
package com.torlelio.widget.dialog.search;

/**
 * 说明：搜索分拣
 */
public class SearchSortOutBean {
    private String ids;
    private String names;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }
}
