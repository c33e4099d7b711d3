/*
 * Pairs a version string with a url string as plain text properties; no versions are compared
 * here.
 */
package com.torlelio.view.base.model;

/**
 * 自定义版本
 */
public class VersionCustomBean {
    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
