package com.torlelio.view.step.model.vivid;

import java.io.Serializable;

/**
 * 拜访生动化的查询
 */
public class VisitStepVividQuery implements Serializable {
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
