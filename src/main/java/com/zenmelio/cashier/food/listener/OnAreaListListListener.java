/*
 * Single-method callback through which a caller is handed a list of AreaData objects.
 */
package com.zenmelio.cashier.food.listener;

import com.zenmelio.cashier.food.data.AreaData;

import java.util.List;

public interface OnAreaListListListener {

    void getAreaListSuccess(List<AreaData> areaList);
}
