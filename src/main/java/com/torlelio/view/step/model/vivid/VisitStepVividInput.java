/*
 * Carries a vivid submission: the record id, the customer, the position and address it was made
 * at, and the VisitStepVividSub entries. VisitStepVividBean uses the same entry type, so one list
 * type serves both.
 */
package com.torlelio.view.step.model.vivid;

import java.io.Serializable;
import java.util.List;

/**
 * 拜访生动化的参数
 */
public class VisitStepVividInput implements Serializable {
    /**
     * id and customerId are boxed Integers, null until set, whereas VisitStepVividQuery keeps
     * customerId as a String.
     */
    private Integer id;
    private Integer customerId;
    private String longitude;
    private String latitude;
    private String address;
    private List<VisitStepVividSub> subList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<VisitStepVividSub> getSubList() {
        return subList;
    }

    public void setSubList(List<VisitStepVividSub> subList) {
        this.subList = subList;
    }

}
