/*
 * Callback with one no-argument method, invoked without data to signal an outcome.
 */
package com.zenmelio.cashier.food.listener;

public interface OnTableReserveListListener {
    void OnReserveSuccess();
}
