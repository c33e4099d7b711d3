/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package com.zenmelio.cashier.listener;

public interface OnOkClickListener {

    void onOkClickListener();
}
