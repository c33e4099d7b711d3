package com.torlelio.view.step.model.storage;

import java.io.Serializable;

/**
 * 库存检查的查询
 */
public class StepStorageQuery implements Serializable {
    private String customerId;
    private String empId;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

}
