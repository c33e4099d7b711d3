/*
 * Callback interface whose one method receives a list of TableData entries.
 */
package com.zenmelio.cashier.food.listener;

import com.zenmelio.cashier.food.data.TableData;

import java.util.List;

/**
 * 桌子回调
 */

public interface OnQueryTableListListener {

    void OnTableListListener(List<TableData> dataList);
}
