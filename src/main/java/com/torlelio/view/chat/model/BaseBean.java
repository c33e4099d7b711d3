package com.torlelio.view.chat.model;

import java.io.Serializable;

/**
 * Common reply of the group server: state and msg, read by every result class of the chat.
 */
public class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean state;
    private String msg;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
