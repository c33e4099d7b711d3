/*
 * Holds chosen search tags as one ids string and one names string, kept separately and set through
 * plain accessors.
 */
package com.torlelio.widget.dialog.search;

/**
 * 说明：搜索标签
 */
public class SearchMcTagAllBean {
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
