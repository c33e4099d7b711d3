/*
 * Response wrapper whose data field carries a single DeliveryBean beside the fields inherited from
 * BaseBean.
 */
package com.torlelio.view.delivery.model;

import com.torlelio.view.base.model.BaseBean;

public class DeliveryDetailResult extends BaseBean {

    private DeliveryBean data;

    public DeliveryBean getData() {
        return this.data;
    }

    public void setData(DeliveryBean data) {
        this.data = data;
    }

}
