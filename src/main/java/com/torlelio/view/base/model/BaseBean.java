/*
 * Carries the status fields shared by responses: a state flag, a numeric code and two separate
 * message texts. The presenters parse responses straight into it, or into subclasses that add
 * data, then hand it to MyRequestUtil.isSuccess and ToastUtils.showToastByRequest.
 */
package com.torlelio.view.base.model;

/**
 * 接口返回的公共字段：state 或 code==200 表示成功
 */
public class BaseBean {
    private boolean state;
    private int code;
    private String msg;
    private String message;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
