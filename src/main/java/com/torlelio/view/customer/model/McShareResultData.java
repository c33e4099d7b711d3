/*
 * Serializable holder for a single url string, null until set.
 */
package com.torlelio.view.customer.model;

import java.io.Serializable;

/**
 * 分享链接
 */
public class McShareResultData implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
