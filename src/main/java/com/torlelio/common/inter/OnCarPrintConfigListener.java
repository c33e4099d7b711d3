/*
 * Callback delivering one CarPrintSetBean to the registered caller.
 */
package com.torlelio.common.inter;

import com.torlelio.view.car.model.CarPrintSetBean;

public interface OnCarPrintConfigListener {
    void onCarPrintConfigListener(CarPrintSetBean bean);
}
