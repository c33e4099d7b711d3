/*
 * Holds the ware name typed into a search filter as one string.
 */
package com.torlelio.widget.dialog.search;

/**
 * 说明：搜索商品名称
 */
public class SearchWareNmBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
