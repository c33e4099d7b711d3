/*
 * Carries one VersionCustomBean as the data payload of a BaseBean result, through a plain getter
 * and setter.
 */
package com.torlelio.view.base.model;

public class VersionCustomResult extends BaseBean {

    private VersionCustomBean data;

    public VersionCustomBean getData() {
        return data;
    }

    public void setData(VersionCustomBean data) {
        this.data = data;
    }
}
