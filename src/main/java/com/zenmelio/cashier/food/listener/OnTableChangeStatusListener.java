/*
 * Callback with two no-argument methods that a caller invokes to signal separate outcomes.
 */
package com.zenmelio.cashier.food.listener;

public interface OnTableChangeStatusListener {
    void OnChangeTableSuccess();

    void OnForceStatus();
}
