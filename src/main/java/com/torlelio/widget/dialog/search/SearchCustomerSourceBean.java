/*
 * Holds one customer source for a search as an id and a name.
 */
package com.torlelio.widget.dialog.search;

/**
 * 说明：搜索客户来源（客户、供应商、往来单位）
 */
public class SearchCustomerSourceBean {
    private String id;
    private String name;

    public SearchCustomerSourceBean() {
    }

    /**
     * Sets only the id; name stays null until setName is called.
     */
    public SearchCustomerSourceBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
