/*
 * Callback delivering a list of DeliveryBean entries in one call.
 */
package com.torlelio.common.inter;

import com.torlelio.view.delivery.model.DeliveryBean;

import java.util.List;

public interface OnDeliveryListListener {
    void onDeliveryListListener(List<DeliveryBean> list);
}
