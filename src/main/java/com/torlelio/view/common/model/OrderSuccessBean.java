/*
 * Response bean that adds an Integer data payload to the fields of BaseBean; data stays null when
 * the response has none.
 */
package com.torlelio.view.common.model;

import com.torlelio.view.base.model.BaseBean;

/**
 * 单据保存成功，data 为单据 id
 */
public class OrderSuccessBean extends BaseBean {
    private Integer data;

    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
        this.data = data;
    }
}
