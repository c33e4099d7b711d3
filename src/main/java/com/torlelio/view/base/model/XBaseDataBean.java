/*
 * Repeats state, code, msg and message as a standalone class rather than a BaseBean subclass, so
 * it cannot be passed where a BaseBean is expected.
 */
package com.torlelio.view.base.model;

/**
 * 返回的公共字段，数据（文字）在 data 中；类型参数只标明 data 的类型
 */
public class XBaseDataBean<T> {
    private boolean state;
    private int code;
    private String msg;
    private String message;
    /**
     * Structured content arrives here as text and must be parsed again by whoever reads it.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
