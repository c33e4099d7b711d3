/*
 * Callback interface passing one boxed Boolean, so a null value is possible.
 */
package com.zenmelio.cashier.listener;

/**
 * 描述        ：Boolean结果
 */
public interface OnBooleanListener {
    void onBooleanListener(Boolean isTrue);
}
