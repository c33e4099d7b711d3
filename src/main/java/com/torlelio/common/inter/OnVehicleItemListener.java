/*
 * Callback that delivers a single VehicleBean item to its implementer.
 */
package com.torlelio.common.inter;

import com.torlelio.view.delivery.model.VehicleBean;

public interface OnVehicleItemListener {
    void onVehicleItemListener(VehicleBean vehicleItem);
}
