/*
 * Callback interface whose one method receives a list of TableStatusData entries.
 */
package com.zenmelio.cashier.food.listener;

import com.zenmelio.cashier.food.data.TableStatusData;

import java.util.List;

public interface OnQueryTableStatusListListener {
    void OnTableStatusListListener(List<TableStatusData> dataList);
}
