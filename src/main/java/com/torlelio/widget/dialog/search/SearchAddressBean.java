/*
 * Holds one address string for a search, set and read through plain accessors.
 */
package com.torlelio.widget.dialog.search;

/**
 * 说明：搜索地址
 */
public class SearchAddressBean {
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
