/*
 * Single-method callback handing one BuyDiningOrderDetail object to the implementer.
 */
package com.zenmelio.cashier.food.listener;

import com.zenmelio.cashier.food.data.BuyDiningOrderDetail;

public interface OnBuyDiningDetailListener {

    void getBuyDetailSuccess(BuyDiningOrderDetail buyDiningOrderDetail);
}
