package com.zenmelio.cashier.listener;

import com.zenmelio.cashier.data.VehicleBean;

import java.util.List;

public interface OnVehicleListener {
    /**
     * List form of the OnVehicleItemListener callback.
     */
    void onVehicleListener(List<VehicleBean> vehicleBeans);
}
