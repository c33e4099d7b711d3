/*
 * Callback with a single method that receives an int type code.
 */
package com.zenmelio.cashier.food.listener;

public interface OnServeOrReturnOrSendListener {
    void onServeOrReturn(int type);
}
