/*
 * Callback interface that hands a single CarPrintSetBean to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.view.car.model.CarPrintSetBean;

/**
 * 描述         打印配置
 **/
public interface OnCarPrintConfigListener {
    void onCarPrintConfigListener(CarPrintSetBean carPrintSet);
}
