/*
 * Response bean carrying a String data payload on top of BaseBean's fields; data is null when the
 * response has none.
 */
package com.torlelio.view.common.model;

import com.torlelio.view.base.model.BaseBean;

/**
 * 防重复提交的令牌，令牌在 data 中
 */
public class TokenBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
