/*
 * Adds a single string as data to the BaseBean status fields.
 */
package com.torlelio.view.base.model;

/**
 * 商城地址
 */
public class WeChatLoginResult extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
