/*
 * Callback delivering a list of DeliveryCarNumberResult entries to the registered caller at once.
 */
package com.torlelio.common.inter;

import com.torlelio.view.delivery.model.DeliveryCarNumberResult;

import java.util.List;

public interface OnDeliveryCarNumberListListener {
    void onDeliveryCarNumberListListener(List<DeliveryCarNumberResult> list);
}
