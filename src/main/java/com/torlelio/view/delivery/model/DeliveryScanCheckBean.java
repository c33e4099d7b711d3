/*
 * Holds the result of a scan check as an id and a psState string. DeliveryActivity opens an edit
 * screen only when id is non-null.
 */
package com.torlelio.view.delivery.model;

public class DeliveryScanCheckBean {

    private Integer id;
    private String psState;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public String getPsState() {
        return psState;
    }

    public void setPsState(String psState) {
        this.psState = psState;
    }

}
