/*
 * Holds the lookup filter for a vivid record: customer, employee and vividDate, all Strings passed
 * through unchanged. It has the same shape as StepStorageQuery, with only the date field named
 * differently.
 */
package com.torlelio.view.step.model.vivid;

import java.io.Serializable;

/**
 * 拜访生动化的查询
 */
public class VisitStepVividQuery implements Serializable {
    private String customerId;
    private String empId;
    private String vividDate;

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

    public String getVividDate() {
        return vividDate;
    }

    public void setVividDate(String vividDate) {
        this.vividDate = vividDate;
    }

}
