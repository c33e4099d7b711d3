/*
 * Carries one delivery's id and remarks together with its line items as DeliverySubBean entries.
 * The list is stored and returned as the same reference, so changes made through getSubList() show
 * up in this object.
 */
package com.torlelio.view.delivery.model;

import java.util.List;

public class DeliveryInput {

    private Integer id;
    private String remarks;
    private List<DeliverySubBean> subList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


    public List<DeliverySubBean> getSubList() {
        return subList;
    }

    public void setSubList(List<DeliverySubBean> subList) {
        this.subList = subList;
    }

}
