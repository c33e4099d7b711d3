package com.zenmelio.cashier.listener;

import com.zenmelio.cashier.data.VehicleBean;

public interface OnVehicleItemListener {
    /**
     * Receives a single VehicleBean; OnVehicleListener gets the list.
     */
    void onVehicleItemListener(VehicleBean vehicleBean);
}
