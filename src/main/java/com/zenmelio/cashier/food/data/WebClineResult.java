/*
 * Response envelope extending BaseBean whose only addition is one WebClineData payload, printed
 * through the payload's own toString.
 */
package com.zenmelio.cashier.food.data;

import com.torlelio.view.base.model.BaseBean;

/**
 * 获取云打印数据
 */
public class WebClineResult extends BaseBean {

    private WebClineData data;

    @Override
    public String toString() {
        return "WebClineResult{" +
                "data=" + data +
                '}';
    }

    public WebClineData getData() {
        return data;
    }

    public void setData(WebClineData data) {
        this.data = data;
    }
}
