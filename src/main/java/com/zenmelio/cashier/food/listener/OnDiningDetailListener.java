/*
 * Single-method callback that delivers a list of DiningOrderDetailData items to its implementer.
 */
package com.zenmelio.cashier.food.listener;

import com.zenmelio.cashier.food.data.DiningOrderDetailData;

import java.util.List;

public interface OnDiningDetailListener {

    void getDetailSuccess(List<DiningOrderDetailData> list);
}
