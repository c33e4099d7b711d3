/*
 * Callback interface that hands a single VehicleBean to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.view.delivery.model.VehicleBean;

public interface OnVehicleItemListener {
    void onVehicleItemListener(VehicleBean vehicleBean);
}
