/*
 * Holds the mobile number typed into a search filter as a single string.
 */
package com.torlelio.widget.dialog.search;

/**
 * 说明：搜索手机号
 */
public class SearchMobileBean {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
