package com.torlelio.view.base.model;

/**
 * 返回的公共字段，数据在 data 中（文本；调用方按原样或再解析读取）
 */
public class XBaseDataBean<T> {
    private boolean state;
    private int code;
    private String msg;
    private String message;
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
