/*
 * Callback with one method that hands the implementer a WebClineData object.
 */
package com.zenmelio.cashier.food.listener;

import com.zenmelio.cashier.food.data.WebClineData;

/**
 * 获取云打印相关
 */

public interface OnWebClineListener {
    void onSuccess(WebClineData clineData);
}
