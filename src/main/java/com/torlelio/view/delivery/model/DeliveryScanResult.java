/*
 * Reply to a sale QR scan, giving an id and a delivery state as boxed Integers, so either is null
 * when not set. PDelivery.scanQrCodeSale passes the whole object to the screen.
 */
package com.torlelio.view.delivery.model;

import com.torlelio.view.base.model.BaseBean;

public class DeliveryScanResult extends BaseBean {

    private Integer id;

    private Integer psState;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPsState() {
        return psState;
    }

    public void setPsState(Integer psState) {
        this.psState = psState;
    }
}
