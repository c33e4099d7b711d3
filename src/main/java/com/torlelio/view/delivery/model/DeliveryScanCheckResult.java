/*
 * Reply to the outbound-number check; PDelivery.checkDeliveryByOutNo hands its data to the screen
 * only on success.
 */
package com.torlelio.view.delivery.model;

import com.torlelio.view.base.model.BaseBean;

public class DeliveryScanCheckResult extends BaseBean {

    private DeliveryScanCheckBean data;

    public DeliveryScanCheckBean getData() {
        return this.data;
    }

    public void setData(DeliveryScanCheckBean data) {
        this.data = data;
    }

}
