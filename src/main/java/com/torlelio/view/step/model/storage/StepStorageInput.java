/*
 * Carries a stock-check submission for one customer: the position and address it was made at, plus
 * one StepStorageModelBean for each checked item in subList.
 */
package com.torlelio.view.step.model.storage;

import com.torlelio.view.step.model.StepStorageModelBean;
import java.io.Serializable;
import java.util.List;

/**
 * 库存检查的参数
 */
public class StepStorageInput implements Serializable {
    /**
     * customerId is a boxed Integer here, while StepStorageQuery holds it as a String, so moving a
     * value between the two needs a conversion.
     */
    private Integer customerId;
    private String longitude;
    private String latitude;
    private String address;
    /**
     * Null until set; whatever reads it sees a null list and an empty list as different values.
     */
    private List<StepStorageModelBean> subList;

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

    public List<StepStorageModelBean> getSubList() {
        return subList;
    }

    public void setSubList(List<StepStorageModelBean> subList) {
        this.subList = subList;
    }

}
