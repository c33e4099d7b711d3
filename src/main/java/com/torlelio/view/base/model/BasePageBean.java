/*
 * Holds the same state, code, msg and message fields as BaseBean, plus a total count for paged
 * responses. It does not extend BaseBean, so it cannot be passed where a BaseBean is expected.
 */
package com.torlelio.view.base.model;

/**
 * 分页接口返回的公共字段（总数 total）
 */
public class BasePageBean {
    private boolean state;
    private int code;
    private String msg;
    private String message;
    /**
     * Defaults to 0 when never set.
     */
    private int total;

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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
