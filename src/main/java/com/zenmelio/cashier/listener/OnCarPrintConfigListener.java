package com.zenmelio.cashier.listener;

import com.zenmelio.cashier.data.CarPrintSetBean;

/**
 * 描述         打印配置
 **/
public interface OnCarPrintConfigListener {
    /**
     * Receives the print configuration as one bean.
     */
    void onCarPrintConfigListener(CarPrintSetBean carPrintSet);
}
