/*
 * Holds a single string id as the payload of a BaseBean result, through plain accessors.
 */
package com.torlelio.view.base.model;

public class IdResult extends BaseBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String data) {
        this.id = data;
    }
}
