/*
 * Holds one chosen search option as a string id and a string name, each set and read through plain
 * accessors.
 */
package com.torlelio.widget.dialog.search;

/**
 * 说明：搜索合作方式
 */
public class SearchHzfsBean {
    private String id;
    private String name;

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
