/*
 * Callback that delivers a list of VehicleBean items to its implementer.
 */
package com.torlelio.common.inter;

import com.torlelio.view.delivery.model.VehicleBean;

import java.util.List;

public interface OnVehicleListener {
    void onVehicleListener(List<VehicleBean> vehicleList);
}
