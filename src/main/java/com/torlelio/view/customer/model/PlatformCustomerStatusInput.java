/*
 * Serializable pair of a boxed id and a primitive status flag.
 */
package com.torlelio.view.customer.model;

import java.io.Serializable;

/**
 * 自助下单的开关
 */
public class PlatformCustomerStatusInput implements Serializable {
    /**
     * Boxed, so an unset id is null.
     */
    private Integer id;
    /**
     * Primitive, so a missing status reads as false.
     */
    private boolean status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

}
