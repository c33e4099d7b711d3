/*
 * Carries one SessionIdBean as the data payload of a BaseBean result, through a plain getter and
 * setter.
 */
package com.torlelio.view.base.model;

public class SessionIdResult extends BaseBean {

    private SessionIdBean data;

    public SessionIdBean getData() {
        return data;
    }

    public void setData(SessionIdBean data) {
        this.data = data;
    }

}
