/*
 * Wraps one JwtBean payload in an XbaseBean result, exposed through the data accessors.
 */
package com.torlelio.view.base.model;

public class JwtResult extends XbaseBean {
    private JwtBean data;

    public JwtBean getData() {
        return data;
    }

    public void setData(JwtBean data) {
        this.data = data;
    }
}
