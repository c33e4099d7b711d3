/*
 * Holds the filter for looking up a stock check: customer, employee and date, all Strings with no
 * parsing or validation.
 */
package com.torlelio.view.step.model.storage;

import java.io.Serializable;

/**
 * 库存检查的查询
 */
public class StepStorageQuery implements Serializable {
    private String customerId;
    private String empId;
    /**
     * date is taken as given, in whatever format the caller supplies.
     */
    private String date;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
