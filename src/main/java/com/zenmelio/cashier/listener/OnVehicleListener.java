/*
 * Callback interface that delivers a list of VehicleBean items to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.view.delivery.model.VehicleBean;

import java.util.List;

public interface OnVehicleListener {
    void onVehicleListener(List<VehicleBean> vehicleBeans);
}
