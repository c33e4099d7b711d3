/*
 * Callback interface that passes one String value to its implementer.
 */
package com.zenmelio.cashier.listener;

/**
 * 描述        ：String结果
 */
public interface OnStringListener {
    void onStringListener(String str);
}
