/*
 * Callback interface whose one method passes a DiningLoginData object to the implementer.
 */
package com.zenmelio.cashier.food.listener;

import com.zenmelio.cashier.food.data.DiningLoginData;

/**
 * 获取员工信息，包含登录信息
 */

public interface OnDiningLoginListListener {
    void OnLoginListener(DiningLoginData data);
}
